package de.lantario.yogavpn.shuhang;

import android.os.Handler;
import android.os.Message;

/**
 * Routes main-thread messages by their what code to the activity. Codes are shared with
 * AdManager's sendEmptyMessage calls, so renumbering one side breaks the other.
 */
class MessageHandler extends Handler {
    final BaseSessionActivity activity;

    MessageHandler(BaseSessionActivity baseSessionActivity) {
        this.activity = baseSessionActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        int i = message.what;
        // Code 17 is handled apart from the switch, so it never reaches the ranges below.
        if (i != 17) {
            switch (i) {
                case 0:
                    this.activity.onDestroyView();
                    break;
                case 1:
                    // A null URL is reported as the fixed string "connection_error" rather than
                    // passed through.
                    if (message.obj != null) {
                        this.activity.onUrlOpened((String) message.obj);
                        break;
                    } else {
                        this.activity.onUrlOpened("connection_error");
                        break;
                    }
                case 2:
                    this.activity.onClose();
                    break;
                case 3:
                    this.activity.hideLoading();
                    break;
                case 4:
                    this.activity.refreshServers();
                    break;
                case 5:
                    this.activity.onSaveState();
                    break;
                case 6:
                    // obj must be a String here or the cast throws.
                    this.activity.onMessageText((String) message.obj);
                    break;
                case 7:
                    this.activity.onSettingsChanged();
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
                    this.activity.onStop2();
                    break;
                case 12:
                    this.activity.onReconnect();
                    break;
                case 13:
                    this.activity.onRefresh();
                    break;
                case 14:
                    this.activity.onBackPressed2();
                    break;
                case 15:
                    this.activity.onDialogDismiss();
                    break;
                case 16:
                    this.activity.onTrimMemory();
                    break;
                // The nested switch covers 18 to 52; unlisted codes fall through and are ignored.
                default:
                    switch (i) {
                        case 18:
                            this.activity.showError();
                            break;
                        case 19:
                            // arg1 carries the value for codes 19 and 20; obj is unused for them.
                            this.activity.onStatusChanged(message.arg1);
                            break;
                        case 20:
                            this.activity.onItemSelected(message.arg1);
                            break;
                        case 21:
                            this.activity.onStartConnect();
                            break;
                        case 22:
                            this.activity.onStopConnect();
                            break;
                        case 23:
                            this.activity.onCreateHook();
                            break;
                        case 24:
                            this.activity.onConnectSuccess();
                            break;
                        case 25:
                            this.activity.setupAdapter();
                            break;
                        case 26:
                            this.activity.openMainScreen();
                            break;
                        case 27:
                            this.activity.onProxyStarted();
                            break;
                        case 28:
                            this.activity.onAdShown();
                            break;
                        case 29:
                            this.activity.onVpnPrepared();
                            break;
                        case 30:
                            this.activity.onLogin();
                            break;
                        case 31:
                            this.activity.onRetry();
                            break;
                        case 32:
                            this.activity.onAdClosed();
                            break;
                        case 33:
                            this.activity.onProxyStopped();
                            break;
                        case 34:
                            this.activity.onAdFailed();
                            break;
                        case 35:
                            this.activity.onTrafficUpdate();
                            break;
                        case 36:
                            this.activity.onLogout();
                            break;
                        case 37:
                            this.activity.onTrim();
                            break;
                        case 38:
                            this.activity.onTimeout();
                            break;
                        case 39:
                            this.activity.onPermissionGranted();
                            break;
                        case 40:
                            this.activity.onUserAgreed();
                            break;
                        case 41:
                            this.activity.showLoading();
                            break;
                        case 42:
                            this.activity.onShowDialog();
                            break;
                        case 43:
                            this.activity.onResume2();
                            break;
                        case 44:
                            this.activity.onRestore();
                            break;
                        case 45:
                            this.activity.initViews();
                            break;
                        case 46:
                            this.activity.onPause2();
                            break;
                        case 47:
                            this.activity.onStart2();
                            break;
                        case 48:
                            this.activity.onAccountLoaded();
                            break;
                        case 49:
                            this.activity.onPurchase();
                            break;
                        case 50:
                            this.activity.loadConfig();
                            break;
                        case 51:
                            this.activity.onNetworkChanged();
                            break;
                        case 52:
                            this.activity.bindListeners();
                            break;
                    }
            }
        } else {
            this.activity.onCheckUpdate();
        }
    }
}
