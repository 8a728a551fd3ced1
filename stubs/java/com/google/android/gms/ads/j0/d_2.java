// Stand-in for Google Mobile Ads, which no registry here serves: the rewarded ad load callback.
package com.google.android.gms.ads.j0;

import com.google.android.gms.ads.n;

public abstract class d_2 {
    /** The load failed. */
    public void a(n error) {
    }

    /** The ad loaded. */
    public void b(b ad) {
    }
}
