/*
 * Full-screen callbacks for the hour ad. c clears the stored ad and stamps lastAdTime. a reports
 * the elapsed time, resets hourFailCount and posts message 22. When countdown is zero or less, a
 * also sets the shared action button to "Preparing…". b does nothing.
 */
package de.lantario.yogavpn.shuhang;

import java.util.Date;

class HourAdListener extends com.google.android.gms.ads.l {
    final HourAdLoader owner;

    HourAdListener(HourAdLoader oz) {
        owner = oz;
    }

    @Override
    public void b(com.google.android.gms.ads.a adError) {
    }

    @Override
    public void c() {
        owner.owner.hourAd = null;
        owner.owner.lastAdTime = new Date().getTime();
    }

    @Override
    public void a() {
        VpnHelper.sendReport(owner.owner.activity, "ad_hour_end", "", new Date().getTime() - owner.owner.lastAdTime);
        owner.owner.hourFailCount = 0;
        owner.owner.activity.handler.sendEmptyMessage(22);
        if (owner.owner.countdown <= 0) {
            VpnHelper.actionButton.setText("Preparing…");
        }
    }
}
