// Stand-in for Google Mobile Ads, which no registry here serves: the reward listener.
package com.google.android.gms.ads;

import com.google.android.gms.ads.j0.a;

public interface r {
    void a(a rewardItem);
}
