/*
 * Drives the ad manager behind the main screen through the app, then checks what it loads, shows,
 * retries and grants, and the forms the report helpers post to the backend. Most tests move the
 * main looper's clock on by hand, so timers fire without real waiting. They then read the
 * manager's fields directly.
 */
package de.lantario.yogavpn.shuhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.gms.ads.MobileAds;

import de.lantario.yogavpn.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AdsTest extends AppTest {
    /**
     * True when any recorded post to the connect-record endpoint carries both this event and this
     * note. A post that lacks either field never matches, because equals on null is false.
     */
    private boolean reported(String event, String note) {
        return device.backend.posts("/v5/connect-record").stream()
                .anyMatch(post -> event.equals(post.get("connect_event")) && note.equals(post.get("note")));
    }

    @Test
    public void adsLoadOnceConnectedAndTheOpenAdShowsOnReturnFromAnotherScreen() {
        DPMainActivity main = openMain();
        connect();
        AdManager ads = main.connectionController;
        // Every ad slot must be filled and the banner must show text before the open-ad path is
        // tried.
        runUntil(5000, () -> ads.hourAd != null && ads.disconnectAd != null && ads.openAd != null
                && ads.rewardedAd != null && ads.nativeAd != null && ads.bannerAd.getText().length() > 0);
        main.findViewById(R.id.sh_main_setting_button).performClick();
        device.run(100);
        // Opening settings and then pressing back on the feedback screen counts as a return from
        // another screen, which brings up the open-ad loading spinner.
        device.current().findViewById(R.id.sh_feedback_back).performClick();
        device.run(100);
        View spinner = onScreen(R.id.sh_open_loading_image);
        assertNotNull(spinner);
        // One second later the spinner has to be gone from the screen and no longer rotating.
        advance(1000);
        assertNull(onScreen(R.id.sh_open_loading_image));
        assertStopped(spinner);
        runUntil(3000, () -> reported("ad_open", "show"));
        // After the open ad has been shown and reported, the slot has to be filled again.
        runUntil(3000, () -> ads.openAd != null);
    }

    @Test
    public void failedLoadsRetryThreeTimesThenCountAsFailed() {
        DPMainActivity main = openMain();
        AdManager ads = main.connectionController;
        // With every load failing, the first attempt counts one failure within 100 ms. The next 12
        // seconds bring the count to 4, and a further 3 seconds add nothing, so three retries
        // follow the first attempt and then loading stops.
        MobileAds.setLoadsFail(true);
        ads.loadConnectAd();
        advance(100);
        assertEquals(1, ads.connectFailCount);
        advance(3000 * 4);
        assertEquals(4, ads.connectFailCount);
        advance(3000);
        assertEquals(4, ads.connectFailCount);
        MobileAds.setLoadsFail(false);
        // Once loads succeed again, checkFailures clears the count and a fresh load fills the
        // connect ad within 100 ms.
        ads.checkFailures();
        assertEquals(0, ads.connectFailCount);
        advance(100);
        assertNotNull(ads.connectAd);
    }

    @Test
    public void theFirstFreeConnectsShowNoAdAndTheNextOneDoes() {
        DPMainActivity main = openMain();
        AdManager ads = main.connectionController;
        ads.loadConnectAd();
        advance(100);
        // Loading the connect ad leaves free_connect at 2. The first two shows leave the ad in
        // place, and the third consumes it and moves first_connect to 3.
        assertEquals(2, prefs().getInt("free_connect", 0));
        ads.showConnectAd();
        ads.showConnectAd();
        assertNotNull(ads.connectAd);
        ads.showConnectAd();
        assertNull(ads.connectAd);
        assertEquals(3, prefs().getInt("first_connect", 0));
    }

    @Test
    public void addGrantsHoursOnlyWithAnAdAfterFailuresOrWhenPrepared() throws Exception {
        DPMainActivity main = openMain();
        connect();
        AdManager ads = main.connectionController;
        // The test starts with no hour ad, not prepared and no countdown, so a tap must not add
        // time.
        ads.hourAd = null;
        ads.prepared = false;
        ads.countdown = 0;
        int before = service().C0();
        ads.onAddHourClick();
        assertTrue(service().C0() <= before);
        // After four failed loads a tap grants the hours anyway, more than 7000 seconds, and the
        // failure count goes back to 0.
        ads.hourFailCount = 4;
        ads.onAddHourClick();
        assertTrue(service().C0() > before + 7000);
        assertEquals(0, ads.hourFailCount);
        // A running countdown of 5 blocks the grant.
        ads.countdown = 5;
        before = service().C0();
        ads.onAddHourClick();
        assertTrue(service().C0() <= before);
        ads.countdown = 0;
        // When prepared and with no countdown running, a tap grants the hours, restarts the
        // countdown at 9 and leaves no hour show pending.
        ads.prepared = true;
        ads.onAddHourClick();
        assertTrue(service().C0() > before + 7000);
        assertEquals(9, ads.countdown);
        assertFalse(ads.pendingHourShow);
    }

    @Test
    public void boostPopsUpWhenARewardedAdIsReadyAndTheRewardBoosts() {
        DPMainActivity main = openMain();
        connect();
        // The boost pop-up appears on its own once connected. Its button steps through two loading
        // texts, about two seconds each, before the boost image shows.
        runUntil(10000, () -> onScreen(R.id.sh_boost_pop_button2) != null);
        onScreen(R.id.sh_boost_pop_button2).performClick();
        assertEquals(View.VISIBLE, onScreen(R.id.sh_boost_loading_text1).getVisibility());
        advance(2100);
        assertEquals(View.GONE, onScreen(R.id.sh_boost_loading_text1).getVisibility());
        assertEquals(View.VISIBLE, onScreen(R.id.sh_boost_loading_text2).getVisibility());
        advance(2100);
        assertEquals(View.VISIBLE, main.boostImage.getVisibility());
    }

    @Test
    public void reportsReachTheBackendAsForms() {
        openMain();
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Each helper call should produce one recorded form. The wait holds until all of them are
        // present, and the prefix "connect_s" matches both the connect_start record and the
        // connect_stop record.
        VpnHelper.sendReport(app, "ad_hour", "show", 12L);
        VpnHelper.sendProbe(app, "connect_start", 1L, 2L, "none", 3L, 0.5f, 7);
        VpnHelper.sendTraffic(app, "connect_stop", 4L, 5L, "", 6L, 8L);
        VpnHelper.sendLog("tunnel up", app);
        VpnHelper.sendSession(42L, 7, app);
        runUntil(3000, () -> reported("ad_hour", "show") && device.backend.posts("/v5/debug_info").size() == 1
                && device.backend.posts("/v5/ping").size() == 1 && device.backend.posts("/v5/connect-record").stream()
                .filter(post -> post.get("connect_event").startsWith("connect_s")).count() == 2);
        assertTrue(reported("ad_hour", "show"));
        // The probe's service id 7, its fail reason and its 0.5 traffic arrive as text. In the
        // traffic report, 6L lands in connect_time and 8L in traffic.
        assertTrue(device.backend.posts("/v5/connect-record").stream().anyMatch(post -> "connect_start".equals(post.get("connect_event"))
                && "7".equals(post.get("service_id")) && "none".equals(post.get("fail_reason")) && "0.5".equals(post.get("traffic"))));
        assertTrue(device.backend.posts("/v5/connect-record").stream().anyMatch(post -> "connect_stop".equals(post.get("connect_event"))
                && "8".equals(post.get("traffic")) && "6".equals(post.get("connect_time"))));
        assertEquals("tunnel up", device.backend.posts("/v5/debug_info").get(0).get("debug_info"));
        // The session call posts to the ping endpoint, with 42 as ping_time and 7 as service_id.
        assertTrue(device.backend.posts("/v5/ping").stream().anyMatch(post -> "42".equals(post.get("ping_time")) && "7".equals(post.get("service_id"))));
    }
}
