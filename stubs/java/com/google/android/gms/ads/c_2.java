// Stand-in for Google Mobile Ads, which no registry here serves: the ad listener.
package com.google.android.gms.ads;

public abstract class c_2 {
    /** The ad failed to load. */
    public void G(n error) {
    }
}
