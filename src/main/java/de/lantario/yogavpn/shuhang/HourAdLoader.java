/*
 * Load callbacks for the hour ad. A failure clears the ad and posts message 22 after 3000 ms for
 * fail counts 1 to 3. On the fourth failure in a row the action button reads "Add" instead. A
 * success stores the ad, reports the load time and attaches an HourAdListener.
 */
package de.lantario.yogavpn.shuhang;

import java.util.Date;

class HourAdLoader extends com.google.android.gms.ads.f0.b {
    AdManager owner = null;

    HourAdLoader(AdManager oz) {
        owner = oz;
    }

    @Override
    public void a(com.google.android.gms.ads.n loadAdError) {
        owner.hourLoading = false;
        owner.hourAd = null;
        owner.hourFailCount += 1;
        if (owner.hourFailCount < 4) {
            owner.activity.handler.sendEmptyMessageDelayed(22, 3000);
        } else {
            VpnHelper.actionButton.setText("Add");
        }
    }

    @Override
    public void b(com.google.android.gms.ads.f0.a ad) {
        owner.hourLoading = false;
        owner.hourAd = ad;
        VpnHelper.sendReport(owner.activity, "ad_hour_load", "", new Date().getTime() - owner.hourLoadStartTime);
        // A countdown that has run out, even below zero, is clamped to 0, and the button offers
        // "Add" once an ad is ready.
        if (owner.countdown <= 0) {
            owner.countdown = 0;
            VpnHelper.actionButton.setText("Add");
        }
        owner.hourAd.b(new HourAdListener(this));
    }
}
