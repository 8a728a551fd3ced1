/*
 * Runs the main screen of the VPN client. It binds to the VPN service through
 * VpnServiceConnection, loads the server list, and drives connecting through handler messages,
 * showing one of three layouts: not connected, connecting or connected. Connection state is shared
 * through static VpnHelper fields: connectState is 0 when idle, 1 when connecting and 2 when
 * connected, alongside serverIndex, serverList and progressPercent. Ads go to AdManager and
 * dialogs to DialogManager. The server config is pushed only once both the service and a good
 * payload exist, so both onServerListLoaded and onServiceAttached can trigger the push, whichever
 * comes second.
 */
package de.lantario.yogavpn.shuhang;

import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.VpnService;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import analytics.events.tracking.EventTracker;

import com.bumptech.glide.Glide;
import com.kochava.base.Tracker;

import de.lantario.yogavpn.R;

import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DPMainActivity extends BaseSessionActivity implements View.OnClickListener, VpnServiceConnection.ServiceCallback {
    /**
     * Set once in onCreate through bindVpnService. The stats interval is changed through it, and
     * it is disconnected in onDestroy.
     */
    private VpnServiceConnection serviceConnection;
    /**
     * Running totals in KB, taken from the latest stats callback. Their sum is reported on stop
     * and on disconnect, and both are zeroed when a new connection is reported finished.
     */
    private long uploadKb = 0;
    private long downloadKb = 0;
    /**
     * Guards onConnectFinished so it sets the 500 ms stats interval only if onStart has not
     * already done so.
     */
    private boolean statsIntervalStarted = false;
    /**
     * Last payload whose error_code was 0. onServiceAttached pushes it to the service only when it
     * is non-empty.
     */
    private String serverJson = "";
    private TextView vipLabel;


    public ImageView serverLoadingImage;


    public RelativeLayout bannerLayout;

    public DialogManager dialogManager;

    public ImageView boostImage;

    public AdManager connectionController;

    /**
     * Set by onConnectWaitOver. Once set, onConnectProgress can finish a connection without
     * waiting for a connect ad.
     */
    private boolean connectPending = false;

    /**
     * Null until onServiceAttached and again after onDisconnected. Many calls on it sit inside try
     * blocks, so a missing service is silently skipped.
     */
    private com.github.shadowsocks.q.c_2 vpnService;
    /**
     * Epoch milliseconds. A value of 0 means startVpnService has not started the current attempt
     * yet, and onConnectProgress branches on it.
     */
    private long connectStartTime = 0;
    private long connectEndTime = 0;
    /**
     * Asks onConnectProgress to queue message 0 on its next pass. scheduleRefresh sets it too.
     */
    private boolean needRefresh = false;
    /**
     * Makes requestVpnStart act only once per attempt. startConnect clears it.
     */
    private boolean vpnPermissionRequested = false;
    /**
     * Cleared in onStop only when the whole app leaves the foreground. onResume uses it to tell a
     * return from background apart from a switch between this app's own screens.
     */
    private boolean inForeground = true;
    /**
     * Keeps message 38 to a single queueing per attempt in onConnectProgress.
     */
    private boolean vpnCheckScheduled = false;
    /**
     * connectInProgress and waitingForVpn are the two stages of the background connect done in
     * pollConnection. The first means a start was requested; the second means the service then
     * reported p1.
     */
    private boolean connectInProgress = false;
    private boolean waitingForVpn = false;
    /**
     * Per-tick increment used by onProgressStep, computed in onConnectProgress so the progress
     * reaches 1000 in about four ticks.
     */
    private int progressStep = 0;

    /**
     * Set in onCreate when VPN permission is already granted. pollConnection consumes it once.
     */
    private boolean vpnPrepared = false;
    /**
     * boostPopShown stops the boost pop from appearing more than once. boostPopPending marks that
     * a pop was asked for while connected and is waiting for a rewarded ad.
     */
    private boolean boostPopShown = false;
    private boolean boostPopPending = false;
    /**
     * Seconds counted by onCountdownTick while connected, shown through
     * DialogManager.updateDurationText.
     */
    private int connectedSeconds = 0;

    /**
     * Creates the connection and hands this activity as the callback target, so onServiceAttached,
     * onStatsUpdated and onStateChanged arrive here.
     */
    private void bindVpnService() {
        serviceConnection = new VpnServiceConnection(true);
        serviceConnection.connect(this, this);
    }

    /**
     * Full reset to idle. It clears waitingForVpn so pollConnection stops watching, and sets
     * connectState 0 before the UI changes. A failure from W0 is swallowed so the layout still
     * resets. serverIndex becomes -1 only after showNotConnected has run.
     */
    private void stopVpnAndReset(boolean timeout) {
        try {
            this.waitingForVpn = false;
            VpnHelper.connectState = 0;
            try {
                if (this.vpnService != null) {
                    this.vpnService.W0();
                }
            } catch (Exception e) {
            }

            showNotConnected(timeout);
            VpnHelper.serverIndex = -1;
        } catch (Exception e2) {
        }
    }

    /**
     * Unlike stopVpnAndReset, this leaves connectState, serverIndex and the layout untouched. Only
     * the service call and the waitingForVpn flag change.
     */
    private void stopVpnService() {
        try {
            this.waitingForVpn = false;
            if (this.vpnService != null) {
                this.vpnService.W0();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Begins a connect attempt for serverList entry index, where 0 is the best-server slot. The
     * start probe reads serverList.get(index) before any state check, so an out-of-range index
     * throws here. When the phone requirement is unmet, the phone input dialog is shown and no
     * state changes.
     */
    private void startConnect(int index) {
        EventTracker.track(this, "start_connect");
        VpnHelper.sendProbe(this, "connect_start", 0L, 0L, "", 0L, 0.0f, VpnHelper.serverList.get(index).getServiceId());
        // connectState 1 means an attempt is already running. A second tap only shows a toast and
        // leaves the current attempt untouched.
        if (VpnHelper.connectState == 1) {
            Toast.makeText(this, "Connecting, please wait", Toast.LENGTH_SHORT).show();
            return;
        }
        SharedPreferences prefs = getSharedPreferences(VpnHelper.prefsName, 0);
        // The connect proceeds when need_phone is not 1 or the phone has already been sent. For
        // example, need_phone 1 with has_send_phone false falls through to showInputPhone.
        if (prefs.getInt("need_phone", 0) != 1 || prefs.getBoolean("has_send_phone", false)) {
            // Every per-attempt flag and timer is reset here. connectStartTime 0 keeps
            // onConnectProgress in its pre-start branch until startVpnService runs.
            this.connectInProgress = false;
            this.waitingForVpn = false;
            this.vpnCheckScheduled = false;
            this.connectPending = false;
            this.vpnPermissionRequested = false;
            this.needRefresh = false;
            this.connectStartTime = 0;
            this.connectedSeconds = 0;
            VpnHelper.serverIndex = index;
            VpnHelper.connectState = 1;
            VpnHelper.progressPercent = 0;
            VpnHelper.progressTicks = 0;
            // Message 11 drives the 100 ms progress loop in onConnectProgress. Message 12 is queued 13200 ms
            // out for the same attempt.
            this.handler.sendEmptyMessageDelayed(11, 100);
            this.handler.sendEmptyMessageDelayed(12, 13200);
            // For slot 0, if T0 is false or throws, nothing else happens here. onConnectProgress
            // keeps checking T0 on each 100 ms pass and adopts i1 once it becomes true.
            if (index == 0) {
                showConnecting();
                try {
                    // Index 0 stands for the best server picked by the service
                    if (this.vpnService.T0()) {
                        // Slot 0 is overwritten with the fields of the server the service picked.
                        // Later reads of slot 0 then show that server, while serverIndex points at
                        // the real entry.
                        VpnHelper.serverIndex = this.vpnService.i1();
                        VpnHelper.serverList.get(0).setServiceId(VpnHelper.serverList.get(this.vpnService.i1()).getServiceId());
                        VpnHelper.serverList.get(0).setIp(VpnHelper.serverList.get(this.vpnService.i1()).getIp());
                        VpnHelper.serverList.get(0).setCountry(VpnHelper.serverList.get(this.vpnService.i1()).getCountry());
                        VpnHelper.serverList.get(0).setCity(VpnHelper.serverList.get(this.vpnService.i1()).getCity());
                        VpnHelper.serverList.get(0).setIcon(VpnHelper.serverList.get(this.vpnService.i1()).getIcon());
                        // Remember the picked server so pollConnection can reconnect to it
                        // later without a fresh pick.
                        prefs.edit().putInt("best_id", VpnHelper.serverList.get(this.vpnService.i1()).getServiceId()).commit();
                        prefs.edit().putString("best_ip", VpnHelper.serverList.get(this.vpnService.i1()).getIp()).commit();
                        scheduleRefresh();
                    }
                } catch (Exception e) {
                }
            } else {
                // Repeats the assignment made above, so serverIndex is the tapped index for a
                // regular server.
                VpnHelper.serverIndex = index;
                showConnecting();
                scheduleRefresh();
            }
            return;
        }
        this.dialogManager.showInputPhone();
    }

    /**
     * The index is not used. Every stop tap opens the disconnect dialog, and the actual stop
     * happens elsewhere.
     */
    private void onStopClicked(int index) {
        this.dialogManager.showDisconnectNew();
    }

    /**
     * While connected, connectState 2, the server list is not reloaded.
     */
    private void refreshServerList(boolean showLoading) {
        if (VpnHelper.connectState != 2) {
            if (showLoading) {
                showServerLoading();
            }
            // An empty user id means a user must be created first. Otherwise the server list is
            // fetched directly.
            if (VpnHelper.getUserId(this).length() == 0) {
                createUserInBackground();
            } else {
                fetchServerList();
            }
        }
    }

    /**
     * Queues message 0 right away and also leaves needRefresh set, so onConnectProgress sends
     * message 0 again on its next pre-start pass.
     */
    private void scheduleRefresh() {
        this.needRefresh = true;
        this.handler.sendEmptyMessage(0);
    }

    /**
     * Sends the stored payload to the service through N0 and then runs checkVpnPermission.
     * Exceptions are printed and do not propagate.
     */
    private void pushServerConfig() {
        try {
            if (this.vpnService != null) {
                this.vpnService.N0(this.serverJson);
                checkVpnPermission();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tears down the current connection without the report screen, sets serverIndex from P0 and
     * shows the list spinner. Message 47 is delayed 2000 ms, the same delay restartConnect uses
     * after a disconnect. If vpnService is null, the exception stops the method after
     * disconnectVpn.
     */
    private void repairConnection() {
        VpnHelper.sendProbe(this, "click_repair", 0L, 0L, "", 0L, 0.0f, 0);
        EventTracker.track(this, "click_repair");
        try {
            disconnectVpn(false);
            VpnHelper.serverIndex = this.vpnService.P0();
            showServerLoading();
            this.handler.sendEmptyMessageDelayed(47, 2000);
        } catch (Exception e) {
        }
    }

    private void openServerSelector() {
        // Request code 300. onActivityResult here only handles 100, so the result is passed to the
        // superclass.
        startActivityForResult(new Intent(this, YGServerActivity.class), 300);
    }

    /**
     * Switches to the connected layout and saves the current server under index, now_map,
     * now_country and now_city. onServiceAttached reads index back when it restores a running
     * session. offset seeds the add-time text, and message 3 after 1000 ms starts the tick chain
     * that onCountdownTick continues.
     */
    private void showConnected(int offset) {
        this.boostImage.setVisibility(View.GONE);
        VpnHelper.connectedLayout.setVisibility(View.VISIBLE);
        VpnHelper.connectLayout.setVisibility(View.GONE);
        VpnHelper.notConnectedLayout.setVisibility(View.GONE);
        VpnHelper.timerLayout.setVisibility(View.VISIBLE);
        VpnHelper.repairLayout.setVisibility(View.VISIBLE);
        VpnHelper.logoImage.clearAnimation();
        SharedPreferences prefs = getSharedPreferences(VpnHelper.prefsName, 0);
        prefs.edit().putInt("index", VpnHelper.serverIndex).commit();
        prefs.edit().putString("now_map", VpnHelper.serverList.get(VpnHelper.serverIndex).getIcon()).commit();
        prefs.edit().putString("now_country", VpnHelper.serverList.get(VpnHelper.serverIndex).getCountry()).commit();
        prefs.edit().putString("now_city", VpnHelper.serverList.get(VpnHelper.serverIndex).getCity()).commit();
        DialogManager.updateAddTimeText(VpnHelper.serverIndex, offset);
        DialogManager.updateDurationText(0);
        this.handler.sendEmptyMessageDelayed(3, 1000);
        Map<String, Integer> mapping = new HashMap<>();
        // The names must match the server's icon exactly to find a map image; others show the plain map.
        String[] names = {"America", "France", "Germany", "India"};
        int[] flags = {R.mipmap.mj_map_america, R.mipmap.mj_map_france, R.mipmap.mj_map_germany, R.mipmap.mj_map_india};
        for (int i = 0; i < names.length; i++) {
            mapping.put(names[i], flags[i]);
        }
        // For example, an icon of "Germany" shows mj_map_germany, while an icon of "Spain" or null
        // returns no entry and shows mj_map_random.
        Integer map = mapping.get(VpnHelper.serverList.get(VpnHelper.serverIndex).getIcon());
        VpnHelper.flagImage.setImageResource(map != null ? map : R.mipmap.mj_map_random);
        VpnHelper.regionText.setText(VpnHelper.serverList.get(VpnHelper.serverIndex).getCity());
        if (VpnHelper.serverList.get(VpnHelper.serverIndex).isVip()) {
            this.vipLabel.setVisibility(View.VISIBLE);
        } else {
            this.vipLabel.setVisibility(View.GONE);
        }
        this.connectionController.refreshButton();
    }

    /**
     * A repeat count of 900000000 at 1000 ms per turn keeps the logo spinning for the whole
     * attempt. The connecting layout is the only one of the three left visible.
     */
    private void showConnecting() {
        ObjectAnimator rotate = ObjectAnimator.ofFloat(VpnHelper.logoImage, "rotation", 0.0f, 360.0f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(1000);
        rotate.setRepeatCount(900000000);
        rotate.start();
        VpnHelper.connectedLayout.setVisibility(View.GONE);
        VpnHelper.connectLayout.setVisibility(View.VISIBLE);
        VpnHelper.notConnectedLayout.setVisibility(View.GONE);
    }

    /**
     * Views go into static VpnHelper fields so the show methods and helpers can reach them without
     * a reference to this activity. It must run before refreshServerList because showServerLoading
     * uses serverLoadingImage.
     */
    private void initViews() {
        setContentView(R.layout.yg_main);

        this.bannerLayout = (RelativeLayout) findViewById(R.id.sh_main_layout_banner);
        VpnHelper.notConnectedLayout = (RelativeLayout) findViewById(R.id.sh_main_layout_not_connected);

        VpnHelper.startLayout = (RelativeLayout) findViewById(R.id.sh_main_layout_not_connected_start);
        VpnHelper.startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  // Connects to whatever selectedServer holds when tapped, not to the value at
                  // setup time.
                  startConnect(VpnHelper.selectedServer);
            }
        });
        VpnHelper.titleView = (TextView) findViewById(R.id.sh_main_layout_not_connected_text);
        VpnHelper.labelText = (TextView) findViewById(R.id.sh_main_text_app_count);
        VpnHelper.connectLayout = (RelativeLayout) findViewById(R.id.sh_main_layout_connecting);
        VpnHelper.logoImage = (ImageView) findViewById(R.id.sh_main_layout_connecting_image);
        VpnHelper.connectedLayout = (RelativeLayout) findViewById(R.id.sh_main_layout_connected);
        VpnHelper.stopLayout = (RelativeLayout) findViewById(R.id.sh_main_layout_connected_stop);
        VpnHelper.stopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                   onStopClicked(0);
            }
        });
        VpnHelper.timerLayout = (RelativeLayout) findViewById(R.id.sh_main_layout_time);
        VpnHelper.repairLayout = (RelativeLayout) findViewById(R.id.sh_main_layout_repair);
        VpnHelper.timeText = (TextView) findViewById(R.id.sh_main_text_time);
        VpnHelper.loadingText = (TextView) findViewById(R.id.sh_main_text_progress);
        VpnHelper.actionButton = (Button) findViewById(R.id.sh_main_button_add_time);
        VpnHelper.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectionController.onAddHourClick();
            }
        });

        VpnHelper.uploadText = (TextView) findViewById(R.id.sh_main_text_flow_up);
        VpnHelper.downloadText = (TextView) findViewById(R.id.sh_main_text_flow_down);
        Button repair = (Button) findViewById(R.id.sh_main_button_repair);
        repair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                repairConnection();
            }
        });
        VpnHelper.flagImage = (ImageView) findViewById(R.id.sh_main_image_map);
        VpnHelper.regionText = (TextView) findViewById(R.id.sh_main_text_region);
        RelativeLayout countryLayout = (RelativeLayout) findViewById(R.id.sh_main_country);
        countryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changing the server mid-attempt is blocked. The selector opens both when idle
                // and when connected.
                if (VpnHelper.connectState == 1) {
                    Toast.makeText(DPMainActivity.this, "Connecting, please wait", Toast.LENGTH_SHORT).show();
                }else {
                    openServerSelector();
                }

            }
        });
        RelativeLayout appLayout = (RelativeLayout) findViewById(R.id.sh_main_app);
        appLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DPMainActivity.this, YGAppActivity.class));
            }
        });

        Button settingBtn = (Button) findViewById(R.id.sh_main_setting_button);
        settingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DPMainActivity.this, YGSettingActivity.class));
            }
        });

        this.serverLoadingImage = (ImageView) findViewById(R.id.sh_main_server_loading_image);
        this.boostImage = (ImageView) findViewById(R.id.sh_main_layout_connected_stop_boost_image);
        this.vipLabel = (TextView) findViewById(R.id.yg_main_vip);
        VpnHelper.durationText = (TextView) findViewById(R.id.sh_main_layout_connected_time);
    }

    /**
     * timeout only picks the title text. The layout changes are the same either way.
     */
    private void showNotConnected(boolean timeout) {
        if (timeout) {
            VpnHelper.titleView.setText("Connection timeout,please retry or\nselect other regions");
        } else {
            VpnHelper.titleView.setText("Start");
        }
        VpnHelper.connectedLayout.setVisibility(View.GONE);
        VpnHelper.connectLayout.setVisibility(View.GONE);
        VpnHelper.notConnectedLayout.setVisibility(View.VISIBLE);
        VpnHelper.timerLayout.setVisibility(View.GONE);
        VpnHelper.repairLayout.setVisibility(View.GONE);
        VpnHelper.logoImage.clearAnimation();
    }

    /**
     * Only made visible here. onServerListLoaded, reconnect and onServiceAttached hide it again.
     */
    private void showServerLoading() {
        this.serverLoadingImage.setVisibility(View.VISIBLE);
        ObjectAnimator rotate = ObjectAnimator.ofFloat(this.serverLoadingImage, "rotation", 0.0f, 360.0f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(1000);
        rotate.setRepeatCount(100000000);
        rotate.start();
    }

    /**
     * Acts only when idle. When p1 and I0 are both false and VpnService.prepare returns null,
     * meaning permission is already granted, message 39 is queued after 100 ms. With no
     * permission, nothing is queued and no dialog opens.
     */
    private void checkVpnPermission() {
        try {
            if (VpnHelper.connectState == 0) {
                if (!this.vpnService.p1()) {
                    if (!this.vpnService.I0() && VpnService.prepare(this) == null) {
                        this.handler.sendEmptyMessageDelayed(39, 100);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs at most once per attempt, since it stamps connectStartTime first. A second call from
     * requestVpnStart or onActivityResult does nothing until startConnect resets the time to 0.
     */
    private void startVpnService() {
        if (this.connectStartTime <= 0) {
            this.connectStartTime = new Date().getTime();
            try {
                // For the best-server slot, nothing is started again if the service already
                // reports p1. The start time stays set, so onConnectProgress moves on to waiting.
                if (VpnHelper.serverIndex == 0) {
                    if (this.vpnService.p1()) {
                        return;
                    }
                }
                SharedPreferences prefs = getSharedPreferences(VpnHelper.prefsName, 0);
                // Stored apps win. Without them, the current in-memory set is saved as the first
                // stored value, so both sides match after this step.
                if (prefs.contains("apps")) {
                    VpnHelper.unproxiedApps = new HashSet<>(prefs.getStringSet("apps", new HashSet<>()));
                } else {
                    prefs.edit().putStringSet("apps", VpnHelper.unproxiedApps).commit();
                }
                // Joins the set with commas, for example {"a","b"} becomes "a,b". An empty set
                // gives "". The order follows the set's iteration.
                Enumeration<String> e = Collections.enumeration(VpnHelper.unproxiedApps);
                String appList = "";
                int i = 0;
                while (e.hasMoreElements()) {
                    if (i > 0) {
                        appList = appList + ",";
                    }
                    appList = appList + e.nextElement();
                    i++;
                }
                // Unset prefs fall back to the literal defaults shown. The port is always 443
                // here.
                this.vpnService.a1(VpnHelper.serverList.get(VpnHelper.serverIndex).getServiceId(), VpnHelper.serverList.get(VpnHelper.serverIndex).getIp(), prefs.getString("password", "password"), prefs.getString("method", "aes-256-cfb"), 443, appList);
            } catch (Exception e2) {
                // Message 1 carries the failure text in obj, the same form requestVpnStart,
                // onConnectProgress and onActivityResult use for their failures.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = e2.toString();
                this.handler.sendMessage(msg);
            }
        }
    }

    @Override
    protected void onServerListFailed() {
        super.onServerListFailed();
        Toast.makeText(this, "Load failed", Toast.LENGTH_SHORT).show();
        refreshServerList(false);
    }

    @Override
    protected void onServerListLoaded(String payload) {
        super.onServerListLoaded(payload);
        VpnHelper.sendProbe(this, "server_load_complete", 0L, 0L, "", 0L, 0.0f, 0);
        this.serverLoadingImage.setVisibility(View.GONE);
        this.serverLoadingImage.clearAnimation();
        if (VpnHelper.connectState != 2) {
            try {
                if (new JSONObject(payload).getInt("error_code") == 0) {
                    this.serverJson = payload;
                    VpnHelper.parseServerList(payload, this);
                    showNotConnected(false);
                    pushServerConfig();
                } else {
                    this.handler.sendEmptyMessage(7);
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.handler.sendEmptyMessage(7);
            }
        }
    }

    @Override
    protected void stopVpnIfRunning() {
        try {
            if (this.vpnService != null && this.vpnService.p1()) {
                stopVpnService();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
    }

    @Override
    protected void retryConnectAd() {
        super.retryConnectAd();
        this.connectionController.retryConnectAd();
    }

    @Override
    protected void retryHourAd() {
        super.retryHourAd();
        this.connectionController.retryHourAd();
    }

    @Override
    protected void retryOpenAd() {
        super.retryOpenAd();
        this.connectionController.retryOpenAd();
    }

    @Override
    protected void retryDisconnectAd() {
        super.retryDisconnectAd();
        this.connectionController.retryDisconnectAd();
    }

    @Override
    protected void showOpenAd() {
        this.dialogManager.setOpenLoadingCancelable();
        if (this.connectionController != null) {
            this.connectionController.showOpenAd();
        }
    }

    @Override
    protected void reportConnectSuccess(int serverId) {
        // The reported duration is connectEndTime minus connectStartTime, both in milliseconds.
        VpnHelper.sendProbe(this, "connect_success", 0L, this.connectEndTime - this.connectStartTime, "", 0L, 0.0f, serverId);
        EventTracker.track(this, "connect_success");
        Tracker.sendEvent(new Tracker.Event(10));
    }

    @Override
    protected void onPhoneFailed() {
        super.onPhoneFailed();
        this.dialogManager.showNetworkError();
    }

    @Override
    protected void onPhoneSent() {
        super.onPhoneSent();
        this.dialogManager.onPhoneSent();
    }

    @Override
    protected void reportConnectStop(int seconds) {
        // Reports seconds and total traffic in KB, which is the upload plus download totals from
        // onStatsUpdated.
        VpnHelper.sendTraffic(this, "connect_stop", 0L, 0L, "", seconds, this.uploadKb + this.downloadKb);
        EventTracker.track(this, "stop_connect");
    }

    @Override
    protected void requestBoostPop() {
        if (VpnHelper.connectState == 2) {
            this.boostPopPending = true;
        }
    }

    @Override
    protected void requestVpnStart() {
        super.requestVpnStart();
        if (!this.vpnPermissionRequested) {
            this.vpnPermissionRequested = true;
            // Ask for VPN permission first if the system has not granted it yet
            Intent intent = VpnService.prepare(this);
            if (intent != null) {
                try {
                    startActivityForResult(intent, 100);
                } catch (Exception e) {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = e.toString();
                    this.handler.sendMessage(msg);
                }
            } else {
                startVpnService();
            }
        }
    }

    @Override
    protected void showHourAd() {
        this.dialogManager.setOpenLoadingCancelable();
        if (this.connectionController != null) {
            this.connectionController.showHourAd();
        }
    }

    @Override
    protected void showAppChangedAd() {
        this.dialogManager.setAppChangedCancelable();
        if (this.connectionController != null) {
            EventTracker.track(this, "try_ad_setting");
            VpnHelper.sendReport(this, "try_ad_setting", "", 0L);
            this.connectionController.showOpenAd();
        }
    }

    @Override
    protected void onCountdownTick() {
        super.onCountdownTick();
        try {
            if (this.vpnService != null && VpnHelper.connectState == 2) {
                int e = this.vpnService.C0();
                if (e > 0 && this.vpnService.p1()) {
                    // The boost pop is shown only once, and only when a rewarded ad is ready.
                    // Otherwise boostPopPending stays set for a later pass.
                    if (this.boostPopPending) {
                        if (this.connectionController.hasRewardedAd()) {
                            this.boostPopPending = false;
                            this.boostPopShown = true;
                            this.dialogManager.showBoostPop();
                        }
                    }
                    this.connectedSeconds++;
                    DialogManager.updateDurationText(this.connectedSeconds);
                    DialogManager.updateAddTimeText(VpnHelper.serverIndex, e);
                    this.handler.sendEmptyMessage(18);
                    this.handler.sendEmptyMessageDelayed(3, 1000);
                } else {
                    // A timeout title is shown only when C0 returned exactly 0. A negative value,
                    // or a lost p1 with time left, shows the plain Start title.
                    stopVpnAndReset(e == 0);
                }
            }
        } catch (Exception e2) {
        }
    }

    @Override
    protected void showBoostTexts() {
        this.dialogManager.showBoostTexts();
    }

    @Override
    protected void reconnect() {
        super.reconnect();
        this.serverLoadingImage.setVisibility(View.GONE);
        this.serverLoadingImage.clearAnimation();
        Map<String, Integer> mapping = new HashMap<>();
        String[] names = {"America", "France", "Germany", "India"};
        int[] flags = {R.mipmap.mj_map_america, R.mipmap.mj_map_france, R.mipmap.mj_map_germany, R.mipmap.mj_map_india};
        for (int i = 0; i < names.length; i++) {
            mapping.put(names[i], flags[i]);
        }
        // Slot 0 uses ic_map_random, a different image from the mj_map_random fallback used for
        // unknown icons.
        if (VpnHelper.selectedServer == 0) {
            VpnHelper.flagImage.setImageResource(R.mipmap.ic_map_random);
        } else {
            Integer map = mapping.get(VpnHelper.serverList.get(VpnHelper.selectedServer).getIcon());
            VpnHelper.flagImage.setImageResource(map != null ? map : R.mipmap.mj_map_random);
        }
        // Connect right away to the server index held in selectedServer, where 0 means the random or
        // best slot.
        startConnect(VpnHelper.selectedServer);
    }

    @Override
    protected void onConnectProgress() {
        super.onConnectProgress();
        if (VpnHelper.connectState == 1) {
            try {
                // Each pass of this loop runs about every 100 ms while connectState is 1, the state set
                // when connecting. It advances the tick count and adds a random amount to the
                // percentage.
                VpnHelper.progressTicks += 100;
                VpnHelper.progressPercent += VpnHelper.randomInRange(10, 31);
                if (VpnHelper.progressPercent > 990) {
                    VpnHelper.progressPercent = 990;
                }
                DialogManager.updateLoadingText(VpnHelper.serverIndex);
                if (this.connectStartTime == 0) {
                    // Before the start, a T0 result is adopted only if permission has not yet been
                    // requested. i1 then becomes serverIndex and is saved as best_id and best_ip,
                    // matching startConnect for slot 0.
                    if (this.vpnService != null && this.vpnService.T0() && !this.vpnPermissionRequested) {
                        VpnHelper.serverIndex = this.vpnService.i1();
                        this.needRefresh = true;
                        SharedPreferences prefs = getSharedPreferences(VpnHelper.prefsName, 0);
                        prefs.edit().putInt("best_id", VpnHelper.serverList.get(this.vpnService.i1()).getServiceId()).commit();
                        prefs.edit().putString("best_ip", VpnHelper.serverList.get(this.vpnService.i1()).getIp()).commit();
                    }
                    if (this.needRefresh) {
                        this.needRefresh = false;
                        this.handler.sendEmptyMessage(0);
                    }
                    this.handler.sendEmptyMessageDelayed(11, 100);
                }
                // Once the start time is set, wait until the service reports a usable connection.
                // The progress can then be finished, either once a connect ad is ready or once
                // onConnectWaitOver has marked the connection pending.
                if (this.connectStartTime > 0) {
                    if (!this.vpnService.I0()) {
                        if (!this.vpnService.p1()) {
                            Message msg = new Message();
                            msg.what = 1;
                            // This failure path fires when the service has started but p1 is false
                            // on a check.
                            msg.obj = "vpn service 判断连接断开";
                            this.handler.sendMessage(msg);
                            return;
                        }
                        this.connectionController.ensureConnectAd();
                        this.connectionController.startLoadingAds();
                        if (!this.vpnCheckScheduled) {
                            this.vpnCheckScheduled = true;
                            this.handler.sendEmptyMessageDelayed(38, 1000);
                        }
                        if (this.connectionController.hasConnectAd()) {
                            // Finish the remaining progress in four steps
                            int remaining = 1000 - VpnHelper.progressPercent;
                            this.progressStep = remaining / 4;
                            if (remaining % 4 != 0) {
                                this.progressStep++;
                            }
                            this.handler.sendEmptyMessageDelayed(40, 100);
                            return;
                        }
                        if (this.connectPending) {
                            this.handler.sendEmptyMessage(2);
                            return;
                        }
                    }
                    this.handler.sendEmptyMessageDelayed(11, 100);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onConnectWaitOver() {
        super.onConnectWaitOver();
        try {
            this.connectPending = true;
            if (this.vpnService.p1()) {
                this.handler.sendEmptyMessage(2);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onAddTimeCountdownTick() {
        super.onAddTimeCountdownTick();
        this.connectionController.tickCountdown();
    }

    @Override
    protected void onConnectFailed(String reason) {
        super.onConnectFailed(reason);
        int serverId = 0;
        // Only look up the server id when serverIndex is a valid index. Otherwise 0 is reported.
        if (VpnHelper.serverIndex < VpnHelper.serverList.size() && VpnHelper.serverIndex != -1) {
            serverId = VpnHelper.serverList.get(VpnHelper.serverIndex).getServiceId();
        }
        VpnHelper.sendProbe(this, "connect_fail", 0L, this.connectEndTime - this.connectStartTime, reason, 0L, 0.0f, serverId);
        EventTracker.track(this, "connect_fail");
        Toast.makeText(this, "Connect failed", Toast.LENGTH_SHORT).show();
        // Return to the idle state, connectState 0, and mark no server as selected, serverIndex -1.
        VpnHelper.connectState = 0;
        showNotConnected(true);
        VpnHelper.serverIndex = -1;
    }

    @Override
    protected void onConnectFinished() {
        super.onConnectFinished();
        // Only the first success report switches to the connected state, connectState 2. Repeats while
        // connected are ignored.
        if (VpnHelper.connectState != 2) {
            this.uploadKb = 0;
            this.downloadKb = 0;
            this.connectionController.countdown = 0;
            this.connectEndTime = new Date().getTime();
            this.connectionController.showConnectAd();
            if (!this.statsIntervalStarted) {
                this.statsIntervalStarted = true;
                this.serviceConnection.setStatsInterval(500);
            }
            VpnHelper.createUserAsync(this);
            VpnHelper.connectState = 2;
            showConnected(VpnHelper.countdownSeconds);
            try {
                // Passes the countdown minus one to d1. A failure does not stop the rest of this
                // method.
                this.vpnService.d1(VpnHelper.countdownSeconds - 1);
            } catch (Exception e) {
            }
            // Message 20 carries the connected server's service id in arg1, 5000 ms later.
            Message msg = new Message();
            msg.what = 20;
            msg.arg1 = VpnHelper.serverList.get(VpnHelper.serverIndex).getServiceId();
            this.handler.sendMessageDelayed(msg, 5000);
            // Message 52 is queued only while the boost pop has never been shown, and any earlier
            // pending request is dropped first.
            if (!this.boostPopShown) {
                this.boostPopPending = false;
                this.handler.sendEmptyMessageDelayed(52, 5000);
            }
        }
    }

    @Override
    public void onDisconnected() {
        this.vpnService = null;
    }

    @Override
    protected void onUserCreateFailed() {
        super.onUserCreateFailed();
        onServerListFailed();
    }

    /**
     * When connected, it disconnects without the report screen and waits 2000 ms before message
     * 47. Otherwise message 47 is sent right away.
     */
    public void restartConnect() {
        if (VpnHelper.connectState == 2) {
            disconnectVpn(false);
            this.handler.sendEmptyMessageDelayed(47, 2000);
            return;
        }
        this.handler.sendEmptyMessage(47);
    }

    @Override
    public void finish() {
        this.handler.removeCallbacksAndMessages(null);
        super.finish();
    }

    @Override
    public void onConnected() {
    }

    @Override
    protected void onProgressStep() {
        VpnHelper.progressPercent += this.progressStep;
        if (VpnHelper.progressPercent >= 1000) {
            VpnHelper.progressPercent = 1000;
            DialogManager.updateLoadingText(VpnHelper.serverIndex);
            this.handler.sendEmptyMessageDelayed(2, 200);
        } else {
            this.handler.sendEmptyMessageDelayed(40, 100);
        }
        DialogManager.updateLoadingText(VpnHelper.serverIndex);
    }

    @Override
    public void onBandwidthChanged(long timestamp) {
    }

    @Override
    public void onStatsUpdated(long session, com.github.shadowsocks.q.j_2 stats) {
        if (VpnHelper.uploadText != null) {
            VpnHelper.uploadText.setText((stats.i() / 1024) + "KB/S");
            VpnHelper.downloadText.setText((stats.d() / 1024) + "KB/S");
            this.uploadKb = stats.j() / 1024;
            this.downloadKb = stats.g() / 1024;
        }
    }

    @Override
    public void onStateChanged(com.github.shadowsocks.bg.c0 state, String message, String reason) {
        if (VpnHelper.connectState == 2 && state != com.github.shadowsocks.bg.c0.Stopped) {
            stopVpnAndReset(false);
        }
    }

    @Override
    protected void pollConnection() {
        try {
            if (VpnHelper.connectState != 0 || this.vpnService == null) {
                return;
            }
            if (!this.connectInProgress && !this.waitingForVpn && !this.vpnService.I0() && !this.vpnService.p1()) {
                if (!isAppForeground()) {
                    return;
                }
                this.connectInProgress = true;
                try {
                    SharedPreferences prefs = getSharedPreferences(VpnHelper.prefsName, 0);
                    // Refreshes the saved best server from i1 when T0 holds, so the start below
                    // uses the latest pick.
                    if (this.vpnService.T0()) {
                        prefs.edit().putInt("best_id", VpnHelper.serverList.get(this.vpnService.i1()).getServiceId()).commit();
                        prefs.edit().putString("best_ip", VpnHelper.serverList.get(this.vpnService.i1()).getIp()).commit();
                    }
                    if (prefs.contains("apps")) {
                        VpnHelper.unproxiedApps = new HashSet<>(prefs.getStringSet("apps", new HashSet<>()));
                    } else {
                        prefs.edit().putStringSet("apps", VpnHelper.unproxiedApps).commit();
                    }
                    Enumeration<String> e2 = Collections.enumeration(VpnHelper.unproxiedApps);
                    String appList = "";
                    int i = 0;
                    while (e2.hasMoreElements()) {
                        if (i > 0) {
                            appList = appList + ",";
                        }
                        appList = appList + e2.nextElement();
                        i++;
                    }
                    this.vpnService.a1(prefs.getInt("best_id", 0), prefs.getString("best_ip", ""), prefs.getString("password", "password"), prefs.getString("method", "aes-256-cfb"), 443, appList);
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        } catch (Exception e4) {
            return;
        }
        try {
            // Polls every 100 ms until p1 holds, then switches to waiting and polls every 1000 ms.
            if (this.connectInProgress) {
                if (this.vpnService != null && this.vpnService.p1()) {
                    this.connectInProgress = false;
                    this.waitingForVpn = true;
                    // The first success after onCreate found permission granted loads the connect
                    // ad and queues message 44 after 2000 ms. Later successes call checkFailures
                    // instead.
                    if (this.vpnPrepared) {
                        this.vpnPrepared = false;
                        this.connectionController.ensureConnectAd();
                        this.handler.sendEmptyMessageDelayed(44, 2000);
                    } else {
                        this.connectionController.checkFailures();
                    }
                    this.handler.sendEmptyMessageDelayed(39, 1000);
                } else {
                    this.handler.sendEmptyMessageDelayed(39, 100);
                }
            }
            // backgroundPass grants a single background pass. It is cleared, and the next background
            // pass stops the service.
            if (this.waitingForVpn) {
                // Keep the background connection only while the app is in front
                if (isAppForeground()) {
                    this.handler.sendEmptyMessageDelayed(39, 1000);
                } else if (VpnHelper.backgroundPass) {
                    VpnHelper.backgroundPass = false;
                } else {
                    stopVpnService();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void showBoost() {
        this.dialogManager.showBoostLoading();
        this.boostImage.setVisibility(View.VISIBLE);
        Glide.with(this).asGif().load(R.mipmap.speed_up).into(this.boostImage);
    }

    @Override
    public void onServiceAttached(com.github.shadowsocks.q.c_2 service) {
        this.vpnService = service;
        try {
            int remaining = service.C0();
            if (remaining > 0) {
                if (this.serverLoadingImage != null) {
                    this.serverLoadingImage.setVisibility(View.GONE);
                    this.serverLoadingImage.clearAnimation();
                }
                VpnHelper.parseServerList(this.vpnService.q1(), this);
                VpnHelper.serverIndex = getSharedPreferences(VpnHelper.prefsName, 0).getInt("index", 0);
                VpnHelper.connectState = 2;
                showConnected(remaining);
                this.connectionController.ensureConnectAd();
                this.connectionController.startLoadingAds();
                VpnHelper.sendReport(this, "enter_with_service", "", 0L);
            }
            // Covers the case where the server list loaded before the service attached.
            if (this.serverJson.length() > 0) {
                pushServerConfig();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onTimeout() {
    }

    @Override
    protected void onRetry() {
    }

    @Override
    protected void onConnectionLost() {
    }

    /**
     * Acts only for a valid serverIndex. The remaining countdown from f1, or 0 if it fails, goes
     * into message 19 five seconds later before the reset. With withReport, the report fields are
     * filled, and then either the disconnect ad or the report screen is shown.
     */
    public void disconnectVpn(boolean withReport) {
        int countdown = 0;
        if (VpnHelper.serverIndex != -1) {
            if (VpnHelper.serverIndex < VpnHelper.serverList.size()) {
                VpnHelper.serverList.get(VpnHelper.serverIndex).getIp();
                try {
                    countdown = this.vpnService.f1();
                } catch (Exception e) {
                }
                Message msg = new Message();
                msg.what = 19;
                msg.arg1 = countdown;
                this.handler.sendMessageDelayed(msg, 5000);
                stopVpnAndReset(false);
                if (withReport) {
                    VpnHelper.reportSeconds = countdown;
                    VpnHelper.reportTrafficKb = this.uploadKb + this.downloadKb;
                    int exp;
                    // Below level 12, 10 experience is added. If that levels up, reportLevel is
                    // moved back to the previous level. For example, going from 3 to 4 reports
                    // level 3, with experienceForLevel(3) as current and experienceForLevel(4) as
                    // next. At level 12 both values are the same.
                    if (VpnHelper.getLevel(this) < 12) {
                        VpnHelper.leveledUp = VpnHelper.addExperience(this, 10);
                        VpnHelper.reportLevel = VpnHelper.getLevel(this);
                        if (VpnHelper.leveledUp) {
                            VpnHelper.reportLevel--;
                        }
                        VpnHelper.reportLevelExperience = VpnHelper.experienceForLevel(VpnHelper.reportLevel);
                        if (VpnHelper.reportLevel < 12) {
                            exp = VpnHelper.experienceForLevel(VpnHelper.reportLevel + 1);
                        } else {
                            exp = VpnHelper.reportLevelExperience;
                        }
                    } else {
                        VpnHelper.leveledUp = false;
                        VpnHelper.reportLevel = 12;
                        VpnHelper.reportLevelExperience = VpnHelper.experienceForLevel(12);
                        exp = VpnHelper.reportLevelExperience;
                    }
                    VpnHelper.reportNextLevelExperience = exp;
                    if (this.connectionController.hasDisconnectAd()) {
                        showAdReward();
                    } else {
                        openReport();
                    }
                }
            }
        }
    }

    /**
     * True only if a process named exactly like the package has foreground importance. Another of
     * the app's own screens in front still counts as foreground.
     */
    public boolean isAppForeground() {
        // A null process list counts as not in front.
        List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE)).getRunningAppProcesses();
        String packageName = getApplicationContext().getPackageName();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(packageName)) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void loadConnectAd() {
        this.connectionController.loadConnectAd();
    }

    @Override
    protected void reloadConnectAd() {
        this.connectionController.reloadConnectAd();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the permission intent started in requestVpnStart.
        if (requestCode == 100) {
            // Any other result code is ignored.
            if (resultCode == RESULT_OK) {
                startVpnService();
                VpnHelper.sendProbe(this, "create_vpn_agree", 0L, 0L, "", 0L, 0.0f, 0);
            } else if (resultCode == RESULT_CANCELED) {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = "user_deny";
                this.handler.sendMessage(msg);
                VpnHelper.sendProbe(this, "create_vpn_deny", 0L, 0L, "", 0L, 0.0f, 0);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Moves the task back instead of finishing, so the activity, its handler and the service
        // binding stay alive.
        moveTaskToBack(true);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // For a Chinese locale, only the notice dialog is shown. Binding, managers and views are
        // skipped, which is why onDestroy and onPause check for null.
        if (DialogManager.isChineseLocale(this)) {
            DialogManager.showNoticeDialog(this);
            return;
        }
        // The managers are created before initViews so the click listeners and the ad calls have
        // their targets. refreshServerList comes after initViews because the spinner view must
        // exist.
        VpnHelper.mainActivity = this;
        bindVpnService();
        this.dialogManager = new DialogManager(this);
        this.connectionController = new AdManager(this);
        initViews();
        refreshServerList(true);
        // A null result means permission is already granted. pollConnection uses this flag
        // once.
        if (VpnService.prepare(this) == null) {
            this.vpnPrepared = true;
        }
    }

    @Override
    protected void onDestroy() {
        this.handler.removeCallbacksAndMessages(null);
        if (this.connectionController != null) {
            this.connectionController.onDestroy();
        }
        if (this.serviceConnection != null) {
            this.serviceConnection.disconnect(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (this.connectionController != null) {
            this.connectionController.pauseBannerAd();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // A connected state whose service no longer reports p1 is reset to idle on return.
            if (VpnHelper.connectState == 2) {
                if (this.vpnService != null) {
                    if (!this.vpnService.p1()) {
                        stopVpnAndReset(false);
                    }
                }
            }
        } catch (Exception e) {
        }
        if (this.connectionController != null) {
            this.connectionController.resumeBannerAd();
        }
        // A change to the app list takes priority. Clearing otherScreenOpened stops the open-ad
        // block below from also running, and message 41 follows after 1000 ms.
        if (VpnHelper.appsChanged) {
            VpnHelper.appsChanged = false;
            VpnHelper.otherScreenOpened = false;
            this.dialogManager.showAppChangedLoading();
            this.handler.sendEmptyMessageDelayed(41, 1000);
        }
        if (VpnHelper.otherScreenOpened) {
            VpnHelper.otherScreenOpened = false;
            if (this.connectionController != null && this.connectionController.canShowOpenAd()) {
                this.dialogManager.showOpenLoading();
                this.handler.sendEmptyMessageDelayed(25, 600);
            }
        }
        // Returning from background grants backgroundPass for pollConnection and reruns
        // checkVpnPermission, which may restart background polling, before an open ad is offered.
        if (!this.inForeground) {
            VpnHelper.backgroundPass = true;
            checkVpnPermission();
            this.inForeground = true;
            if (this.connectionController != null && this.connectionController.canShowOpenAd()) {
                this.dialogManager.showOpenLoading();
                this.handler.sendEmptyMessageDelayed(25, 600);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (this.serviceConnection != null) {
            this.statsIntervalStarted = true;
            this.serviceConnection.setStatsInterval(500);
        }
    }

    @Override
    protected void onStop() {
        if (this.serviceConnection != null) {
            this.serviceConnection.setStatsInterval(0);
        }
        super.onStop();
        if (!isAppForeground()) {
            this.inForeground = false;
        }
    }

    @Override
    protected void loadDisconnectAd() {
        this.connectionController.loadDisconnectAd();
    }

    @Override
    protected void reloadDisconnectAd() {
        this.connectionController.reloadDisconnectAd();
    }

    @Override
    protected void loadHourAd() {
        this.connectionController.loadHourAd();
    }

    @Override
    protected void showPreparing() {
        this.connectionController.showPreparing();
    }

    @Override
    protected void onAdRefresh() {
        this.connectionController.refreshButton();
    }

    /**
     * Converts hours to seconds for t1, for example 2 becomes 7200. A failing call is ignored, and
     * the add-hour dialog still opens.
     */
    public void addTimeHours(int hours) {
        try {
            this.vpnService.t1(hours * 3600);
        } catch (Exception e) {
        }
        this.connectionController.showAddHourDialog();
    }

    @Override
    protected void reloadHourAd() {
        this.connectionController.reloadHourAd();
    }

    @Override
    protected void loadNativeAd() {
        this.connectionController.loadNativeAd();
    }

    @Override
    protected void loadOpenAd() {
        this.connectionController.loadOpenAd();
    }

    @Override
    protected void reloadOpenAd() {
        this.connectionController.reloadOpenAd();
    }

    public void openReport() {
        startActivity(new Intent(this, YGReportActivity.class));
    }

    @Override
    protected void loadRewardedAd() {
        this.connectionController.loadRewardedAd();
    }

    /**
     * Called from disconnectVpn when a disconnect ad is ready. Otherwise openReport shows the
     * report screen directly.
     */
    public void showAdReward() {
        this.connectionController.showDisconnectAd();
    }

    @Override
    protected void startLoadingAds() {
        this.connectionController.startLoadingAds();
    }

}
