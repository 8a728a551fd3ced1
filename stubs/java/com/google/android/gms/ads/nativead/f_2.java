// Stand-in for Google Mobile Ads, which no registry here serves: the native ad options builder.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.z;

public class f_2 {
    private z videoOptions;

    /** Sets the video options. */
    public f_2 g(z videoOptions) {
        this.videoOptions = videoOptions;
        return this;
    }

    /** Builds the options. */
    public NativeAdOptions a() {
        return new NativeAdOptions(videoOptions);
    }
}
