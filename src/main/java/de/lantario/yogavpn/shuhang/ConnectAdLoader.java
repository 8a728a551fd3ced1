/*
 * Load callbacks for the connect ad that keep AdManager's connect fields current. A failure clears
 * the ad and posts handler message 21 after 3000 ms while the fail count stays below 4, so at most
 * three posts in a run of failures. A success stores the ad, reports the load time and attaches a
 * ConnectInterstitialListener.
 */
package de.lantario.yogavpn.shuhang;

import java.util.Date;

class ConnectAdLoader extends com.google.android.gms.ads.f0.b {
    final AdManager owner;

    ConnectAdLoader(AdManager oz) {
        owner = oz;
    }

    @Override
    public void a(com.google.android.gms.ads.n loadAdError) {
        owner.connectLoading = false;
        owner.connectAd = null;
        owner.connectFailCount += 1;
        if (owner.connectFailCount < 4) {
            owner.activity.handler.sendEmptyMessageDelayed(21, 3000);
        }
    }

    @Override
    public void b(com.google.android.gms.ads.f0.a ad) {
        owner.connectLoading = false;
        owner.connectAd = ad;
        VpnHelper.sendReport(owner.activity, "ad_connect_load", "", new Date().getTime() - owner.connectLoadStartTime);
        owner.connectAd.b(new ConnectInterstitialListener(this));
    }
}
