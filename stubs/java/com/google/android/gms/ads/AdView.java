// Stand-in for Google Mobile Ads, which no registry here serves: the banner is a plain view that
// shows its unit's label once loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private String adUnitId;
    private AdSize adSize;
    private boolean paused;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#FFF3C4"));
        setTextColor(Color.BLACK);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        // Only the size is checked here; the SDK also throws when the ad unit ID is unset.
        if (adSize == null) {
            throw new IllegalStateException("The ad size must be set before loadAd is called.");
        }
        MobileAds.deliver(() -> {
            if (!MobileAds.loadsFail()) {
                setText("Ad " + adUnitId);
                setMinHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
            }
        });
    }

    /** Destroys the banner. */
    public void a() {
        setText("");
    }

    /** Pauses the banner. */
    public void c() {
        paused = true;
    }

    /** Resumes the banner. */
    public void d() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }
}
