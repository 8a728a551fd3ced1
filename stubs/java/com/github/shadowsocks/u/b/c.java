// Stand-in for the VPN core library, which no registry here serves: its settings store.
package com.github.shadowsocks.u.b;

public class c {
    /** The service mode: this app runs only as a VPN. */
    public static String l() {
        return "vpn";
    }
}
