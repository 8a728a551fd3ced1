// Stand-in for Google Mobile Ads, which no registry here serves: native ad options.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.z;

public class NativeAdOptions {
    public final z videoOptions;

    NativeAdOptions(z videoOptions) {
        this.videoOptions = videoOptions;
    }
}
