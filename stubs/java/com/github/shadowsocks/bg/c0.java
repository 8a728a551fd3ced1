// Stand-in for the VPN core library, which no registry here serves: the service's states.
package com.github.shadowsocks.bg;

public enum c0 {
    Idle,
    Connecting,
    Connected,
    Stopping,
    Stopped
}
