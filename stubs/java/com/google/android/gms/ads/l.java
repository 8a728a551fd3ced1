// Stand-in for Google Mobile Ads, which no registry here serves: the full-screen content callback.
package com.google.android.gms.ads;

public abstract class l {
    /** The ad was dismissed. */
    public void a() {
    }

    /** The ad failed to show. */
    public void b(a error) {
    }

    /** The ad was shown. */
    public void c() {
    }
}
