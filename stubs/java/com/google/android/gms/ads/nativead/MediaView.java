// Stand-in for Google Mobile Ads, which no registry here serves: shows a native ad's media as a
// plain coloured area.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MediaView extends ImageView {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageScaleType(ScaleType scaleType) {
        setScaleType(scaleType);
    }

    public void setMediaContent(MediaContent content) {
        // Ignores the content and paints a fixed colour; the real view shows the ad's image or
        // video.
        setBackgroundColor(Color.parseColor("#9FC5F8"));
    }
}
