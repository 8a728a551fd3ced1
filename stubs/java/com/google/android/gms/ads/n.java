// Stand-in for Google Mobile Ads, which no registry here serves: a load error.
package com.google.android.gms.ads;

public class n extends a {
    public n(int code, String message) {
        super(code, message);
    }
}
