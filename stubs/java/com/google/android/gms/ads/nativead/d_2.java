// Stand-in for Google Mobile Ads, which no registry here serves: the native ad loaded listener.
package com.google.android.gms.ads.nativead;

public interface d_2 {
    void a(NativeAd ad);
}
