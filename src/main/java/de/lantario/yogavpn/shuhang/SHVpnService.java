package de.lantario.yogavpn.shuhang;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.VpnService;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.util.Pair;

import com.github.shadowsocks.bg.Tunnel;
import com.github.shadowsocks.bg.c0;
import com.github.shadowsocks.q.e_2;
import com.github.shadowsocks.q.j_2;

import de.lantario.yogavpn.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's VPN service, driven by DPMainActivity through its binder (see VpnServiceConnection). It
 * keeps the server list and picks the best server by UDP ping, starts and stops the tunnel, counts
 * the connection's remaining time down and reports states and traffic to the registered callbacks.
 */
public class SHVpnService extends VpnService {
    /**
     * Main-looper handler. The tunnel handover, the countdown and the stats samples all run
     * through it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<e_2> callbacks = new CopyOnWriteArrayList<>();
    /**
     * A callback is subscribed to stats only while it has a key here. sendStats stops rescheduling
     * once the key is removed.
     */
    private final Map<e_2, Long> statsIntervals = new ConcurrentHashMap<>();
    final ProtectWorker protectWorker = new ProtectWorker(this);
    private final ServiceBinder binder = new ServiceBinder();
    private volatile Network underlyingNetwork;
    private String serverListJson = "";
    private volatile int bestIndex = -1;
    private volatile boolean starting = false;
    private volatile Tunnel tunnel;
    private ParcelFileDescriptor tun;
    private int serverId = 0;
    private int serverIndex = 0;
    private int remainingSeconds = 0;
    private long connectedAt = 0;
    private long lastTx = 0;
    private long lastRx = 0;
    private long lastSampleAt = 0;

