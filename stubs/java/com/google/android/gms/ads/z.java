// Stand-in for Google Mobile Ads, which no registry here serves: video options.
package com.google.android.gms.ads;

public class z {
    public final boolean startMuted;

    z(boolean startMuted) {
        this.startMuted = startMuted;
    }
}
