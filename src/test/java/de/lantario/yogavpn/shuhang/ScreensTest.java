/*
 * Walks the app's secondary screens through AppTest's device: the server grid and its reconnect,
 * the per-app proxy list and its effect on the next VPN builder, and the More list's targets with
 * the web route for rating. It also covers the feedback form's checks, the FAQ toggles and the
 * menu's agreement pages. Each test opens its screen from the main screen or directly with open,
 * acts through clicks, and reads views, preferences, VpnHelper's static state or Robolectric's
 * shadows.
 */
package de.lantario.yogavpn.shuhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.lantario.yogavpn.R;

import host.ShadowVpnBuilder;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

public class ScreensTest extends AppTest {
    /**
     * Starts the given screen with an explicit intent and lets the device run 100 before returning
     * it, so that work posted while the screen starts has had time to run before the test reads
     * its views.
     */
    private Activity open(Class<? extends Activity> screen) {
        Activity activity = device.start(new Intent(RuntimeEnvironment.getApplication(), screen));
        device.run(100);
        return activity;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void serverListShowsAutoFirstAndATapReconnectsToTheServer() {
        // Level 2 unlocks one VIP slot, so the grid below holds the Auto row, one VIP copy at row
        // 1 and plain servers from row 2 on.
        prefs().edit().putInt("level", 2).commit();
        openMain();
        device.current().findViewById(R.id.sh_main_country).performClick();
        device.run(100);
        YGServerActivity servers = (YGServerActivity) device.current();
        GridView grid = servers.findViewById(R.id.sh_server_gridview);
        ListAdapter rows = grid.getAdapter();
        assertEquals(VpnHelper.serverList.size(), rows.getCount());
        View auto = rows.getView(0, null, grid);
        assertEquals("Auto Choose", text(auto, R.id.sh_server_item_text));
        assertEquals(View.VISIBLE, auto.findViewById(R.id.sh_server_item_check).getVisibility());
        View vip = rows.getView(1, null, grid);
        assertEquals(VpnHelper.serverList.get(1).getCity(), text(vip, R.id.sh_server_item_text));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.sh_server_item_vip).getVisibility());
        assertEquals(View.GONE, vip.findViewById(R.id.sh_server_item_check).getVisibility());
        assertEquals(View.GONE, rows.getView(2, null, grid).findViewById(R.id.sh_server_item_vip).getVisibility());

        // The refresh spinner is visible while the list reloads, and it is gone with its animation
        // stopped once 2100 has been advanced.
        servers.findViewById(R.id.sh_server_layout_refresh).performClick();
        assertEquals(View.VISIBLE, servers.loadingImage.getVisibility());
        advance(2100);
        assertEquals(View.GONE, servers.loadingImage.getVisibility());
        assertStopped(servers.loadingImage);

