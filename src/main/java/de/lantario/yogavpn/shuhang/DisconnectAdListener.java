/*
 * Full-screen callbacks for the disconnect ad. c clears the stored ad and stamps lastAdTime. a
 * reports the time since that stamp, resets the fail count, posts handler message 23 and opens the
 * activity's report. b does nothing.
 */
package de.lantario.yogavpn.shuhang;

import java.util.Date;

class DisconnectAdListener extends com.google.android.gms.ads.l {
    final DisconnectAdLoader owner;

    DisconnectAdListener(DisconnectAdLoader oz) {
        owner = oz;
    }

    @Override
    public void b(com.google.android.gms.ads.a adError) {
    }

    @Override
    public void c() {
        owner.owner.disconnectAd = null;
        owner.owner.lastAdTime = new Date().getTime();
    }

    @Override
    public void a() {
        VpnHelper.sendReport(owner.owner.activity, "ad_disconnect_end", "", new Date().getTime() - owner.owner.lastAdTime);
        owner.owner.disconnectFailCount = 0;
        owner.owner.activity.handler.sendEmptyMessage(23);
        owner.owner.activity.openReport();
    }
}
