// Stand-in for Google Mobile Ads, which no registry here serves: a plain native ad.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class NativeAd {
    private final String adUnitId;
    private boolean destroyed;

    public NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Destroys the ad. */
    public void a() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /** The body. */
    public String b() {
        // Fixed assets here; the real SDK returns those served with the ad.
        return "An ad from " + adUnitId;
    }

    /** The call to action. */
    public String c() {
        return "Open";
    }

    /** The headline. */
    public String d() {
        return "Sponsored";
    }

    /** The icon. */
    public Image e() {
        return new Image(new ColorDrawable(Color.parseColor("#4285F4")));
    }

    /** The media content. */
    public MediaContent f() {
        return new MediaContent();
    }

    public static class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        /** The image's drawable. */
        public Drawable a() {
            return drawable;
        }
    }
}
