// Stand-in for Google Mobile Ads, which no registry here serves: the interstitial load callback.
package com.google.android.gms.ads.f0;

import com.google.android.gms.ads.n;

public abstract class b {
    /** The load failed. */
    public void a(n error) {
    }

    /** The ad loaded. */
    public void b(a ad) {
    }
}
