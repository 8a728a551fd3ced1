/*
 * Full-screen callbacks for the connect ad. c clears AdManager's stored ad and stamps lastAdTime.
 * a reports the time since that stamp, resets the fail count, posts handler message 21 and shows
 * the level dialog. b does nothing.
 */
package de.lantario.yogavpn.shuhang;

import java.util.Date;

class ConnectInterstitialListener extends com.google.android.gms.ads.l {
    final ConnectAdLoader owner;

    ConnectInterstitialListener(ConnectAdLoader oz) {
        owner = oz;
    }

    @Override
    public void b(com.google.android.gms.ads.a adError) {
    }


    @Override
    public void c() {
        owner.owner.connectAd = null;
        owner.owner.lastAdTime = new Date().getTime();
    }


    @Override
    public void a() {
        VpnHelper.sendReport(owner.owner.activity, "ad_connect_end", "", new Date().getTime() - owner.owner.lastAdTime);
        owner.owner.connectFailCount = 0;
        owner.owner.activity.handler.sendEmptyMessage(21);
        owner.owner.showLevelDialog(true, owner.owner.activity);
    }
}
