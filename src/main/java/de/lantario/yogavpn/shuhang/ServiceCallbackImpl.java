/*
 * The service makes three calls: g1 with a profile id and stats, m0 with a profile id, and p2 with
 * a state, profile name and message. Each is forwarded to the client's ServiceCallback as a
 * separate action. The arguments are captured in the lambda, so the action uses the values from
 * the call even though it runs later.
 */
package de.lantario.yogavpn.shuhang;

/**
 * Receives service callbacks on a binder thread and hands each one to the client through a
 * coroutine on the main dispatcher.
 */
public final class ServiceCallbackImpl extends com.github.shadowsocks.q.e_2 {
    final VpnServiceConnection owner;

    ServiceCallbackImpl(VpnServiceConnection co) {
        super();
        owner = co;
    }


    @Override
    public void g1(long profileId, com.github.shadowsocks.q.j_2 stats) {
        // The callback is read fresh on each event. Once disconnect has cleared it, events are
        // dropped rather than queued.
        VpnServiceConnection.ServiceCallback callback = VpnServiceConnection.getCallback(owner);
        if (callback != null) {
            VpnServiceConnection.runOnMain(() -> new TrafficUpdatedAction(callback, profileId, stats).run());
        }
    }


    @Override
    public void m0(long profileId) {
        VpnServiceConnection.ServiceCallback callback = VpnServiceConnection.getCallback(owner);
        if (callback != null) {
            VpnServiceConnection.runOnMain(() -> new TrafficPersistedAction(callback, profileId).run());
        }
    }


    @Override
    public void p2(int state, String profileName, String message) {
        VpnServiceConnection.ServiceCallback callback = VpnServiceConnection.getCallback(owner);
        if (callback != null) {
            VpnServiceConnection.runOnMain(() -> new StateChangedAction(callback, state, profileName, message).run());
        }
    }
}
