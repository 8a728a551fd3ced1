// Stand-in for the system's side of VpnService under Robolectric, the host this app runs on here:
// the system protects a socket from the VPN when the app asks, which Robolectric does only for
// plain sockets.
package host;

import android.net.VpnService;

import java.net.DatagramSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVpnService;

@Implements(VpnService.class)
public class ShadowSystemVpnService extends ShadowVpnService {
    @Implementation
    protected boolean protect(int socket) {
        // Any non-negative number counts as protected here.
        return socket >= 0;
    }

    @Implementation
    protected boolean protect(DatagramSocket socket) {
        return !socket.isClosed();
    }
}
