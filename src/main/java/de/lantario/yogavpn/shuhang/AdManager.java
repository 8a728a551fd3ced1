/*
 * Loads, holds and shows the ads of one DPMainActivity, and builds the level and add-hour dialogs.
 * Each ad slot has a field for the loaded ad, a loading flag and a fail count. A load method
 * starts a request only when both the field and the flag are clear, and hands the request a
 * listener or callback built with this manager. checkFailures and the show paths reset a fail
 * count above 3 and post a code to the activity's handler, which MessageHandler maps to a retry or
 * load. The add-hour button text follows countdown, ticked once a second through code 17.
 */
package de.lantario.yogavpn.shuhang;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.kochava.base.Tracker;

import de.lantario.yogavpn.R;

import java.util.Date;

public class AdManager {
    public AdView bannerAd;
    /**
     * Ad slots stay set until something else clears them; the has… methods only test these fields
     * for null.
     */
    public com.google.android.gms.ads.f0.a connectAd;
    /**
     * -1 means no countdown is running, a positive value means ticks remain, and 0 means the next
     * tick ends it. It starts at 0, so the first add-hour click is not blocked.
     */
    public int countdown = 0;
    /**
     * Fail counts are not incremented in this class. They are compared with more than 3, so the
     * fourth counted failure triggers the reset and the retry message.
     */
    public int connectFailCount = 0;
    public int hourFailCount = 0;
    public int disconnectFailCount = 0;
    public int openFailCount = 0;
    /**
     * Set by onAddHourClick when an hour ad is ready, and consumed once by showPendingHourAd.
     */
    public boolean pendingHourShow = false;
    public com.google.android.gms.ads.f0.a hourAd = null;
    public com.google.android.gms.ads.f0.a disconnectAd = null;
    public com.google.android.gms.ads.f0.a openAd = null;
    int nativeFailCount = 0;
    int rewardedFailCount = 0;
    private per.goweii.anylayer.p dialog = null;
    public long lastAdTime = 0;
    public boolean started = false;
    public boolean prepared = false;
    /**
     * Loading flags are set when a request starts and block a second request. No method in this
     * class clears them, so a later load runs only once they are cleared elsewhere.
     */
    boolean connectLoading = false;
    boolean disconnectLoading = false;
    boolean hourLoading = false;
    boolean openLoading = false;
    public NativeAd nativeAd = null;
    boolean nativeLoading = false;
    com.google.android.gms.ads.j0.b rewardedAd = null;
    boolean rewardedLoading = false;
    /**
     * Holds the result of addExperience from the last connect dialog; it is false after a level-up
     * dialog.
     */
    boolean levelUpPending = false;
    int level = 0;
    public DPMainActivity activity = null;
    /**
     * Start times are in milliseconds. reloadX sets them even when the guard in loadX then skips
     * the request.
     */
    public long connectLoadStartTime = 0;
    public long hourLoadStartTime = 0;
    public long disconnectLoadStartTime = 0;
    public long openLoadStartTime = 0;

