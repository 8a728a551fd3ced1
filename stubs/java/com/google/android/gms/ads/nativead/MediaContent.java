// Stand-in for Google Mobile Ads, which no registry here serves: a native ad's media, an image.
package com.google.android.gms.ads.nativead;

public class MediaContent {
    /** Whether the media is a video. */
    public boolean M0() {
        // Always false here: stub media is never a video.
        return false;
    }
}
