// Stand-in for Google Mobile Ads, which no registry here serves: a reward.
package com.google.android.gms.ads.j0;

public class a {
    public final String type;
    public final int amount;

    public a(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }
}
