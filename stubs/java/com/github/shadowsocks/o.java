// Stand-in for the VPN core library, which no registry here serves: the core that the application sets up.
package com.github.shadowsocks;

import android.app.Application;
import android.util.Log;

import androidx.work.Configuration;

import kotlin.reflect.KClass;

public final class o {
    public static final o j_3 = new o();

    private Application app;
    private KClass<?> configureClass;

    private o() {
    }

    /** Sets the core up for the application; configureClass is the screen its notifications open. */
    public void n(Application app, KClass<?> configureClass) {
        this.app = app;
        this.configureClass = configureClass;
        Log.i("Core", "set up for " + app.getPackageName() + ", opening " + configureClass.getQualifiedName());
    }

    /** The work manager's configuration. */
    public Configuration a() {
        return new Configuration.Builder().build();
    }

    /** Told when the device configuration changes; the core has nothing of its own to refresh. */
    public void p() {
    }

    public Application getApp() {
        return app;
    }

    public KClass<?> getConfigureClass() {
        return configureClass;
    }
}
