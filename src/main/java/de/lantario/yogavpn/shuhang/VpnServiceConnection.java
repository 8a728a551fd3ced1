/*
 * Binds to the VPN service and relays its events to one ServiceCallback client. connect starts and
 * binds the service. onServiceConnected registers ServiceCallbackImpl along with any pending stats
 * interval. disconnect and onServiceDisconnected unregister it, and binderDied clears the service
 * when linkToDeath is set. bound guards the binding, connected guards the callback registration,
 * and statsInterval is kept so a later connection can reapply it. The expected order is connect,
 * then disconnect, with at most one client attached at a time.
 */
package de.lantario.yogavpn.shuhang;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class VpnServiceConnection implements ServiceConnection, IBinder.DeathRecipient {
    /**
     * Shared provider that picks the service class connect binds to.
     */
    public static final VpnServiceProvider Companion = new VpnServiceProvider(null);
    /**
     * Set by connect and cleared by disconnect. ServiceCallbackImpl reads it through getCallback
     * and skips events while it is null.
     */
    private ServiceCallback callback;
    /**
     * Null until onServiceConnected, and null again after disconnect, binder death or
     * onServiceDisconnected.
     */
    private com.github.shadowsocks.q.c_2 service;

    /**
     * True from connect until disconnect, so a repeated connect call does nothing.
     */
    private boolean bound;
    /**
     * True while serviceCallback is registered with the service. unregisterCallback only calls L1
     * when it is set.
     */
    private boolean connected;
    private boolean linkToDeath;
    private final ServiceCallbackImpl serviceCallback;
    /**
     * Last value given to setStatsInterval. onServiceConnected applies it again when it is above
     * zero.
     */
    private long statsInterval;

    public VpnServiceConnection(boolean linkToDeath) {
        this.linkToDeath = linkToDeath;
        this.serviceCallback = new ServiceCallbackImpl(this);
    }

    /**
     * Static accessor so ServiceCallbackImpl can read the private callback field.
     */
    public static final ServiceCallback getCallback(VpnServiceConnection connection) {
        return connection.callback;
    }

    /**
     * connected is cleared even when no service is held or the remote call fails, because
     * onServiceConnected throws if it is still set.
     */
    private void unregisterCallback() {
        com.github.shadowsocks.q.c_2 currentService = this.service;
        if (currentService != null && this.connected) {
            try {
                currentService.L1(this.serviceCallback);
            } catch (RemoteException ignored) {
            }
        }
        this.connected = false;
    }

    public final void connect(Context context, ServiceCallback cb) {
        if (!this.bound) {
            this.bound = true;
            // Precondition: no client is attached. Otherwise IllegalStateException is thrown,
            // after bound has already been set to true.
            if ((this.callback == null)) {
                this.callback = cb;
                // startService before bindService keeps the service started apart from this
                // binding. Flag 1 is Context.BIND_AUTO_CREATE.
                Intent intent = new Intent(context, Companion.getVpnServiceClass()).setAction("com.github.shadowsocks.SERVICE");
                context.startService(intent);
                context.bindService(intent, this, 1);
                return;
            }
            throw new IllegalStateException("Check failed.");
        }
    }

    /**
     * Undoes connect: the callback is unregistered, the service unbound and bound cleared, so that
     * a later connect binds again.
     */
    public final void disconnect(Context context) {
        unregisterCallback();
        if (this.bound) {
            this.bound = false;
            context.unbindService(this);
        }
        // Both fields are cleared even when nothing was bound, so a later connect passes the
        // callback check.
        this.service = null;
        this.callback = null;
    }

    /**
     * Runs on a binder thread, so the client is notified through a coroutine on the main
     * dispatcher instead of being called directly.
     */
    @Override
    public void binderDied() {
        this.service = null;
        this.connected = false;
        ServiceCallback cb = this.callback;
        if (cb != null) {
            runOnMain(() -> new BinderDiedAction(cb).run());
        }
    }

    /**
     * Launches the action on the main dispatcher, right away when already on the main thread.
     */
    static void runOnMain(Runnable action) {
        // GlobalScope ties the coroutine to no lifecycle, so it is not cancelled when the client
        // goes away.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            action.run();
            return Unit.INSTANCE;
        });
    }

    /**
     * A positive interval is passed to the service's R1 together with serviceCallback, and zero or
     * less calls X8 instead. With no service held, only the stored value changes, and
     * onServiceConnected applies it later. A RemoteException is swallowed, but the value is still
     * stored.
     */
    public final void setStatsInterval(long interval) {
        try {
            if (interval > 0L) {
                com.github.shadowsocks.q.c_2 currentService = this.service;
                if (currentService != null) {
                    currentService.R1(this.serviceCallback, interval);
                }
            } else {
                com.github.shadowsocks.q.c_2 currentService = this.service;
                if (currentService != null) {
                    currentService.X8(this.serviceCallback);
                }
            }
        } catch (RemoteException ignored) {
        }
        this.statsInterval = interval;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        com.github.shadowsocks.q.c_2 boundService = com.github.shadowsocks.q.b.D9(iBinder);
        // The service is stored before the try, so it stays set and reaches the client even if a
        // remote call below fails.
        this.service = boundService;
        try {
            if (this.linkToDeath) {
                iBinder.linkToDeath(this, 0);
            }
            // A RemoteException from e8 leaves connected false, so a later connection may register
            // again. A second registration while connected throws instead.
            if (!this.connected) {
                boundService.e8(this.serviceCallback);
                this.connected = true;
                long interval = this.statsInterval;
                if (interval > 0) {
                    boundService.R1(this.serviceCallback, interval);
                }
            } else {
                throw new IllegalStateException("Check failed.");
            }
        } catch (RemoteException ignored) {
        }
        // connect sets callback before binding, so it is expected to be non-null here.
        // onServiceConnected arrives on the main thread, so the client is called directly.
        ServiceCallback cb = this.callback;
        cb.onServiceAttached(boundService);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // bound is left unchanged, so the binding stays in place. Only the registration and the
        // service reference are dropped.
        unregisterCallback();
        ServiceCallback cb = this.callback;
        if (cb != null) {
            cb.onDisconnected();
        }
        this.service = null;
    }


    /**
     * Implemented by the client. This class calls onServiceAttached and onDisconnected directly on
     * the main thread.
     */
    public interface ServiceCallback {
        void onDisconnected();

        void onConnected();

        void onStatsUpdated(long profileId, com.github.shadowsocks.q.j_2 stats);

        void onStateChanged(com.github.shadowsocks.bg.c0 state, String profileName, String message);

        void onServiceAttached(com.github.shadowsocks.q.c_2 service);

        void onBandwidthChanged(long profileId);
    }

}
