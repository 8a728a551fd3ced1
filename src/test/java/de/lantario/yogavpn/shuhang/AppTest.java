package de.lantario.yogavpn.shuhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.MobileAds;

import host.Device;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app on the host stand-in (host.Device) with the backend stand-in, and brings it to the
 * screens the tests start from, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Device device;

    @Before
    public void startDevice() throws Exception {
        // VpnHelper's statics outlive an activity, as they do in a process; each test starts a new one.
        VpnHelper.serverList = new ArrayList<>();
        VpnHelper.unproxiedApps = new HashSet<>();
        VpnHelper.connectState = 0;
        VpnHelper.serverIndex = 0;
        VpnHelper.selectedServer = 0;
        VpnHelper.appsChanged = false;
        VpnHelper.otherScreenOpened = false;
        VpnHelper.backgroundPass = false;
        VpnHelper.leveledUp = false;
        // Failing loads is a static switch, so it is cleared before each test.
        MobileAds.setLoadsFail(false);
        device = new Device();
    }

    @After
    public void stopDevice() {
        // The service is destroyed so it does not outlive the test.
        device.vpnService.destroy();
    }

    protected SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(VpnHelper.prefsName, 0);
    }

    /** Runs the app until the condition holds, failing after the given time. */
    protected void runUntil(long millis, BooleanSupplier condition) {
        // The time limit is wall-clock, while device.run moves the app on in 50 ms slices.
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            device.run(50);
        }
    }

    /** Lets the app's own clock run on, for its timers, without waiting for them. */
    protected void advance(long millis) {
        // Steps of 100 ms let each timer due in between fire in turn; the time rounds up, so 150
        // runs as 200 and 50 as 100.
        for (long step = 0; step < millis; step += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Fails while a spinner still turns. */
    protected void assertStopped(View spinner) {
        // Two readings 300 ms apart; any change means the animation still runs.
        float rotation = spinner.getRotation();
        advance(300);
        assertEquals(rotation, spinner.getRotation(), 0f);
    }

    /** The VPN service's binder, as DPMainActivity holds it. */
    protected com.github.shadowsocks.q.c_2 service() {
        return com.github.shadowsocks.q.b.D9(device.vpnService.get().onBind(new Intent("com.github.shadowsocks.SERVICE")));
    }

    /** The view with this id on the screen in front, dialogs included, or null. */
    protected <T extends View> T onScreen(int id) {
        return device.current().getWindow().getDecorView().findViewById(id);
    }

    /** Points the app's backend hosts at a port where nothing answers. */
    protected void stopBackend() throws Exception {
        // The port is bound and released at once, so nothing listens on it; HTTPS traffic sent
        // through the proxy then reaches nobody.
        try (java.net.ServerSocket unused = new java.net.ServerSocket(0)) {
            System.setProperty("https.proxyPort", String.valueOf(unused.getLocalPort()));
        }
    }

    /** Opens the main screen and waits until it offers "Start". */
    protected DPMainActivity openMain() {
        DPMainActivity main = (DPMainActivity) device.start(new Intent(RuntimeEnvironment.getApplication(), DPMainActivity.class));
        // The not-connected layout only shows once the servers have loaded and Start is offered.
        runUntil(10000, () -> VpnHelper.notConnectedLayout.getVisibility() == View.VISIBLE);
        return main;
    }

    /** Taps Start on the main screen and waits until the connected screen shows. */
    protected void connect() {
        VpnHelper.startLayout.performClick();
        // Connected is state 2; idle is 0.
        runUntil(20000, () -> VpnHelper.connectState == 2);
    }
}
