/*
 * Picks the service class that connect binds to. It reads a mode name from u.b.c.l() and returns
 * SHVpnService for "vpn", "transproxy", "proxy" and any other name alike.
 */
package de.lantario.yogavpn.shuhang;

public final class VpnServiceProvider {
    private VpnServiceProvider() {
    }

    public /* synthetic */ VpnServiceProvider(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }

    public final Class<SHVpnService> getVpnServiceClass() {
        String modeName = com.github.shadowsocks.u.b.c.l();
        switch (modeName) {
            case "vpn":
            case "transproxy":
            case "proxy":
                return SHVpnService.class;
            default:
                return SHVpnService.class;
        }
    }
}
