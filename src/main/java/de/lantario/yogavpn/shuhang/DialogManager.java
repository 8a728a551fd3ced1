/*
 * Builds and tracks the app's anylayer dialogs and refreshes the shared status text views. Each
 * show method runs the same chain on a layer from c_2.a(activity): a layout, a background color,
 * center gravity, an animator-supplying object, N(false) and M(false). It then passes a binder
 * object to e(...) and calls z(). Five of these layers are kept in fields so that later calls such
 * as setCommonLoadingCancelable, onPhoneSent or showBoostTexts can reach them, so those calls must
 * follow the matching show method. The static update methods write into TextView fields held by
 * VpnHelper and skip the write while the view is null.
 */
package de.lantario.yogavpn.shuhang;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import de.lantario.yogavpn.R;

public class DialogManager {
    /**
     * Its connectionController, handler and preferences are read by the methods below and by
     * DisconnectDialogListener through this manager.
     */
    DPMainActivity activity;
    /**
     * Each of these fields holds the layer built by the matching show method and stays null until
     * that method first runs. Every later call replaces the reference, so the setters act on the
     * most recent layer.
     */
    private per.goweii.anylayer.p inputPhoneDialog;
    private per.goweii.anylayer.p commonLoadingDialog;
    private per.goweii.anylayer.p openLoadingDialog;
    private per.goweii.anylayer.p appChangedDialog;
    private per.goweii.anylayer.p boostLoadingDialog;

    public DialogManager(DPMainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Compares only the language code: true when it ends with "zh", so zh_CN gives true and en_US
     * gives false. Region and script are not considered.
     */
    public static boolean isChineseLocale(Context context) {
        if(context.getResources().getConfiguration().locale.getLanguage().endsWith("zh")) {
            return true;
        }else {
            return false;
        }
    }

    /**
     * Null or empty input gets a toast and nothing else. Otherwise the common loading layer is
     * built before PhoneNumberSubmitTask starts on a new thread, so commonLoadingDialog is already
     * assigned when the task begins.
     */
    final void submitPhone(String phone) {
        if(phone == null || phone.length() == 0) {
            Toast.makeText(this.activity, "Please input phone", Toast.LENGTH_SHORT).show();
        }else {
            this.showCommonLoading();
            PhoneNumberSubmitTask task = new PhoneNumberSubmitTask(this, phone);
            new Thread(task).start();
        }
    }

    /**
     * Renders through VpnHelper.formatDurationPadded, so 3725 becomes 01:02:05. Does nothing while
     * VpnHelper.durationText is null.
     */
    public static void updateDurationText(int seconds) {
        TextView durationText = VpnHelper.durationText;
        if(durationText != null) {
            durationText.setText(VpnHelper.formatDurationPadded(seconds));
        }
    }

    /**
     * Splits countdown into hours, minutes and seconds without padding and puts them before the
     * fixed two-line label. For 3725 the text is "1h 2m 5s Later", a line break, then "Add Time
     * for Free".
     */
    public static void updateAddTimeText(int countdownTotal, int countdown) {
        TextView timeText = VpnHelper.timeText;
        if(timeText != null) {
            long hour = countdown / 3600;
            countdown -= (int)(3600 * hour);
            long minute = countdown / 60;
            long second = countdown - minute * 60;
            String s = "Later\n" + "Add Time for Free";
            s = "" + hour + "h " + minute + "m " + second + "s " + s;
            timeText.setText(s);
        }
    }

    /**
     * Static, so any Activity can show it without a DialogManager. The layer is not stored, so
     * nothing here can reach it afterwards.
     */
    public static void showNoticeDialog(Activity activity) {
        per.goweii.anylayer.p dialog = per.goweii.anylayer.c_2.a(activity);
        dialog.P(R.layout.sh_notice);
        dialog.L(Color.parseColor("#B7000000"));
        dialog.T(Gravity.CENTER);
        dialog.O(new DefaultLayerAnimators());
        dialog.N(false);
        per.goweii.anylayer.a0 layer = dialog.M(false);
        layer.e(new NoticeLayerBinder(activity));
        layer.z();
    }

    /**
     * Picks the message by progressTicks / 3500 and falls back to the first message once that
     * index runs past loadingMessages. With progressTicks 7200 and progressPercent 850 the text is
     * "Exchange protocol…85%". At 14000 ticks the index 4 is out of range, so the first message
     * shows again.
     */
    public static void updateLoadingText(int idx) {
        if(VpnHelper.loadingText != null) {
            String msg = VpnHelper.loadingMessages[0];
            if(VpnHelper.progressTicks / 3500 < VpnHelper.loadingMessages.length) {
                msg = VpnHelper.loadingMessages[VpnHelper.progressTicks / 3500];
            }
            msg += "\u2026";
            // Integer division by 10, so a progressPercent of 857 shows as 85.
            msg += VpnHelper.progressPercent / 10;
            msg += "%";
            VpnHelper.loadingText.setText(msg);
        }
    }

    /**
     * Wires the asset views of an inflated sh_ad layout to the NativeAdView and fills them from
     * activity.connectionController.nativeAd, which must be non-null here.
     * DisconnectDialogListener calls it only after hasNativeAd() returns true.
     */
    public void bindNativeAd(NativeAdView view) {
        NativeAd nativead = this.activity.connectionController.nativeAd;
        // The media view has to be registered before getMediaView() is used on the next line.
        view.setMediaView((MediaView) view.findViewById(R.id.ad_media));
        view.getMediaView().setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setHeadlineView(view.findViewById(R.id.ad_headline));
        view.setCallToActionView(view.findViewById(R.id.ad_call_to_action));
        view.setIconView(view.findViewById(R.id.ad_app_icon));
        view.setBodyView(view.findViewById(R.id.ad_advertiser));
        ((TextView) view.getHeadlineView()).setText(nativead.d());
        view.getMediaView().setMediaContent(nativead.f());
        if(nativead.c() != null) {
            // INVISIBLE keeps the layout space when there is no call-to-action.
            view.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button)view.getCallToActionView()).setText(nativead.c());
        }else {
            view.getCallToActionView().setVisibility(View.INVISIBLE);
        }

