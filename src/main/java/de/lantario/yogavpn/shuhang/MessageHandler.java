/*
 * Routes Message.what codes posted to this handler onto methods of one BaseSessionActivity, run on
 * the handler's looper thread. Code 17 is checked first and calls onAddTimeCountdownTick. Codes 0
 * to 16 sit in the outer switch and 18 to 52 in a nested one under its default. Any other code
 * falls through both switches and is ignored. Only codes 1 and 6 read obj, as a String, and only
 * 19 and 20 read arg1.
 */
package de.lantario.yogavpn.shuhang;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {
    final BaseSessionActivity activity;

    MessageHandler(BaseSessionActivity baseSessionActivity) {
        this.activity = baseSessionActivity;
    }

    @Override
    public void handleMessage(Message message) {
        // super runs first; Handler's own handleMessage does nothing, so all routing happens
        // below.
        super.handleMessage(message);
        int what = message.what;
        // 17 is tested before the switches; AdManager posts it every second while the add-hour
        // countdown runs.
        if (what != 17) {
            switch (what) {
                case 0:
                    this.activity.requestVpnStart();
                    break;
                case 1:
                    // A null reason is reported as the fixed string "connection_error" rather than
                    // passed through.
                    if (message.obj != null) {
                        this.activity.onConnectFailed((String) message.obj);
                        break;
                    } else {
                        this.activity.onConnectFailed("connection_error");
                        break;
                    }
                case 2:
                    this.activity.onConnectFinished();
                    break;
                case 3:
                    this.activity.onCountdownTick();
                    break;
                case 4:
                    this.activity.refreshServers();
                    break;
                case 5:
                    this.activity.onUserCreateFailed();
                    break;
                case 6:
                    // obj must be a String or null here, since another type throws
                    // ClassCastException; unlike case 1, null is passed through.
                    this.activity.onServerListLoaded((String) message.obj);
                    break;
                case 7:
                    this.activity.onServerListFailed();
                    break;
                case 8:
                    this.activity.onHandleMessage(message);
                    break;
                case 9:
                    this.activity.onServerLoaded();
                    break;
                case 10:
                    this.activity.onServerError();
                    break;
                case 11:
                    this.activity.onConnectProgress();
                    break;
                case 12:
                    this.activity.onConnectWaitOver();
                    break;
                case 13:
                    this.activity.onPhoneSent();
                    break;
                case 14:
                    this.activity.onPhoneFailed();
                    break;
                case 15:
                    this.activity.onDialogDismiss();
                    break;
                case 16:
                    this.activity.onTrimMemory();
                    break;
                // The inner switch covers 18 to 52; codes outside both ranges reach no case, and
                // nothing happens.
                default:
                    switch (what) {
                        case 18:
                            this.activity.showError();
                            break;
                        case 19:
                            // arg1 carries the value for 19 and 20; obj is not read.
                            this.activity.reportConnectStop(message.arg1);
                            break;
                        case 20:
                            this.activity.reportConnectSuccess(message.arg1);
                            break;
                        // 21 to 24 are the retry codes AdManager posts when a fail count passes 3,
                        // for the connect, hour, disconnect and open slots in that order.
                        case 21:
                            this.activity.retryConnectAd();
                            break;
                        case 22:
                            this.activity.retryHourAd();
                            break;
                        case 23:
                            this.activity.retryDisconnectAd();
                            break;
                        case 24:
                            this.activity.retryOpenAd();
                            break;
                        // AdManager posts 26 600 ms after it finds a pending hour ad still held.
                        case 25:
                            this.activity.showOpenAd();
                            break;
                        case 26:
                            this.activity.showHourAd();
                            break;
                        // 27 to 30 load, and 33 to 36 reload, the same four slots in the same
                        // order as 21 to 24. In AdManager a reload differs only in stamping the
                        // start time first.
                        case 27:
                            this.activity.loadConnectAd();
                            break;
                        case 28:
                            this.activity.loadHourAd();
                            break;
                        case 29:
                            this.activity.loadDisconnectAd();
                            break;
                        case 30:
                            this.activity.loadOpenAd();
                            break;
                        case 31:
                            this.activity.onRetry();
                            break;
                        case 32:
                            this.activity.showPreparing();
                            break;
                        case 33:
                            this.activity.reloadConnectAd();
                            break;
                        case 34:
                            this.activity.reloadHourAd();
                            break;
                        case 35:
                            this.activity.reloadDisconnectAd();
                            break;
                        case 36:
                            this.activity.reloadOpenAd();
                            break;
                        case 37:
                            this.activity.onTrim();
                            break;
                        case 38:
                            this.activity.onTimeout();
                            break;
                        case 39:
                            this.activity.pollConnection();
                            break;
                        case 40:
                            this.activity.onProgressStep();
                            break;
                        case 41:
                            this.activity.showAppChangedAd();
                            break;
                        case 42:
                            this.activity.onShowDialog();
                            break;
                        case 43:
                            this.activity.onResume2();
                            break;
                        case 44:
                            this.activity.startLoadingAds();
                            break;
                        case 45:
                            this.activity.stopVpnIfRunning();
                            break;
                        case 46:
                            this.activity.onPause2();
                            break;
                        case 47:
                            this.activity.reconnect();
                            break;
                        // AdManager posts 48 and 49 when native or rewarded failures pass 3, and
                        // releaseNativeAd also posts 48.
                        case 48:
                            this.activity.loadNativeAd();
                            break;
                        case 49:
                            this.activity.loadRewardedAd();
                            break;
                        // LoadingViewCallback posts 50 two seconds after it fills the loading
                        // layer.
                        case 50:
                            this.activity.showBoostTexts();
                            break;
                        case 51:
                            this.activity.showBoost();
                            break;
                        case 52:
                            this.activity.requestBoostPop();
                            break;
                    }
            }
        } else {
            this.activity.onAddTimeCountdownTick();
        }
    }
}
