/*
 * Full-screen callbacks for the open ad. c clears the stored ad and stamps lastAdTime. a reports
 * the time since that stamp, resets openFailCount and posts handler message 24. b does nothing.
 */
package de.lantario.yogavpn.shuhang;

import java.util.Date;

class OpenAdListener extends com.google.android.gms.ads.l {
    final OpenAdLoader owner;

    OpenAdListener(OpenAdLoader oz) {
        owner = oz;
    }

    @Override
    public void b(com.google.android.gms.ads.a adError) {
    }

    @Override
    public void c() {
        owner.owner.openAd = null;
        owner.owner.lastAdTime = new Date().getTime();
    }

    @Override
    public void a() {
        VpnHelper.sendReport(owner.owner.activity, "ad_open_end", "", new Date().getTime() - owner.owner.lastAdTime);
        owner.owner.openFailCount = 0;
        owner.owner.activity.handler.sendEmptyMessage(24);
    }
}