        if(nativead.e() == null) {
            // GONE, so a missing icon takes no space.
            view.getIconView().setVisibility(View.GONE);
        }else {
            ((ImageView)view.getIconView()).setImageDrawable(nativead.e().a());
            view.getIconView().setVisibility(View.VISIBLE);
        }

        // A null b() hides the body view with INVISIBLE, so it keeps its space the same way the
        // call-to-action view does.
        if(nativead.b() == null) {
            view.getBodyView().setVisibility(View.INVISIBLE);
        }else {
            ((TextView)view.getBodyView()).setText(nativead.b());
            view.getBodyView().setVisibility(View.VISIBLE);
        }

        // The ad is handed over last, after every asset view has been registered and filled.
        view.setNativeAd(nativead);
    }

    /**
     * Requires showAppChangedLoading to have run first, since appChangedDialog is null until then.
     */
    public void setAppChangedCancelable() {
        this.appChangedDialog.i(true);
    }

    /**
     * Finds sh_boost_loading_button inside the stored boost loading layer, so showBoostLoading
     * must have run first.
     */
    public void showBoostButton() {
        this.boostLoadingDialog.l(R.id.sh_boost_loading_button).setVisibility(View.VISIBLE);
    }

    /**
     * Unlike the other setters, this one checks for null, so showNetworkError and onPhoneSent can
     * call it even when no common loading layer has been built.
     */
    public void setCommonLoadingCancelable(boolean cancelable) {
        if(this.commonLoadingDialog != null) {
            this.commonLoadingDialog.i(cancelable);
        }
    }

    public void setOpenLoadingCancelable() {
        this.openLoadingDialog.i(true);
    }

    public void showNetworkError() {
        this.setCommonLoadingCancelable(true);
        Toast.makeText(this.activity, "Network Error", Toast.LENGTH_SHORT).show();
    }

    /**
     * Passes true to i(...) on both the common loading layer and the input phone layer. The input
     * phone layer requires showInputPhone to have run first.
     */
    public void onPhoneSent() {
        this.setCommonLoadingCancelable(true);
        // commit() writes synchronously, so has_send_phone is saved before the next line runs.
        this.activity.getSharedPreferences(VpnHelper.prefsName, 0).edit().putBoolean("has_send_phone", true).commit();
        this.inputPhoneDialog.i(true);
    }

    /**
     * Besides the binder, passes LoadingDialogListener to u(...). The layer is stored so that
     * setAppChangedCancelable can reach it.
     */
    public void showAppChangedLoading() {
        per.goweii.anylayer.p dialog = per.goweii.anylayer.c_2.a(this.activity);
        dialog.P(R.layout.sh_app_changed_loading);
        dialog.L(Color.parseColor("#B5000000"));
        dialog.T(Gravity.CENTER);
        dialog.O(new ShowHideAnimatorStyleB(this));
        dialog.N(false);
        per.goweii.anylayer.a0 layer = dialog.M(false);
        layer.e(new LoadingAnimationStarter(this));
        layer.u(new LoadingDialogListener(this));
        this.appChangedDialog = ((per.goweii.anylayer.p)layer);
        this.appChangedDialog.z();
    }

    /**
     * Stored in boostLoadingDialog so that showBoostButton and showBoostTexts can find views in it
     * by id. Each call replaces the previous reference.
     */
    public void showBoostLoading() {
        per.goweii.anylayer.p dialog = per.goweii.anylayer.c_2.a(this.activity);
        dialog.P(R.layout.sh_boost_loading);
        dialog.L(Color.parseColor("#9E000000"));
        dialog.T(Gravity.CENTER);
        dialog.O(new LayerAnimationStyleB(this));
        dialog.N(false);
        per.goweii.anylayer.a0 layer = dialog.M(false);
        layer.e(new LoadingViewCallback(this));
        this.boostLoadingDialog = ((per.goweii.anylayer.p)layer);
        this.boostLoadingDialog.z();
    }

    /**
     * Same chain, using sh_boost_pop and BoostPopupInitializer. The layer is not stored.
     */
    public void showBoostPop() {
        per.goweii.anylayer.p dialog = per.goweii.anylayer.c_2.a(this.activity);
        dialog.P(R.layout.sh_boost_pop);
        dialog.L(Color.parseColor("#B5000000"));
        dialog.T(Gravity.CENTER);
        dialog.O(new ShowHideAnimatorStyleC(this));
        dialog.N(false);
        per.goweii.anylayer.a0 layer = dialog.M(false);
        layer.e(new BoostPopupInitializer(this));
        layer.z();
    }

    /**
     * The stored layer is the one onPhoneSent later passes true to.
     */
    public void showInputPhone() {
        per.goweii.anylayer.p dialog = per.goweii.anylayer.c_2.a(this.activity);
        dialog.P(R.layout.sh_input_phone);
        dialog.L(Color.parseColor("#9E000000"));
        dialog.T(Gravity.CENTER);
        dialog.O(new PhoneInputAnimators(this));
        dialog.N(false);
        per.goweii.anylayer.a0 layer = dialog.M(false);
        layer.e(new PhoneInputLayerBinder(this));
        this.inputPhoneDialog = ((per.goweii.anylayer.p)layer);
        this.inputPhoneDialog.z();
    }

    /**
     * submitPhone calls this before its thread starts. Each call builds a new layer and replaces
     * commonLoadingDialog.
     */
    public void showCommonLoading() {
        per.goweii.anylayer.p dialog = per.goweii.anylayer.c_2.a(this.activity);
        dialog.P(R.layout.sh_common_loading);
        dialog.L(Color.parseColor("#B5000000"));
        dialog.T(Gravity.CENTER);
        dialog.O(new LayerAnimationStyleC(this));
        dialog.N(false);
        per.goweii.anylayer.a0 layer = dialog.M(false);
        layer.e(new LoadingAnimationStarterB(this));
        this.commonLoadingDialog = ((per.goweii.anylayer.p)layer);
        this.commonLoadingDialog.z();
    }

    /**
     * SpinningLoadingListener starts a rotation and stores its animator in the image's tag.
     * OpenLoadingDismissListener, passed to u(...), cancels that animator from b(...).
     */
    public void showOpenLoading() {
        per.goweii.anylayer.p dialog = per.goweii.anylayer.c_2.a(this.activity);
        dialog.P(R.layout.sh_open_loading);
        dialog.L(Color.parseColor("#B5000000"));
        dialog.T(Gravity.CENTER);
        dialog.O(new ShowHideAnimatorStyle(this));
        dialog.N(false);
        per.goweii.anylayer.a0 layer = dialog.M(false);
        layer.e(new SpinningLoadingListener(this));
        layer.u(new OpenLoadingDismissListener(this));
        this.openLoadingDialog = ((per.goweii.anylayer.p)layer);
        this.openLoadingDialog.z();
    }

    /**
     * DisconnectDialogListener fills the button and the optional native ad. The layer is not
     * stored.
     */
    public void showDisconnectNew() {
        per.goweii.anylayer.p dialog = per.goweii.anylayer.c_2.a(this.activity);
        dialog.P(R.layout.yg_disconnect_new);
        dialog.L(Color.parseColor("#D0979797"));
        dialog.T(Gravity.CENTER);
        dialog.O(new DialogFadeAnimator(this));
        dialog.N(false);
        per.goweii.anylayer.a0 layer = dialog.M(false);
        layer.e(new DisconnectDialogListener(this));
        layer.z();
    }

    /**
     * Requires showBoostLoading to have run. Swaps the first text line for the second and third
     * before the delayed message is posted.
     */
    public void showBoostTexts() {
        TextView text1 = (TextView)this.boostLoadingDialog.l(R.id.sh_boost_loading_text1);
        TextView text2 = (TextView)this.boostLoadingDialog.l(R.id.sh_boost_loading_text2);
        TextView text3 = (TextView)this.boostLoadingDialog.l(R.id.sh_boost_loading_text3);
        // Message 51 is posted to the activity handler after 2000 ms.
        text1.setVisibility(View.GONE);
        text2.setVisibility(View.VISIBLE);
        text3.setVisibility(View.VISIBLE);
        this.activity.handler.sendEmptyMessageDelayed(51, 2000);
    }
}