    /**
     * Counts the remaining time down once per second while connected; reaching 0 stops the VPN. It
     * only counts once a time has been set, so a connection is never stopped before d1.
     */
    private final Runnable countdown = new Runnable() {
        @Override
        public void run() {
            if (!isUp()) {
                return;
            }
            // The decrement happens first, so a value of 3 stops the VPN on the third tick, about
            // 3 s later. At 0 the value stays 0 and only the rescheduling continues.
            if (remainingSeconds > 0 && --remainingSeconds == 0) {
                stop(null);
                return;
            }
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * The network the VPN runs over, or null while it is not known.
     */
    static Network getUnderlyingNetwork(SHVpnService service) {
        return service.underlyingNetwork;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The system binds with its own action to manage the VPN; the app binds for ServiceBinder.
        if (SERVICE_INTERFACE.equals(intent.getAction())) {
            return super.onBind(intent);
        }
        return binder;
    }

    @Override
    public void onRevoke() {
        stop(null);
    }

    @Override
    public void onDestroy() {
        stop(null);
        super.onDestroy();
    }

    private boolean isUp() {
        Tunnel current = tunnel;
        return current != null && !current.isClosed();
    }

    /**
     * Pings every server but the "Auto" placeholder at index 0 at once, reports each result and
     * keeps the index with the lowest total, where each lost packet counts 1,000,000.
     */
    private void pickBestServer(List<ConnectRecordData> servers) {
        // Slot 0 stays 0 and is never compared, because both loops start at 1.
        int[] totals = new int[servers.size()];
        List<Thread> pings = new ArrayList<>();
        for (int i = 1; i < servers.size(); i++) {
            final int index = i;
            Thread ping = new Thread(() -> {
                Pair<Integer, String> result = new UdpPinger(this).ping(servers.get(index).getIp());
                // Each thread writes only its own slot. The join below makes that write visible
                // before it is read.
                totals[index] = result.first;
                VpnHelper.sendSession(result.first, servers.get(index).getServiceId(), this);
            });
            pings.add(ping);
            ping.start();
        }
        int best = -1;
        for (int i = 1; i < servers.size(); i++) {
            try {
                // The placeholder has no thread, so server i's thread is at position i - 1.
                pings.get(i - 1).join();
            } catch (InterruptedException e) {
                // On interrupt, bestIndex keeps the -1 that N0 set.
                return;
            }
            // A tie keeps the lower index.
            if (best == -1 || totals[i] < totals[best]) {
                best = i;
            }
        }
        // With only the placeholder in the list, best stays -1 and T0 reports false.
        bestIndex = best;
    }

    private void connect(String ip, int port, String apps) {
        try {
            underlyingNetwork = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetwork();
            Builder builder = new Builder().setSession(getString(R.string.app_name)).setMtu(1500)
                    .addAddress("172.19.0.1", 30).addRoute("0.0.0.0", 0);
            // An empty apps string, or a leading, trailing or doubled comma, yields empty entries,
            // and they are skipped.
            for (String app : apps.split(",")) {
                if (app.length() > 0) {
                    try {
                        builder.addDisallowedApplication(app);
                    } catch (PackageManager.NameNotFoundException ignored) {
                        // An app removed since it was chosen has nothing left to bypass the VPN.
                    }
                }
            }
            tun = builder.establish();
            // establish returns null when the app is not prepared for VPN or its permission was
            // revoked.
            if (tun == null) {
                throw new IOException("the VPN interface could not be established");
            }
            // Falls back to 10 when saveUserInfo has not stored a timeout.
            int timeout = getSharedPreferences(VpnHelper.prefsName, 0).getInt("timeout", 10);
            Tunnel started = new Tunnel(tun, ip, port, timeout, protectWorker.protector);
            // The handover runs on the main thread, the same thread as binder stops. A stop that
            // ran meanwhile has cleared starting, so the new tunnel is closed instead.
            handler.post(() -> {
                if (!starting) {
                    // Stopped while connecting.
                    started.close();
                    return;
                }
                tunnel = started;
                connectedAt = System.currentTimeMillis();
                lastSampleAt = connectedAt;
                lastTx = 0;
                lastRx = 0;
                starting = false;
                notifyState(c0.Connected, null);
                handler.postDelayed(countdown, 1000);
            });
        } catch (Exception e) {
            // Every failure, including a null interface, ends in stop with the exception text as
            // the message.
            handler.post(() -> stop(e.toString()));
        }
    }

    private void stop(String message) {
        // Makes a second stop, such as onRevoke followed by onDestroy, leave the foreground and
        // send Stopped only once.
        boolean wasRunning = starting || tunnel != null;
        starting = false;
        Tunnel current = tunnel;
        tunnel = null;
        if (current != null) {
            current.close();
        }
        if (tun != null) {
            try {
                tun.close();
            } catch (IOException ignored) {
            }
            tun = null;
        }
        remainingSeconds = 0;
        connectedAt = 0;
        handler.removeCallbacks(countdown);
        if (wasRunning) {
            stopForeground(true);
            notifyState(c0.Stopped, message);
        }
    }

    private void notifyState(c0 state, String message) {
        for (e_2 callback : callbacks) {
            try {
                callback.p2(state.ordinal(), getString(R.string.app_name), message);
            } catch (RemoteException ignored) {
            }
        }
    }

    /**
     * Sends the traffic since the last sample to the callback, then again after its interval, for
     * as long as it is subscribed.
     */
    private void sendStats(e_2 callback) {
        Long interval = statsIntervals.get(callback);
        if (interval == null) {
            return;
        }
        Tunnel current = tunnel;
        if (current != null) {
            long now = System.currentTimeMillis();
            // At least 1 ms, so there is no division by zero.
            long elapsed = Math.max(1, now - lastSampleAt);
            long tx = current.getTx();
            long rx = current.getRx();
            // The deltas are scaled to per second. For example, 5000 more over 500 ms gives 10000.
            // The last sample is shared by all callbacks, so each delta runs from whichever sample
            // came last.
            j_2 stats = new j_2((tx - lastTx) * 1000 / elapsed, (rx - lastRx) * 1000 / elapsed, tx, rx);
            lastTx = tx;
            lastRx = rx;
            lastSampleAt = now;
            try {
                callback.g1(serverId, stats);
            } catch (RemoteException ignored) {
            }
        }
        Message next = Message.obtain(handler, () -> sendStats(callback));
        // Tagging the message with the callback lets removeCallbacksAndMessages(callback) in R1
        // and X8 cancel the pending sample.
        next.obj = callback;
        handler.sendMessageDelayed(next, interval);
    }

    /**
     * Protects the sockets the tunnel opens, so that they leave through the underlying network
     * and not through the VPN itself.
     */
    static final class ProtectWorker {
        final SHVpnService vpnService;
        final SocketProtector protector;

        ProtectWorker(SHVpnService service) {
            this.vpnService = service;
            this.protector = new SocketProtector(this);
        }
    }

    /**
     * What DPMainActivity calls, on its main thread.
     */
    private final class ServiceBinder extends com.github.shadowsocks.q.b {
        @Override
        public void e8(e_2 callback) {
            callbacks.add(callback);
        }

        @Override
        public void L1(e_2 callback) {
            callbacks.remove(callback);
            // Unregistering also ends the callback's stats.
            X8(callback);
        }

        @Override
        public void R1(e_2 callback, long interval) {
            statsIntervals.put(callback, interval);
            // Cancels the earlier schedule, so a new interval does not leave two loops running.
            handler.removeCallbacksAndMessages(callback);
            sendStats(callback);
        }

        @Override
        public void X8(e_2 callback) {
            statsIntervals.remove(callback);
            handler.removeCallbacksAndMessages(callback);
        }

        /**
         * Keeps the server-list JSON and pings the servers parsed from it in VpnHelper.serverList.
         */
        @Override
        public void N0(String serverList) {
            serverListJson = serverList;
            bestIndex = -1;
            // The copy keeps the ping thread's list fixed while VpnHelper.serverList changes. The
            // list must already be parsed from the JSON, which is only stored here.
            List<ConnectRecordData> servers = new ArrayList<>(VpnHelper.serverList);
            new Thread(() -> pickBestServer(servers)).start();
        }

        @Override
        public String q1() {
            return serverListJson;
        }

        @Override
        public boolean T0() {
            return bestIndex > 0;
        }

        @Override
        public int i1() {
            return bestIndex;
        }

        /**
         * Starts the VPN to the server in the background. The password and method are the real
         * engine's cipher settings; the stand-in tunnel carries the traffic as it is. apps are the
         * comma-joined packages that bypass the VPN.
         */
        @Override
        public void a1(int id, String ip, String password, String method, int port, String apps) {
            // A start while connecting or connected is ignored.
            if (starting || isUp()) {
                return;
            }
            starting = true;
            serverId = id;
            serverIndex = 0;
            // Index 0 is the placeholder. serverIndex stays 0 when no entry matches both the id
            // and the ip.
            for (int i = 1; i < VpnHelper.serverList.size(); i++) {
                ConnectRecordData server = VpnHelper.serverList.get(i);
                if (server.getServiceId() == id && ip.equals(server.getIp())) {
                    serverIndex = i;
                    break;
                }
            }
            // The time each connect grants follows the level, as the level-up dialogs promise.
            VpnHelper.resetCountdown(SHVpnService.this);
            // The service goes to the foreground before the connect thread starts, so it is
            // foreground while the tunnel is built.
            startForeground(1, VpnHelper.createForegroundNotification(SHVpnService.this));
            notifyState(c0.Connecting, null);
            new Thread(() -> connect(ip, port, apps)).start();
        }

        @Override
        public void W0() {
            stop(null);
        }

        @Override
        public boolean I0() {
            return starting;
        }

        @Override
        public boolean p1() {
            return isUp();
        }

        @Override
        public void d1(int seconds) {
            remainingSeconds = seconds;
        }

        @Override
        public void t1(int seconds) {
            // Adding works even at 0, because the countdown keeps rescheduling while the tunnel is
            // up.
            remainingSeconds += seconds;
        }

        @Override
        public int C0() {
            // Reports 0 while the tunnel is not up, even after d1 has set a time.
            return isUp() ? remainingSeconds : 0;
        }

        @Override
        public int f1() {
            // Whole seconds since the tunnel was handed over, and 0 before that or after stop.
            return connectedAt > 0 ? (int) ((System.currentTimeMillis() - connectedAt) / 1000) : 0;
        }

        @Override
        public int P0() {
            return serverIndex;
        }
    }
}
