/*
 * Load callbacks for the open ad. A failure clears the ad and posts message 24 after 3000 ms while
 * openFailCount stays below 4. A success stores the ad, attaches an OpenAdListener and then
 * reports the load time.
 */
package de.lantario.yogavpn.shuhang;

import java.util.Date;

class OpenAdLoader extends com.google.android.gms.ads.f0.b {
    final AdManager owner;

    OpenAdLoader(AdManager oz) {
        owner = oz;
    }

    @Override
    public void a(com.google.android.gms.ads.n loadAdError) {
        owner.openLoading = false;
        owner.openAd = null;
        owner.openFailCount += 1;
        if (owner.openFailCount < 4) {
            owner.activity.handler.sendEmptyMessageDelayed(24, 3000);
        }
    }

    @Override
    public void b(com.google.android.gms.ads.f0.a ad) {
        owner.openLoading = false;
        owner.openAd = ad;
        ad.b(new OpenAdListener(this));
        VpnHelper.sendReport(owner.activity, "ad_open_load", "", new Date().getTime() - owner.openLoadStartTime);
    }
}
