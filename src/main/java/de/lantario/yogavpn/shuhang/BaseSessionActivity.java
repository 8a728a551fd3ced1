/*
 * Base activity for screens that call the backend: it owns a handler and starts two background
 * jobs that report back through it. fetchServerList stamps startTime on its first call and runs
 * ServerListFetchTask on a new thread. createUserInBackground runs CreateUserTask, which calls
 * createUser off the UI thread. Both jobs report only by posting numbered messages to handler,
 * never by touching views. Subclasses must implement the abstract ad, boost and connection hooks;
 * the other hooks do nothing unless overridden.
 */
package de.lantario.yogavpn.shuhang;

import android.os.Handler;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Date;

import org.json.JSONObject;

public abstract class BaseSessionActivity extends AppCompatActivity {
    /**
     * Time in milliseconds of the first server-list fetch, with 0 meaning none yet;
     * ServerListFetchTask compares a failure's time against it to decide whether 3 seconds have
     * passed.
     */
    long startTime = 0;

    /**
     * Built from this activity; the worker threads post all their results here.
     */
    public Handler handler = new MessageHandler(this);

    protected void onHandleMessage(Message msg) {
    }

    protected void refreshServers() {
        fetchServerList();
    }

    protected void fetchServerList() {
        // Set only once, so every later refresh measures elapsed time from the first attempt, not
        // from the latest one.
        if (startTime == 0) {
            startTime = new Date().getTime();
        }

        // The user id is read on the calling thread and handed to the task as a fixed value.
        String userId = VpnHelper.getUserId(this);
        // A fresh thread for each call, so overlapping calls run concurrent fetches that each post
        // their own result.
        Thread t = new Thread(new ServerListFetchTask(this, userId));
        t.start();
    }

    protected abstract void requestBoostPop();

    protected abstract void showOpenAd();

    protected abstract void stopVpnIfRunning();

    protected abstract void reportConnectSuccess(int serverId);

    protected void onPhoneSent() {
    }

    protected abstract void showBoostTexts();

    protected abstract void reportConnectStop(final int seconds);

    protected void onUserCreateFailed() {
    }

    protected void onServerListFailed() {
    }

    protected void onAdRefresh() {
    }

    protected void onResume2() {
    }

    protected void onPause2() {
    }

    protected void reconnect() {
    }

    protected void onConnectProgress() {
    }

    protected void onPhoneFailed() {
    }

    protected void onConnectWaitOver() {
    }

    protected void onConnectFailed(String reason) {
    }

    protected void onTrim() {
    }

    protected void onTrimMemory() {
    }

    protected void onServerListLoaded(String json) {
    }

    protected void onConnectFinished() {
    }

    protected void onServerLoaded() {
    }

    protected void onAddTimeCountdownTick() {
    }

    protected void showError() {
    }

    protected abstract void onProgressStep();

    protected abstract void pollConnection();

    protected abstract void showHourAd();

    protected void onServerError() {
    }

    protected abstract void showBoost();

    protected abstract void onTimeout();

    protected abstract void onRetry();

    protected abstract void loadConnectAd();

    protected abstract void reloadConnectAd();

    protected abstract void loadDisconnectAd();

    protected abstract void reloadDisconnectAd();

    protected abstract void loadHourAd();

    protected abstract void showPreparing();

    protected abstract void reloadHourAd();

    protected abstract void loadNativeAd();

    protected abstract void loadOpenAd();

    protected abstract void reloadOpenAd();

    protected abstract void loadRewardedAd();

    protected abstract void startLoadingAds();

    protected abstract void onConnectionLost();

    protected void retryDisconnectAd() {
    }

    protected void requestVpnStart() {
    }

    protected void showAppChangedAd() {
    }

    protected void onCountdownTick() {
    }

    protected void onDialogDismiss() {
    }

    protected void retryOpenAd() {
    }

    protected void retryConnectAd() {
    }

    protected void retryHourAd() {
    }

    protected void onShowDialog() {
    }

    /**
     * Runs on CreateUserTask's worker thread and blocks on the network call. Success needs a
     * non-empty reply whose error_code is 0: the raw JSON is saved through VpnHelper and message 4
     * is posted. An empty reply, a nonzero code, malformed JSON or a missing error_code (getInt
     * throws) all post message 5 instead.
     */
    final void createUser() {
        try {
            String jsonData;

            // With sample data switched on, a fixed reply replaces the network request, so the
            // success path runs offline.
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

            // Reached for an empty reply or a nonzero error_code.
            handler.sendEmptyMessage(5);
        } catch (Exception e) {
            handler.sendEmptyMessage(5);
        }
    }

    /**
     * Returns at once; the outcome arrives later as message 4 or 5 on handler.
     */
    protected void createUserInBackground() {
        Thread t = new Thread(new CreateUserTask(this));
        t.start();
    }
}