        // VPN permission was granted before, so no consent dialog comes up over this screen.
        ShadowVpnService.setPrepareResult(null);
        // Tapping row 3 closes the server screen with its spinner stopped, and the app then
        // reconnects; once connectState reaches 2, the chosen index and its city show in the main
        // screen's region label.
        grid.performItemClick(null, 3, 3);
        runUntil(3000, servers::isFinishing);
        assertStopped(servers.loadingImage);
        runUntil(10000, () -> VpnHelper.connectState == 2);
        assertEquals(3, VpnHelper.serverIndex);
        assertEquals(VpnHelper.serverList.get(3).getCity(), VpnHelper.regionText.getText().toString());
    }

    @Test
    public void proxySettingMovesAnAppOutOfTheVpnForTheNextConnect() {
        // Installs an extra package labelled Mail in Robolectric's package manager, so the app
        // list has one entry that the test can find by its label.
        PackageInfo mail = new PackageInfo();
        mail.packageName = "com.example.mail";
        mail.applicationInfo = new ApplicationInfo();
        mail.applicationInfo.packageName = mail.packageName;
        mail.applicationInfo.nonLocalizedLabel = "Mail";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(mail);
        DPMainActivity main = openMain();
        main.findViewById(R.id.sh_main_app).performClick();
        device.run(100);
        YGAppActivity apps = (YGAppActivity) device.current();
        runUntil(3000, () -> apps.loadingImage.getVisibility() == View.GONE);
        GridView all = apps.findViewById(R.id.sh_app_gridview_bottom);
        GridView unproxied = apps.findViewById(R.id.sh_app_gridview_top);
        // The test does not fix the grid's order, so Mail's position is found by its label; if no
        // row matches, position stays -1.
        int position = -1;
        for (int i = 0; i < all.getAdapter().getCount(); i++) {
            if (text(all.getAdapter().getView(i, null, all), R.id.sh_app_item_text).equals("Mail")) {
                position = i;
            }
        }
        // One tap moves Mail into the unproxied grid, saves its package in the apps set in
        // preferences and sets the main screen's label to the count of unproxied apps.
        all.performItemClick(null, position, position);
        assertEquals(1, unproxied.getAdapter().getCount());
        assertTrue(prefs().getStringSet("apps", null).contains("com.example.mail"));
        assertEquals("Unproxied 1 APPs", VpnHelper.labelText.getText().toString());

        // Back on the main screen, a changed-apps spinner appears and must be gone and stopped
        // before connecting; the next connection's builder then lists exactly Mail as a disallowed
        // app.
        apps.findViewById(R.id.sh_feedback_back).performClick();
        device.run(100);
        assertTrue(device.current() instanceof DPMainActivity);
        View spinner = onScreen(R.id.sh_app_changed_loading_image);
        assertNotNull(spinner);
        runUntil(3000, () -> onScreen(R.id.sh_app_changed_loading_image) == null);
        assertStopped(spinner);
        connect();
        assertEquals("com.example.mail", String.join(",", ShadowVpnBuilder.lastDisallowedApps()));
    }

    @Test
    public void moreOpensEachRowsScreenAndTheStoreOnTheWebWithoutAMarket() {
        Activity more = open(YGSettingActivity.class);
        RecyclerView list = more.findViewById(R.id.sh_more_list);
        assertEquals(4, list.getAdapter().getItemCount());
        // Row 1 has no screen of the app, since it is the Rate Us row checked below; each other
        // row starts the named activity, read from the shadow's queue of started intents.
        Class<?>[] screens = {YGAppActivity.class, null, YGFeedbackActivity.class, YGFAQActivity.class};
        for (int row = 0; row < 4; row++) {
            if (screens[row] != null) {
                list.findViewHolderForAdapterPosition(row).itemView.performClick();
                assertEquals(screens[row].getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
            }
        }
        assertEquals("Rate Us", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.sh_more_cell_button));

        // With checkActivities on, Robolectric throws for an intent that no installed activity
        // resolves, and the only activity added here is a browser for https VIEW intents, so the
        // rate row can reach the store only through its https address.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent store = shadowOf(more).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=de.lantario.yogavpn", store.getDataString());
    }

    @Test
    public void feedbackAsksForBothFieldsThenSubmits() {
        // Submitting checks the comment first and the mail second, toasting for whichever is empty
        // and staying open; with both filled, it toasts success and finishes.
        Activity feedback = open(YGFeedbackActivity.class);
        View submit = feedback.findViewById(R.id.sh_feedback_button);
        submit.performClick();
        assertEquals("Please input comments", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.sh_feedback_edittext)).setText("Fast servers");
        submit.performClick();
        assertEquals("Please input mail", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.sh_feedback_email)).setText("user@example.com");
        submit.performClick();
        assertEquals("Submit success", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void eachFaqHeaderTogglesOnlyItsOwnAnswer() {
        Activity faq = open(YGFAQActivity.class);
        int[] headers = {R.id.sh_faq_layout1, R.id.sh_faq_layout2, R.id.sh_faq_layout3, R.id.sh_faq_layout4, R.id.sh_faq_layout5, R.id.sh_faq_layout6};
        int[] answers = {R.id.sh_faq_text1, R.id.sh_faq_text2, R.id.sh_faq_text3, R.id.sh_faq_text4, R.id.sh_faq_text5, R.id.sh_faq_text6};
        // Opening header i must show answer i and hide the other five, and a second click on the
        // same header hides that answer again before the next header is tried.
        for (int i = 0; i < 6; i++) {
            faq.findViewById(headers[i]).performClick();
            for (int j = 0; j < 6; j++) {
                assertEquals(i == j ? View.VISIBLE : View.GONE, faq.findViewById(answers[j]).getVisibility());
            }
            faq.findViewById(headers[i]).performClick();
            assertEquals(View.GONE, faq.findViewById(answers[i]).getVisibility());
        }
    }

    @Test
    public void menuOpensThePrivacyAndTermsPagesTitledByType() {
        // Both agreement links open the same web page screen, told apart by its title and URL;
        // back from the privacy page returns to this same menu, and the menu's own back finishes
        // it.
        Activity menu = open(YGMenuActivity.class);
        menu.findViewById(R.id.sh_menu_privacy).performClick();
        device.run(100);
        Activity privacy = device.current();
        assertEquals("Privacy agreement", text(privacy.getWindow().getDecorView(), R.id.sh_webview_title));
        assertEquals("https://policy-host.example/privacy.html", shadowOf((android.webkit.WebView) privacy.findViewById(R.id.sh_webview_webview)).getLastLoadedUrl());
        privacy.findViewById(R.id.sh_menu_layout_back).performClick();
        device.run(100);
        assertTrue(device.current() == menu);
        menu.findViewById(R.id.sh_menu_user).performClick();
        device.run(100);
        assertEquals("User Agreement", text(device.current().getWindow().getDecorView(), R.id.sh_webview_title));
        menu.findViewById(R.id.sh_menu_layout_back).performClick();
        assertTrue(menu.isFinishing());
    }
}
