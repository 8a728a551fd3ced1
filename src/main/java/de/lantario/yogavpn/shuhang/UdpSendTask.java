/*
 * Runnable that calls UdpPinger.sendPackets for one host on its own thread, so ping can receive
 * replies while the probes go out.
 */
package de.lantario.yogavpn.shuhang;

class UdpSendTask implements Runnable {
    final UdpPinger owner;
    final String host;

    UdpSendTask(UdpPinger _owner, String _host) {
        owner = _owner;
        host = _host;
    }

    @Override
    public void run() {
        try {
            owner.sendPackets(host);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
