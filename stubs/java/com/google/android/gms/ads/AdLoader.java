// Stand-in for Google Mobile Ads, which no registry here serves: loads one plain native ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.d_2;

public class AdLoader {
    private final Builder builder;

    AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        MobileAds.deliver(() -> {
            if (MobileAds.loadsFail()) {
                if (builder.adListener != null) {
                    builder.adListener.G(MobileAds.noFill());
                }
            } else {
                builder.loadedListener.a(new NativeAd(builder.adUnitId));
            }
        });
    }

    public static class Builder {
        final String adUnitId;
        d_2 loadedListener;
        c_2 adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        /** Sets the native ad options. */
        public Builder i(NativeAdOptions options) {
            // The options are dropped, so nothing set in them changes the loaded ad.
            return this;
        }

        /** Sets the listener for a loaded native ad. */
        public Builder e(d_2 listener) {
            this.loadedListener = listener;
            return this;
        }

        /** Sets the listener for load failures. */
        public Builder g(c_2 listener) {
            this.adListener = listener;
            return this;
        }

        /** Builds the loader. */
        public AdLoader a() {
            return new AdLoader(this);
        }
    }
}
