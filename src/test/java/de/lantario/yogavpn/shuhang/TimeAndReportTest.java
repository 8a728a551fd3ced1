/*
 * Follows a connected session through its time and report screens: the Add button's two-hour grant
 * and the countdown shown on it, and the stop dialog with its native ad leading to the report
 * screen. It also checks which level a report shows after a disconnect. Tests connect through
 * AppTest's helpers and wait for the connection controller's ads to load before they act.
 */
package de.lantario.yogavpn.shuhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import de.lantario.yogavpn.R;

import org.junit.Test;

public class TimeAndReportTest extends AppTest {
    @Test
    public void addGrantsTwoHoursThenShowsTheHourAdAndCountsDown() throws Exception {
        DPMainActivity main = openMain();
        connect();
        // The Add tap must raise service().C0() by at least 7199 over the reading taken before it,
        // matching the two hours that the dialog announces.
        runUntil(5000, () -> main.connectionController.hourAd != null);
        int before = service().C0();
        VpnHelper.actionButton.performClick();
        assertTrue(service().C0() >= before + 7200 - 1);
        assertEquals("Connection time has been\nincreased by 2 hour", ((TextView) onScreen(R.id.sh_add_hour_text)).getText().toString());
        // The dialog's button brings up a loading image; after 700 the action button reads
        // Preparing…, and after 11000 more it is back to Add.
        onScreen(R.id.sh_add_hour_button).performClick();
        assertNotNull(onScreen(R.id.sh_open_loading_image));
        advance(700);
        assertEquals("Preparing\u2026", VpnHelper.actionButton.getText().toString());
        advance(11000);
        assertEquals("Add", VpnHelper.actionButton.getText().toString());
    }

    @Test
    public void stopDisconnectsAndOpensTheReportWhoseCloseReleasesTheNativeAd() throws Exception {
        DPMainActivity main = openMain();
        connect();
        runUntil(5000, () -> main.connectionController.disconnectAd != null && main.connectionController.nativeAd != null);
        device.run(1200);
        // The stop dialog's slot holds the native ad's view and its first button disconnects; that
        // single disconnect leaves 20 experience, enough for level 2.
        VpnHelper.stopLayout.performClick();
        ViewGroup adSlot = onScreen(R.id.yg_disconnect_new_ad);
        assertTrue(adSlot.getChildAt(0) instanceof NativeAdView);
        ((View) adSlot.getParent()).findViewById(R.id.sh_boost_pop_button1).performClick();
        assertFalse(service().p1());
        assertEquals(20, VpnHelper.getExperience(main));
        runUntil(3000, () -> device.current() instanceof YGReportActivity);
        YGReportActivity report = (YGReportActivity) device.current();
        assertTrue(VpnHelper.reportSeconds >= 1);
        // The report shows the session's seconds in formatDuration's form, no traffic, and the
        // step from Lv.1 to Lv.2 that this first disconnect made.
        assertEquals(VpnHelper.formatDuration(VpnHelper.reportSeconds), ((TextView) report.findViewById(R.id.sh_report_page_time)).getText().toString());
        assertEquals("0KB", ((TextView) report.findViewById(R.id.sh_report_page_flow)).getText().toString());
        assertEquals("Lv.1", ((TextView) report.findViewById(R.id.sh_report_page_text_3)).getText().toString());
        assertEquals("Lv.2", ((TextView) report.findViewById(R.id.sh_report_page_text_4)).getText().toString());
        assertTrue(((ViewGroup) report.findViewById(R.id.sh_report_page_ad)).getChildAt(0) instanceof NativeAdView);
        // Reaching Lv.2 unlocks a VIP server, which the level-up dialog's button adds.
        ((Button) onScreen(R.id.sh_level_up_button)).performClick();
        assertTrue(VpnHelper.serverList.get(1).isVip());

        // Closing the report destroys the native ad it showed; afterwards a new one loads and a
        // connect_stop record reaches the backend's /v5/connect-record.
        NativeAd shown = main.connectionController.nativeAd;
        report.onBackPressed();
        assertTrue(report.isFinishing());
        assertTrue(shown.isDestroyed());
        runUntil(3000, () -> main.connectionController.nativeAd != null);
        runUntil(6000, () -> device.backend.posts("/v5/connect-record").stream()
                .anyMatch(post -> "connect_stop".equals(post.get("connect_event"))));
    }

    @Test
    public void aDisconnectAfterALevelUpStepsBackForTheReportAndStopsAtLevelTwelve() {
        DPMainActivity main = openMain();
        // Starting at 40 on level 2, the disconnect's award crosses the 50 that level 3 needs, so
        // the report steps back to level 2 with its range of 20 to 50.
        prefs().edit().putInt("experience", 40).putInt("level", 2).commit();
        main.disconnectVpn(true);
        assertTrue(VpnHelper.leveledUp);
        assertEquals(2, VpnHelper.reportLevel);
        assertEquals(20, VpnHelper.reportLevelExperience);
        assertEquals(50, VpnHelper.reportNextLevelExperience);
        // At level 12 with 700 experience, nothing is added and no level-up is reported; the
        // report screen still opens within 200.
        prefs().edit().putInt("experience", 700).putInt("level", 12).commit();
        VpnHelper.serverIndex = 0;
        main.disconnectVpn(true);
        assertFalse(VpnHelper.leveledUp);
        assertEquals(12, VpnHelper.reportLevel);
        assertEquals(VpnHelper.experienceForLevel(12), VpnHelper.reportNextLevelExperience);
        assertEquals(700, VpnHelper.getExperience(main));
        device.run(200);
        assertTrue(device.current() instanceof YGReportActivity);
    }
}
