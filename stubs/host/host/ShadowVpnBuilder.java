// Stand-in for the system's side of VpnService.Builder under Robolectric, the host this app runs on
// here: the system takes the interface's addresses, checks the apps that bypass the VPN and hands over the VPN interface. The
// interface is a file: what is appended to it is what the apps send, and the tunnel writes the
// answers into it.
package host;

import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(VpnService.Builder.class)
public class ShadowVpnBuilder {
    private static volatile File lastInterface;
    private static volatile List<String> lastDisallowedApps = new ArrayList<>();

    @RealObject
    private VpnService.Builder builder;
    private final List<String> disallowedApps = new ArrayList<>();

    /** The file behind the last VPN interface handed over, or null before the first. */
    public static File lastInterface() {
        return lastInterface;
    }

    /** The apps that bypassed the last VPN interface handed over. */
    public static List<String> lastDisallowedApps() {
        return lastDisallowedApps;
    }

    // Robolectric runs on the JVM's java.net, which lacks the Android parsing these two use.
    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) {
        // Accepts any address, where Android throws IllegalArgumentException for an invalid one.
        return builder;
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) {
        return builder;
    }

    @Implementation
    protected VpnService.Builder addDisallowedApplication(String packageName) throws PackageManager.NameNotFoundException {
        RuntimeEnvironment.getApplication().getPackageManager().getApplicationInfo(packageName, 0);
        disallowedApps.add(packageName);
        return builder;
    }

    @Implementation
    protected ParcelFileDescriptor establish() {
        try {
            File file = File.createTempFile("tun", null);
            file.deleteOnExit();
            lastDisallowedApps = new ArrayList<>(disallowedApps);
            lastInterface = file;
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE);
        } catch (IOException e) {
            return null;
        }
    }
}
