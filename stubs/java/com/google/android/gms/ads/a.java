// Stand-in for Google Mobile Ads, which no registry here serves: an ad error.
package com.google.android.gms.ads;

public class a {
    public final int code;
    public final String message;

    public a(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "Code: " + code + " Message: " + message;
    }
}
