/*
 * Connects through the app's own screens and checks the outcome: the chosen server, the connected
 * screen, traffic echoed through the VPN interface and the records posted to the backend. It also
 * covers each way a connection fails or is stopped. Waits poll device.run until
 * VpnHelper.connectState reaches 2, the connected state.
 */
package de.lantario.yogavpn.shuhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import de.lantario.yogavpn.R;

import host.ShadowVpnBuilder;

import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

public class ConnectTest extends AppTest {
    /**
     * The title the main screen shows in these tests after a refused permission, an unreachable
     * server or a countdown that runs out.
     */
    private static final String TIMEOUT_TEXT = "Connection timeout,please retry or\nselect other regions";

    @Test
    public void startConnectsToTheBestServerWithTheConnectedScreenAndExperience() throws Exception {
        DPMainActivity main = openMain();
        connect();
        assertTrue(service().p1());
        ConnectRecordData server = VpnHelper.serverList.get(VpnHelper.serverIndex);
        // Start, with no server selected, must land on the index the service picked by ping.
        assertEquals(service().i1(), VpnHelper.serverIndex);
        assertEquals(server.getCity(), VpnHelper.regionText.getText().toString());
        assertEquals(View.VISIBLE, VpnHelper.connectedLayout.getVisibility());
        assertEquals(1000, VpnHelper.progressPercent);
        assertTrue(VpnHelper.timeText.getText().toString().matches("\\d+h \\d+m \\d+s Later\\nAdd Time for Free"));
        // A first connect is expected to give 10 experience points and to say so on screen.
        assertEquals(10, VpnHelper.getExperience(main));
        assertEquals("Gain 10 experience", ((TextView) onScreen(R.id.sh_add_experience_text_1)).getText().toString());

        // What the apps send through the VPN interface reaches the server and comes back.
        Files.write(ShadowVpnBuilder.lastInterface().toPath(), new byte[3072], StandardOpenOption.APPEND);
        // Bytes appended to the interface file travel to the server and are echoed back into the
        // same file. So 3072 bytes written become 6144, and the download rate leaves 0KB/S.
        runUntil(3000, () -> !VpnHelper.downloadText.getText().toString().equals("0KB/S"));
        assertEquals(2 * 3072, ShadowVpnBuilder.lastInterface().length());

        // The connect_success record has to carry the id of the connected server.
        runUntil(6000, () -> !device.backend.posts("/v5/connect-record").stream()
                .filter(post -> "connect_success".equals(post.get("connect_event"))).findAny().isEmpty());
        Map<String, String> success = device.backend.posts("/v5/connect-record").stream()
                .filter(post -> "connect_success".equals(post.get("connect_event"))).findFirst().get();
        assertEquals(String.valueOf(server.getServiceId()), success.get("service_id"));
    }

    @Test
    public void aServerWhoseMapIsUnknownConnectsWithThePlainMap() throws Exception {
        openMain();
        // Server 2 gets an icon with no known map, yet picking it from the server grid must still
        // connect and show its city.
        VpnHelper.serverList.get(2).setIcon("Japan");
        // A null prepare result makes VpnService.prepare report the permission as already granted,
        // so no consent screen interrupts the connect.
        ShadowVpnService.setPrepareResult(null);
        device.current().findViewById(R.id.sh_main_country).performClick();
        device.run(100);
        ((GridView) device.current().findViewById(R.id.sh_server_gridview)).performItemClick(null, 2, 2);
        runUntil(10000, () -> VpnHelper.connectState == 2);
        assertTrue(service().p1());
        assertEquals(VpnHelper.serverList.get(2).getCity(), VpnHelper.regionText.getText().toString());
    }

    @Test
    public void aPingHearsEveryPacketOfAServerThatAnswersAndClosesItsSocket() {
        openMain();
        // Pings the first real server directly. A total under 1,000,000 means no packet was lost,
        // and the pinger's socket must be closed afterwards.
        UdpPinger pinger = new UdpPinger(device.vpnService.get());
        assertTrue(pinger.ping(VpnHelper.serverList.get(1).getIp()).first < 1000000);
        assertTrue(pinger.socket.isClosed());
    }

    @Test
    public void deniedVpnPermissionEndsInConnectFailed() {
        openMain();
        // The device refuses the VPN permission, so the app must toast, show the timeout title and
        // return to state 0.
        device.grantsVpn = false;
        VpnHelper.startLayout.performClick();
        runUntil(10000, () -> "Connect failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(TIMEOUT_TEXT, VpnHelper.titleView.getText().toString());
        assertEquals(0, VpnHelper.connectState);
    }

    @Test
    public void aServerThatCannotBeReachedEndsInConnectFailed() throws Exception {
        openMain();
        ShadowVpnService.setPrepareResult(null);
        // The backend stops answering for server 2, which is then selected, so the tunnel never
        // comes up.
        device.backend.stopServer(VpnHelper.serverList.get(2).getIp());
        VpnHelper.selectedServer = 2;
        VpnHelper.startLayout.performClick();
        runUntil(10000, () -> "Connect failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(TIMEOUT_TEXT, VpnHelper.titleView.getText().toString());
        assertFalse(service().p1());
    }

    @Test
    public void theConnectionStopsWhenItsTimeRunsOut() throws Exception {
        openMain();
        connect();
        // A connect at level 1 grants 2 to 4 hours (resetCountdown), one second less on the service.
        assertTrue(service().C0() >= 7200 - 2 && service().C0() <= 14400);
        // With two seconds left, the service's once-a-second countdown reaches 0 and stops the
        // VPN. C0 then reports 0 because the tunnel is down.
        service().d1(2);
        runUntil(5000, () -> VpnHelper.connectState == 0);
        assertFalse(service().p1());
        assertEquals(0, service().C0());
        assertEquals(TIMEOUT_TEXT, VpnHelper.titleView.getText().toString());
    }

    @Test
    public void repairDisconnectsAndConnectsAgain() throws Exception {
        openMain();
        connect();
        // Repair tears the connection down at once and shows the server loading image, then
        // connects again by itself within 15 seconds.
        device.current().findViewById(R.id.sh_main_button_repair).performClick();
        assertEquals(0, VpnHelper.connectState);
        assertFalse(service().p1());
        assertEquals(View.VISIBLE, device.current().findViewById(R.id.sh_main_server_loading_image).getVisibility());
        runUntil(15000, () -> VpnHelper.connectState == 2);
        assertTrue(service().p1());
    }

    @Test
    public void theProgressClimbsThroughItsStepsWhileConnecting() {
        openMain();
        VpnHelper.startLayout.performClick();
        assertEquals(View.VISIBLE, VpnHelper.connectLayout.getVisibility());
        // After 300 ms of connecting, the first step's text shows and the progress sits above 0
        // but below the 1000 reached on connect.
        device.run(300);
        String text = VpnHelper.loadingText.getText().toString();
        assertTrue(text, text.startsWith("Finding the quickest server\u2026"));
        assertTrue(VpnHelper.progressPercent > 0 && VpnHelper.progressPercent <= 990);
    }
}
