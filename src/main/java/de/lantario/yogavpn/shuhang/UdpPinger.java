/*
 * Probes a host over UDP. sendPackets, on a separate thread, sends 20 probes, "pack0000" to
 * "pack0019", to port 4000 fifteen milliseconds apart. Meanwhile ping reads replies on the same
 * socket for about one second. Both threads share the socket, sendTimes, received and log. ping
 * returns the summed round-trip times of the probes answered at least once, plus 1,000,000 for
 * each unanswered probe, paired with the text log.
 */
package de.lantario.yogavpn.shuhang;

import android.net.VpnService;
import android.util.Log;
import android.util.Pair;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UdpPinger {
    byte[] buffer = new byte[1024 * 4];
    private DatagramPacket receivePacket = new DatagramPacket(buffer, buffer.length);
    private DatagramPacket sendPacket = null;
    DatagramSocket socket = null;
    private final VpnService vpnService;
    private String TAG = "UdpPing";
    private StringBuilder log = new StringBuilder();
    private int totalLatency = 0;
    /**
     * Both arrays are indexed by probe number 0 to 19. A reply carrying a number outside that
     * range throws and ends the receive loop.
     */
    private Long[] sendTimes = new Long[20];
    private boolean[] received = new boolean[20];
    DateFormat dateFormat = new SimpleDateFormat("dd HH:mm:ss - SSS");

    public UdpPinger(VpnService service) {
        vpnService = service;
    }

    public Pair<Integer, String> ping(String host) {
        try {
            socket = new DatagramSocket();
            // The VpnService protect call keeps the probe traffic out of the VPN tunnel.
            vpnService.protect(socket);
            // The time is set before the sender starts, because the deadline check needs it before
            // the sender may have stamped packet 0, whose stamp then replaces it.
            sendTimes[0] = System.currentTimeMillis();
            // socket is assigned above before this thread starts, because sendPackets sends
            // through the same field.
            new Thread(new UdpSendTask(this, host)).start();
            // Each receive waits at most 300 ms, so the one-second deadline check still runs when
            // no reply arrives.
            socket.setSoTimeout(300);
            totalLatency = 0;
            // There are at most 25 receive attempts, and the loop also stops once more than 1000
            // ms have passed since sendTimes[0].
            for (int i = 0; i < 25; i++) {
                if (System.currentTimeMillis() - sendTimes[0] > 1000) {
                    break;
                }

                try {
                    socket.receive(receivePacket);
                    int len = receivePacket.getLength();
                    // One datagram may hold several 8-byte probes, and a partial trailing chunk is
                    // skipped. Characters 4 to 7 of each chunk are the padded number, so
                    // "pack0007" gives index 7.
                    for (int j = 0; j < len / 8; j++) {
                        String s = new String(buffer, j * 8 + 4, 4);
                        int packIndex = Integer.valueOf(s);
                        long rtt = System.currentTimeMillis();
                        log.append(String.format(Locale.ENGLISH, "receive pack%04d in %d milliseconds \n", packIndex, rtt - sendTimes[packIndex]));
                        // A duplicate reply is logged, but only the first reply adds to
                        // totalLatency.
                        if (received[packIndex] == false) {
                            received[packIndex] = true;
                            totalLatency = totalLatency + (int) (rtt - sendTimes[packIndex]);
                        }
                    }
                } catch (SocketTimeoutException ignored) {
                }
            }
            Log.i(TAG, "Receive finish");
        } catch (Exception ex) {
            log.append(ex.toString());
            ex.printStackTrace();
        }
        if (socket != null) {
            socket.close();
        }

        // Lost probes dominate the score. For example, 18 replies totalling 900 ms plus 2 losses
        // give 2,000,900.
        for (int i = 0; i < 20; i++) {
            if (!received[i]) {
                totalLatency = totalLatency + 1000000;
            }
        }

        return Pair.create(totalLatency, log.toString());
    }

    public void sendPackets(String host) {
        try {
            // The empty buffer is only a placeholder; setData replaces it before each send.
            sendPacket = new DatagramPacket(new byte[0], 0, InetAddress.getByName(host), 4000);
            for (int i = 0; i < 20; ) {
                String s = String.format(Locale.ENGLISH, "pack%04d", i);
                byte[] pack = s.getBytes();
                // The send time is stamped and received is cleared just before each send, so a
                // reply matched to probe i is timed from this moment.
                sendTimes[i] = System.currentTimeMillis();
                received[i] = false;
                log.append(String.format(Locale.ENGLISH, "pack%04d  send at %s\n", i, dateFormat.format(new Date(sendTimes[i]))));
                sendPacket.setData(pack);
                socket.send(sendPacket);
                // With 15 ms between probes, all 20 leave within about 300 ms, well inside ping's
                // one-second window.
                Thread.sleep(15);
                ++i;
            }
            Log.i(TAG, "send finish");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
