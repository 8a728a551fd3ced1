// Stand-in for the VPN core library, which no registry here serves: the service interface's binder stub,
// for a service in the same process.
package com.github.shadowsocks.q;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class b extends Binder implements c_2 {
    private static final String DESCRIPTOR = "com.github.shadowsocks.aidl.IShadowsocksService";

    protected b() {
        attachInterface(this, DESCRIPTOR);
    }

    /** The service interface behind a binder, or null when the binder holds none. */
    public static c_2 D9(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        // A binder from another process gives null here, not an AIDL proxy.
        return local instanceof c_2 ? (c_2) local : null;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