    public AdManager(DPMainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Runs once per manager. The connect ad is not requested here, only through ensureConnectAd or
     * retryConnectAd.
     */
    public void startLoadingAds() {
        if (this.started) {
            return;
        }
        this.started = true;
        loadBannerAd();
        ensureHourAd();
        ensureDisconnectAd();
        ensureOpenAd();
        loadRewardedAd();
        loadNativeAd();
    }

    public void loadBannerAd() {
        loadBanner();
    }

    public void ensureConnectAd() {
        loadConnectAd();
    }

    public void ensureHourAd() {
        loadHourAd();
    }

    public void loadNativeAd() {
        // Skips while an ad is held or a request is running. releaseNativeAd clears the held ad so
        // that a new one can be requested.
        if (this.nativeAd != null || this.nativeLoading) {
            return;
        }
        Log.i("AAAAA", "start load native ad");
        this.nativeLoading = true;
        com.google.android.gms.ads.y videoOptionsBuilder = new com.google.android.gms.ads.y();
        videoOptionsBuilder.b(false);
        com.google.android.gms.ads.z videoOptions = videoOptionsBuilder.a();
        com.google.android.gms.ads.nativead.f_2 nativeOptionsBuilder = new com.google.android.gms.ads.nativead.f_2();
        nativeOptionsBuilder.g(videoOptions);
        AdLoader.Builder loaderBuilder = new AdLoader.Builder(this.activity, "YOUR_NATIVE_AD_UNIT_ID");
        loaderBuilder.i(nativeOptionsBuilder.a());
        loaderBuilder.e(new NativeAdLoadedListener(this));
        loaderBuilder.g(new NativeAdFailedListener(this));
        loaderBuilder.a().loadAd(new AdRequest.Builder().d());
    }

    public void ensureOpenAd() {
        loadOpenAd();
    }

    public void loadRewardedAd() {
        if (this.rewardedAd != null || this.rewardedLoading) {
            return;
        }
        this.rewardedLoading = true;
        AdRequest adRequest = new AdRequest.Builder().d();
        com.google.android.gms.ads.j0.b.a(this.activity, "YOUR_REWARDED_AD_UNIT_ID", adRequest, new RewardAdLoadCallback(this));
    }

    public void ensureDisconnectAd() {
        loadDisconnectAd();
    }

    public void pauseBannerAd() {
        AdView adView = this.bannerAd;
        if (adView != null) {
            adView.c();
        }
    }

    public void retryConnectAd() {
        reloadConnectAd();
    }

    public void retryHourAd() {
        reloadHourAd();
    }

    public void retryOpenAd() {
        reloadOpenAd();
    }

    public void retryDisconnectAd() {
        reloadDisconnectAd();
    }

    /**
     * Does nothing while a request is running. Otherwise it calls a() on the held ad and drops it,
     * clears the fail count, and posts 48, which MessageHandler routes to loadNativeAd.
     */
    public void releaseNativeAd() {
        if (this.nativeLoading) {
            return;
        }
        NativeAd nativeAd = this.nativeAd;
        if (nativeAd != null) {
            nativeAd.a();
            this.nativeAd = null;
        }
        this.nativeFailCount = 0;
        this.activity.handler.sendEmptyMessage(48);
    }

    public void resumeBannerAd() {
        AdView adView = this.bannerAd;
        if (adView != null) {
            adView.d();
        }
    }

    /**
     * Builds one of two dialogs. afterConnect true gives sh_add_experience with the experience
     * thresholds of the shown level and the next one. false gives sh_level_up with the server
     * counts before and after. Example for false at level 5: before is (5 - 1) / 2 = 2, and after
     * is getServerCount.
     */
    public void showLevelDialog(boolean afterConnect, Activity activity) {
        // The level-up dialog (afterConnect false) follows a stored level-up, so its count before is
        // that of the level below.
        int serverCount = afterConnect ? VpnHelper.getServerCount(this.activity) : (VpnHelper.getLevel(this.activity) - 1) / 2;
        this.levelUpPending = false;
        // Experience is only added on the connect path (afterConnect true) and stops at level 12, so
        // levelUpPending stays false from then on.
        if (afterConnect && VpnHelper.getLevel(this.activity) < 12) {
            this.levelUpPending = VpnHelper.addExperience(this.activity, 10);
        }
        int serverCount2 = VpnHelper.getServerCount(this.activity);
        this.level = VpnHelper.getLevel(this.activity);
        // The experience was already added, so show the progress of the level before it
        if (afterConnect && this.levelUpPending) {
            this.level--;
        }
        // Example: a connect that lifts level 3 to 4 reads 4 and decrements it to 3. The binder
        // then gets the thresholds for 3 and 4, the range of the level just finished.
        int experienceForLevel = VpnHelper.experienceForLevel(this.level);
        int experienceForLevel2 = VpnHelper.experienceForLevel(this.level + 1);
        if (!afterConnect) {
            // The level-up dialog is built on the activity passed in and the experience dialog on
            // this.activity. Both are stored in dialog before z() is called on it.
            per.goweii.anylayer.p layer = per.goweii.anylayer.c_2.a(activity);
            layer.P(R.layout.sh_level_up);
            layer.L(Color.parseColor("#E5000000"));
            layer.T(Gravity.CENTER);
            layer.O(new SharedAnimators(this));
            layer.N(false);
            per.goweii.anylayer.a0 dialogLayer = layer.M(false);
            dialogLayer.e(new LevelUpLayerBinder(this, serverCount2, serverCount));
            this.dialog = (per.goweii.anylayer.p) dialogLayer;
        } else {
            per.goweii.anylayer.p layer2 = per.goweii.anylayer.c_2.a(this.activity);
            layer2.P(R.layout.sh_add_experience);
            layer2.L(Color.parseColor("#E5000000"));
            layer2.T(Gravity.CENTER);
            layer2.O(new ExperienceAnimators(this));
            layer2.N(false);
            per.goweii.anylayer.a0 dialogLayer2 = layer2.M(false);
            dialogLayer2.e(new ExperienceLayerBinder(this, afterConnect, experienceForLevel2, experienceForLevel));
            this.dialog = (per.goweii.anylayer.p) dialogLayer2;
        }
        this.dialog.z();
    }

    /**
     * The layer is built and z() is called on it without storing it in dialog, so the layer kept
     * by showLevelDialog is not replaced.
     */
    public void showAddHourDialog() {
        per.goweii.anylayer.p layer = per.goweii.anylayer.c_2.a(this.activity);
        layer.P(R.layout.sh_add_hour);
        layer.L(Color.parseColor("#B5000000"));
        layer.T(Gravity.CENTER);
        layer.O(new LayerAnimationStyleA(this));
        layer.N(false);
        per.goweii.anylayer.a0 dialogLayer = layer.M(false);
        dialogLayer.e(new AddHourPopupInitializer(this));
        dialogLayer.z();
    }

    /**
     * The flag is cleared before hourAd is checked, so a pending show is dropped if the ad is
     * gone. Otherwise code 26 is posted 600 ms later, which MessageHandler routes to showHourAd.
     */
    public void showPendingHourAd() {
        if (!this.pendingHourShow) {
            return;
        }
        this.pendingHourShow = false;
        if (this.hourAd != null) {
            this.activity.dialogManager.showOpenLoading();
            this.activity.handler.sendEmptyMessageDelayed(26, 600L);
        }
    }

    /**
     * The banner is created only once; destroyBanner nulls the field so that a later call builds a
     * new one. The view joins bannerLayout before its size is set and loadAd is called.
     */
    public void loadBanner() {
        if (this.bannerAd != null) {
            return;
        }
        AdView adView = new AdView(this.activity);
        this.bannerAd = adView;
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().d();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.bannerAd.setLayoutParams(layoutParams);
        this.activity.bannerLayout.addView(this.bannerAd);
        this.bannerAd.setAdSize(AdSize.g);
        this.bannerAd.loadAd(adRequest);
    }

    public void loadConnectAd() {
        // An existing ad or a running request returns here, before any event is sent or the start
        // time changes; the other three slots use the same guard.
        if (this.connectAd != null || this.connectLoading) {
            return;
        }
        e.e.a.f_2.a(this.activity, "start_load_inter");
        this.connectLoading = true;
        this.connectLoadStartTime = new Date().getTime();
        AdRequest adRequest = new AdRequest.Builder().d();
        com.google.android.gms.ads.f0.a.a(this.activity, "YOUR_CONNECT_AD_UNIT_ID", adRequest, new ConnectAdLoader(this));
    }

    public void loadHourAd() {
        if (this.hourAd != null || this.hourLoading) {
            return;
        }
        e.e.a.f_2.a(this.activity, "start_load_inter");
        this.hourLoading = true;
        this.hourLoadStartTime = new Date().getTime();
        AdRequest adRequest = new AdRequest.Builder().d();
        com.google.android.gms.ads.f0.a.a(this.activity, "YOUR_HOUR_AD_UNIT_ID", adRequest, new HourAdLoader(this));
    }

    /**
     * prepared stays true once set. With it, refreshButton and tickCountdown show "Add", and
     * onAddHourClick grants hours without an ad.
     */
    public void showPreparing() {
        this.prepared = true;
        VpnHelper.actionButton.setText("Preparing…");
    }

    public void loadOpenAd() {
        if (this.openAd != null || this.openLoading) {
            return;
        }
        e.e.a.f_2.a(this.activity, "start_load_inter");
        this.openLoading = true;
        this.openLoadStartTime = new Date().getTime();
        AdRequest adRequest = new AdRequest.Builder().d();
        com.google.android.gms.ads.f0.a.a(this.activity, "YOUR_OPEN_AD_UNIT_ID", adRequest, new OpenAdLoader(this));
    }

    public void loadDisconnectAd() {
        if (this.disconnectAd != null || this.disconnectLoading) {
            return;
        }
        e.e.a.f_2.a(this.activity, "start_load_inter");
        this.disconnectLoading = true;
        this.disconnectLoadStartTime = new Date().getTime();
        AdRequest adRequest = new AdRequest.Builder().d();
        com.google.android.gms.ads.f0.a.a(this.activity, "YOUR_DISCONNECT_AD_UNIT_ID", adRequest, new DisconnectAdLoader(this));
    }

    /**
     * Stamps the start time before loadConnectAd, so the time moves even when the guard inside
     * skips the request.
     */
    public void reloadConnectAd() {
        this.connectLoadStartTime = new Date().getTime();
        loadConnectAd();
    }

    public void reloadHourAd() {
        this.hourLoadStartTime = new Date().getTime();
        loadHourAd();
    }

    public void reloadOpenAd() {
        this.openLoadStartTime = new Date().getTime();
        loadOpenAd();
    }

    public void reloadDisconnectAd() {
        this.disconnectLoadStartTime = new Date().getTime();
        loadDisconnectAd();
    }

    /**
     * Acts only when an hour ad is held. It calls c(activity) on the ad, sets countdown to 9 and
     * posts the first tick (17) one second later. The button stays on "Preparing…" until
     * tickCountdown reaches 0.
     */
    public void showHourAd() {
        if (this.hourAd != null) {
            e.e.a.f_2.a(this.activity, "watch_ad_1");
            Tracker.sendEvent(new Tracker.Event(12));
            e.e.a.f_2.a(this.activity, "ad_hour");
            VpnHelper.sendReport(this.activity, "ad_hour", "show", 0L);
            this.hourAd.c(this.activity);
            this.countdown = 9;
            VpnHelper.actionButton.setText("Preparing…");
            this.activity.handler.sendEmptyMessageDelayed(17, 1000L);
        }
    }

    /**
     * Calls a() on the banner, detaches it from bannerLayout and nulls the field, which lets
     * loadBanner create a fresh one.
     */
    public void destroyBanner() {
        AdView adView = this.bannerAd;
        if (adView != null) {
            adView.a();
            this.activity.bannerLayout.removeView(this.bannerAd);
            this.bannerAd = null;
        }
    }

    /**
     * Setting countdown to -1 makes any tick already posted return at once, so the text set here
     * is not overwritten.
     */
    public void refreshButton() {
        if (VpnHelper.actionButton == null) {
            return;
        }
        this.countdown = -1;
        if (this.prepared || this.hourAd != null) {
            VpnHelper.actionButton.setText("Add");
        } else {
            VpnHelper.actionButton.setText("Preparing…");
        }
    }

    /**
     * Only acts for connectState 2 with a button present. Each tick decrements and reposts itself; from
     * 9 this gives about 10 seconds before the button can read "Add".
     */
    public void tickCountdown() {
        Button button;
        if (VpnHelper.connectState == 2 && (button = VpnHelper.actionButton) != null) {
            int i = this.countdown;
            if (i == -1) {
                return;
            }
            if (i != 0) {
                this.countdown = i - 1;
                button.setText("Preparing…");
                this.activity.handler.sendEmptyMessageDelayed(17, 1000L);
                return;
            }
            // The countdown has finished, so it is marked as stopped and no later tick changes the
            // text; then "Add" is shown if prepared or an hour ad is ready.
            this.countdown = -1;
            if (this.prepared || this.hourAd != null) {
                VpnHelper.actionButton.setText("Add");
            } else {
                VpnHelper.actionButton.setText("Preparing…");
            }
        }
    }

    public void onDestroy() {
        destroyBanner();
    }

    /**
     * Each count above 3 is reset before its code is posted, so one crossing gives one message: 21
     * for connect, 23 for disconnect, 24 for open, 22 for hour, 48 for native and 49 for rewarded,
     * as MessageHandler routes them.
     */
    public void checkFailures() {
        if (this.connectFailCount > 3) {
            this.connectFailCount = 0;
            this.activity.handler.sendEmptyMessage(21);
        }
        if (this.disconnectFailCount > 3) {
            this.disconnectFailCount = 0;
            this.activity.handler.sendEmptyMessage(23);
        }
        if (this.openFailCount > 3) {
            this.openFailCount = 0;
            this.activity.handler.sendEmptyMessage(24);
        }
        if (this.hourFailCount > 3) {
            this.hourFailCount = 0;
            this.activity.handler.sendEmptyMessage(22);
        }
        if (this.nativeFailCount > 3) {
            this.nativeFailCount = 0;
            this.activity.handler.sendEmptyMessage(48);
        }
        if (this.rewardedFailCount > 3) {
            this.rewardedFailCount = 0;
            this.activity.handler.sendEmptyMessage(49);
        }
    }

    /**
     * Returns right after showing when an ad is due and held. Otherwise it reports why none was
     * shown, shows the experience dialog instead, and posts 21 if connect failures passed 3.
     */
    public void showConnectAd() {
        SharedPreferences sharedPreferences = this.activity.getSharedPreferences(VpnHelper.prefsName, 0);
        int i = sharedPreferences.getInt("first_connect", 0);
        // The first "free_connect" connections are shown without an ad
        boolean adDue = i >= sharedPreferences.getInt("free_connect", 2);
        // The counter grows on every call, whether an ad is shown or not. With the default
        // free_connect of 2, i = 0 and i = 1 are free, and from i = 2 an ad is due.
        sharedPreferences.edit().putInt("first_connect", i + 1).commit();
        if (adDue && this.connectAd != null) {
            this.connectAd.c(this.activity);
            Tracker.sendEvent(new Tracker.Event(12));
            e.e.a.f_2.a(this.activity, "ad_connect");
            VpnHelper.sendReport(this.activity, "ad_connect", "show", 0L);
            return;
        }
        // Reasons are checked in order, so a free connect is reported as free_count even when
        // loading has failed.
        if (!adDue) {
            VpnHelper.sendReport(this.activity, "ad_connect", "free_count", 0L);
        } else if (this.connectFailCount > 3) {
            VpnHelper.sendReport(this.activity, "ad_connect", "load_failed", 0L);
        } else if (this.connectAd == null) {
            VpnHelper.sendReport(this.activity, "ad_connect", "loading", 0L);
        }
        showLevelDialog(true, this.activity);
        if (this.connectFailCount > 3) {
            this.connectFailCount = 0;
            this.activity.handler.sendEmptyMessage(21);
        }
    }

    /**
     * A missing ad is skipped silently here; canShowOpenAd reports the null case and triggers the
     * retry.
     */
    public void showOpenAd() {
        if (this.openAd != null) {
            this.openAd.c(this.activity);
            Tracker.sendEvent(new Tracker.Event(12));
            e.e.a.f_2.a(this.activity, "ad_open");
            VpnHelper.sendReport(this.activity, "ad_open", "show", 0L);
        }
    }

    /**
     * The activity is passed along with a RewardEarnedListener built on this manager; nothing
     * happens when no rewarded ad is held.
     */
    public void showRewardedAd() {
        if (this.rewardedAd != null) {
            this.rewardedAd.c(this.activity, new RewardEarnedListener(this));
        }
    }

    /**
     * When the ad is held, it is shown and reported. Past 3 failures it reports load_failed,
     * resets the count and posts 23, returning before the shared report. Otherwise it reports
     * loading.
     */
    public void showDisconnectAd() {
        String status;
        String event;
        DPMainActivity mainActivity;
        if (this.disconnectAd != null) {
            this.disconnectAd.c(this.activity);
            Tracker.sendEvent(new Tracker.Event(12));
            e.e.a.f_2.a(this.activity, "ad_disconnect");
            mainActivity = this.activity;
            event = "ad_disconnect";
            status = "show";
        } else if (this.disconnectFailCount > 3) {
            VpnHelper.sendReport(this.activity, "ad_disconnect", "load_failed", 0L);
            this.disconnectFailCount = 0;
            this.activity.handler.sendEmptyMessage(23);
            return;
        } else {
            status = "loading";
            mainActivity = this.activity;
            event = "ad_disconnect";
        }
        VpnHelper.sendReport(mainActivity, event, status, 0L);
    }

    /**
     * Not a pure check: with no ad held it reports, and it may reset openFailCount and post 24. It
     * returns true only when openAd is set.
     */
    public boolean canShowOpenAd() {
        if (this.openAd == null) {
            if (this.openFailCount > 3) {
                VpnHelper.sendReport(this.activity, "ad_open", "load_failed", 0L);
                this.openFailCount = 0;
                this.activity.handler.sendEmptyMessage(24);
            } else {
                VpnHelper.sendReport(this.activity, "ad_open", "loading", 0L);
            }
            return false;
        }
        return true;
    }

    public boolean hasConnectAd() {
        return this.connectAd != null;
    }

    public boolean hasNativeAd() {
        return this.nativeAd != null;
    }

    public boolean hasRewardedAd() {
        return this.rewardedAd != null;
    }

    /**
     * Click events are sent before the countdown check, so a click during the countdown is counted
     * but otherwise ignored.
     */
    public void onAddHourClick() {
        e.e.a.f_2.a(this.activity, "add_hour1_click");
        Tracker.sendEvent(new Tracker.Event(17));
        if (this.countdown > 0) {
            return;
        }
        // There are three ways to grant 2 hours. With a ready ad the grant is immediate and the ad
        // waits for showPendingHourAd. After more than 3 failures the hours are given and a reload
        // is posted (22). When prepared, the hours are given and the 9-step countdown starts. With
        // none of these, the click only reports.
        if (this.hourAd != null) {
            this.pendingHourShow = true;
            this.activity.addTimeHours(2);
        } else if (this.hourFailCount > 3) {
            VpnHelper.sendReport(this.activity, "ad_hour", "load_failed", 0L);
            this.activity.addTimeHours(2);
            this.hourFailCount = 0;
            this.activity.handler.sendEmptyMessage(22);
            VpnHelper.actionButton.setText("Preparing…");
        } else if (this.prepared) {
            this.activity.addTimeHours(2);
            this.countdown = 9;
            VpnHelper.actionButton.setText("Preparing…");
            this.activity.handler.sendEmptyMessageDelayed(17, 1000L);
        }
        // Runs after every branch, so the failure branch reports both load_failed and loading.
        if (this.hourAd == null) {
            VpnHelper.sendReport(this.activity, "ad_hour", "loading", 0L);
        }
    }

    public boolean hasDisconnectAd() {
        return this.disconnectAd != null;
    }
}
