// Stand-in for Google Mobile Ads, which no registry here serves: the video options builder.
package com.google.android.gms.ads;

public class y {
    private boolean startMuted = true;

    /** Sets whether videos start muted. */
    public y b(boolean startMuted) {
        this.startMuted = startMuted;
        return this;
    }

    /** Builds the options. */
    public z a() {
        return new z(startMuted);
    }
}
