/*
 * Load callbacks for the disconnect ad. A failure clears the ad and posts message 23 after 3000 ms
 * while the fail count stays below 4. A success stores the ad, then attaches a
 * DisconnectAdListener before the load time is reported.
 */
package de.lantario.yogavpn.shuhang;

import java.util.Date;

class DisconnectAdLoader extends com.google.android.gms.ads.f0.b {
    final AdManager owner;

    DisconnectAdLoader(AdManager oz) {
        owner = oz;
    }

    @Override
    public void a(com.google.android.gms.ads.n loadAdError) {
        owner.disconnectLoading = false;
        owner.disconnectAd = null;
        owner.disconnectFailCount += 1;
        if (owner.disconnectFailCount < 4) {
            owner.activity.handler.sendEmptyMessageDelayed(23, 3000);
        }
    }

    @Override
    public void b(com.google.android.gms.ads.f0.a ad) {
        owner.disconnectLoading = false;
        owner.disconnectAd = ad;
        ad.b(new DisconnectAdListener(this));
        VpnHelper.sendReport(owner.activity, "ad_disconnect_load", "", new Date().getTime() - owner.disconnectLoadStartTime);
    }
}
