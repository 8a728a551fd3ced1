package de.lantario.yogavpn.shuhang;

import android.os.Handler;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Date;

import org.json.JSONObject;

public abstract class BaseSessionActivity extends AppCompatActivity {
    long startTime = 0;

    public Handler handler = new MessageHandler(this);

    protected void onHandleMessage(Message msg) {
    }

    protected void refreshServers() {
        fetchServerList();
    }

    protected void fetchServerList() {
        if (startTime == 0) {
            startTime = new Date().getTime();
        }

        String userId = VpnHelper.getUserId(this);
        Thread t = new Thread(new ServerListFetchTask(this, userId));
        t.start();
    }

    protected abstract void bindListeners();

    protected abstract void setupAdapter();

    protected abstract void initViews();

    protected abstract void onItemSelected(int position);

    protected void onRefresh() {
    }

    protected abstract void loadConfig();

    protected abstract void onStatusChanged(final int status);

    protected void onSaveState() {
    }

    protected void onSettingsChanged() {
    }

    protected void onAdRefresh() {
    }

    protected void onResume2() {
    }

    protected void onPause2() {
    }

    protected void onStart2() {
    }

    protected void onStop2() {
    }

    protected void onBackPressed2() {
    }

    protected void onReconnect() {
    }

    protected void onUrlOpened(String url) {
    }

    protected void onTrim() {
    }

    protected void onTrimMemory() {
    }

    protected void onMessageText(String text) {
    }

    protected void onClose() {
    }

    protected void onServerLoaded() {
    }

    protected void onCheckUpdate() {
    }

    protected void showError() {
    }

    protected abstract void onUserAgreed();

    protected abstract void onPermissionGranted();

    protected abstract void openMainScreen();

    protected void onServerError() {
    }

    protected abstract void onNetworkChanged();

    protected abstract void onTimeout();

    protected abstract void onRetry();

    protected abstract void onProxyStarted();

    protected abstract void onProxyStopped();

    protected abstract void onVpnPrepared();

    protected abstract void onTrafficUpdate();

    protected abstract void onAdShown();

    protected abstract void onAdClosed();

    protected abstract void onAdFailed();

    protected abstract void onAccountLoaded();

    protected abstract void onLogin();

    protected abstract void onLogout();

    protected abstract void onPurchase();

    protected abstract void onRestore();

    protected abstract void onConnectionLost();

    protected void onCreateHook() {
    }

    protected void onDestroyView() {
    }

    protected void showLoading() {
    }

    protected void hideLoading() {
    }

    protected void onDialogDismiss() {
    }

    protected void onConnectSuccess() {
    }

    protected void onStartConnect() {
    }

    protected void onStopConnect() {
    }

    protected void onShowDialog() {
    }

    final void createUser() {
        try {
            String jsonData;

            if (VpnHelper.useSampleData) {
                jsonData = "{\"error_code\":0,\"error_msg\":\"success\",\"data\":{\"user_id\":\"00000000-0000-0000-0000-000000000000\",\"n_free_connect\":0,\"is_need_phone\":0,\"group\":0,\"loading_time\":\"2000\",\"connect_timeout\":10,\"transport_protocol\":\"udp\",\"password\":\"PASSWORD_PLACEHOLDER\",\"method\":\"aes-256-cfb\"}}";
            } else {
                jsonData = HttpClient.fetch("https://api.vpn-app.example/v5/create-user?" +
                        "app_version=" + VpnHelper.getAppVersionCode(this));
            }

            if (jsonData.length() > 0) {
                JSONObject jObj = new JSONObject(jsonData);
                int errorCode = jObj.getInt("error_code");
                if (errorCode == 0) {
                    VpnHelper.saveUserInfo(jsonData, this);
                    handler.sendEmptyMessage(4);
                    return;
                }
            }

            handler.sendEmptyMessage(5);
        } catch (Exception e) {
            handler.sendEmptyMessage(5);
        }
    }

    protected void createUserInBackground() {
        Thread t = new Thread(new CreateUserTask(this));
        t.start();
    }
}
