// Stand-in for the VPN core library, which no registry here serves: traffic stats, in bytes.
package com.github.shadowsocks.q;

public class j_2 {
    private final long txRate;
    private final long rxRate;
    private final long txTotal;
    private final long rxTotal;

    public j_2(long txRate, long rxRate, long txTotal, long rxTotal) {
        this.txRate = txRate;
        this.rxRate = rxRate;
        this.txTotal = txTotal;
        this.rxTotal = rxTotal;
    }

    /** Upload, bytes per second. */
    public long i() {
        return txRate;
    }

    /** Download, bytes per second. */
    public long d() {
        return rxRate;
    }

    /** Uploaded bytes in all. */
    public long j() {
        return txTotal;
    }

    /** Downloaded bytes in all. */
    public long g() {
        return rxTotal;
    }
}
