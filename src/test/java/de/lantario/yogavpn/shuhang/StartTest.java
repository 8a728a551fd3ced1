/*
 * Checks start-up from the splash screen. With no stored user_id, the splash has the backend
 * create one user, shows progress and hands over to the main screen about three seconds in, saving
 * that user's id. With a stored id, it reaches the main screen within 1500 and creates no user.
 */
package de.lantario.yogavpn.shuhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

public class StartTest extends AppTest {
    @Test
    public void firstRunCreatesTheUserAndOpensTheMainScreenAfterThreeSeconds() {
        Activity splash = device.launch();
        assertTrue(splash instanceof YGSplashActivity);
        assertNotNull(com.github.shadowsocks.o.j_3.getApp());
        device.run(1800);
        assertTrue(device.current() instanceof YGSplashActivity);
        assertTrue(splash.findViewById(de.lantario.yogavpn.R.id.sh_slash_progress).getLayoutParams().width > 0);
        assertEquals(1, device.backend.users().size());
        runUntil(3000, () -> device.current() instanceof DPMainActivity);
        assertTrue(splash.isFinishing());
        assertEquals(device.backend.users().get(0), VpnHelper.getUserId(splash));
    }

    @Test
    public void laterRunsOpenTheMainScreenAfterOneSecond() {
        prefs().edit().putString("user_id", "known").commit();
        device.launch();
        device.run(1500);
        assertTrue(device.current() instanceof DPMainActivity);
        assertTrue(device.backend.users().isEmpty());
    }
}
