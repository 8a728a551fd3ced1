/*
 * Fills the experience-gain layer from the shared AdManager: it places a loaded native ad if one
 * exists, picks a connected or disconnected background, builds coloured texts for the gain and the
 * next unlock, and labels the current and next level. It wires the close button to
 * CloseLayerClickListener. The progress bar is first sized to the experience before this gain,
 * then ExperienceBarAnimator widens it by the gain's share after one second, ending at the current
 * experience.
 */
package de.lantario.yogavpn.shuhang;

import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;

import de.lantario.yogavpn.R;
import per.goweii.anylayer.a0;
import per.goweii.anylayer.u;

class ExperienceLayerBinder implements u {
    /**
     * connected only chooses between the two background images.
     */
    final boolean connected;
    /**
     * maxExp and minExp bound the range that the bar's full 250dp width represents.
     */
    final int maxExp;
    final int minExp;
    final AdManager screen;

    ExperienceLayerBinder(AdManager connectionController, boolean connected, int maxExp, int minExp) {
        this.screen = connectionController;
        this.connected = connected;
        this.maxExp = maxExp;
        this.minExp = minExp;
    }

    @Override
    public void a(a0 layer) {
        // The ad frame is filled only when the controller already holds an ad; removeAllViews
        // first, so the new ad view is the only child.
        if (this.screen.activity.connectionController.hasNativeAd()) {
            FrameLayout frameLayout = (FrameLayout) layer.l(R.id.sh_add_experience_ad);
            NativeAdView adView = (NativeAdView) this.screen.activity.getLayoutInflater().inflate(R.layout.sh_ad, null);
            screen.activity.dialogManager.bindNativeAd(adView);
            frameLayout.removeAllViews();
            frameLayout.addView(adView);
        }
        ((ImageView) layer.l(R.id.sh_add_experience_bg_image)).setImageResource(this.connected ? R.mipmap.ic_add_experience_connect : R.mipmap.ic_add_experience_disconnect);
        SpannableString gainText;
        // Gain text depends on VpnHelper.getLevel, while the upgrade text below uses screen.level.
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        if (VpnHelper.getLevel(this.screen.activity) < 12) {
            // In "Gain 10 experience", "Gain" is 0–4, "10" is 5–7 and the rest starts at 8; the
            // number is orange at 42 px, the rest grey at 30 px.
            SpannableString spannableString = new SpannableString("Gain 10 experience");
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), 0, 4, 33);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8E12")), 5, 7, 33);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), 8, spannableString.length(), 33);
            spannableString.setSpan(new AbsoluteSizeSpan(30), 0, 4, 33);
            spannableString.setSpan(new AbsoluteSizeSpan(42), 5, 7, 33);
            spannableString.setSpan(new AbsoluteSizeSpan(30), 8, spannableString.length(), 33);
            gainText = spannableString;
        } else {
            // With the single digit "0", the number span narrows to 5–6 and the tail starts at 7.
            SpannableString spannableString2 = new SpannableString("Gain 0 experience");
            spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), 0, 4, 33);
            spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8E12")), 5, 6, 33);
            spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), 7, spannableString2.length(), 33);
            spannableString2.setSpan(new AbsoluteSizeSpan(30), 0, 4, 33);
            spannableString2.setSpan(new AbsoluteSizeSpan(42), 5, 6, 33);
            spannableString2.setSpan(new AbsoluteSizeSpan(30), 7, spannableString2.length(), 33);
            gainText = spannableString2;
        }
        TextView textView = (TextView) layer.l(R.id.sh_add_experience_text_1);
        textView.setText(gainText);
        TextView textView2 = (TextView) layer.l(R.id.sh_add_experience_text_2);
        CharSequence upgradeText = "";
        // At level 12 and above text 2 stays empty.
        if (this.screen.level < 12) {
            String[] strArr = {"Upgrade to Lv2 to unlock\nVIP Server", "Upgrade to Lv3 to get\n30 minutes", "Upgrade to Lv4 to unlock\nVIP Server", "Upgrade to Lv5 to get\n50 minutes", "Upgrade to Lv6 to unlock\nVIP Server", "Upgrade to Lv7 to get\n70 minutes", "Upgrade to Lv8 to unlock\nVIP Server", "Upgrade to Lv9 to get\n90 minutes", "Upgrade to Lv10 to unlock\nVIP Server", "Upgrade to Lv11 to get\n110 minutes", "Upgrade to Lv12 to unlock\nVIP Server"};
            // The message index is level minus 1, so level 1 shows the Lv2 text; level must be at
            // least 1 here.
            SpannableString spannableString4 = new SpannableString(this.screen.level < 12 ? strArr[this.screen.level - 1] : strArr[10]);
            // Grey covers the first line and orange the second, split at the newline. Odd levels
            // get the unlock text, even levels the minutes text, and levels 9 and up have a
            // two-digit Lv number, shifting the split by one. Example: level 1 shows "Upgrade to
            // Lv2 to unlock", 24 chars, so grey is 0–24 and orange starts at 25.
            if (this.screen.level < 9) {
                if (this.screen.level % 2 == 0) {
                    spannableString4.setSpan(new ForegroundColorSpan(Color.parseColor("#969696")), 0, 21, 33);
                    spannableString4.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7800")), 22, spannableString4.length(), 33);
                } else {
                    spannableString4.setSpan(new ForegroundColorSpan(Color.parseColor("#969696")), 0, 24, 33);
                    spannableString4.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7800")), 25, spannableString4.length(), 33);
                }
            } else if (this.screen.level % 2 == 0) {
                spannableString4.setSpan(new ForegroundColorSpan(Color.parseColor("#969696")), 0, 22, 33);
                spannableString4.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7800")), 23, spannableString4.length(), 33);
            } else {
                spannableString4.setSpan(new ForegroundColorSpan(Color.parseColor("#969696")), 0, 25, 33);
                spannableString4.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7800")), 26, spannableString4.length(), 33);
            }
            upgradeText = spannableString4;
        }
        textView2.setText(upgradeText);

        TextView textView3 = (TextView) layer.l(R.id.sh_add_experience_text_3);
        // Shows the current and next level side by side, e.g. Lv.3 and Lv.4.
        textView3.setText("Lv." + this.screen.level);

        TextView textView4 = (TextView) layer.l(R.id.sh_add_experience_text_4);
        textView4.setText("Lv." + (this.screen.level + 1));
        ((RelativeLayout) layer.l(R.id.sh_add_experience_layout_close)).setOnClickListener(new CloseLayerClickListener(this, layer));
        View progressView = layer.l(R.id.sh_add_experience_progress);
        // range is a double so the width ratios below are not truncated by integer division.
        double range = this.maxExp - this.minExp;
        double experience = VpnHelper.getExperience(this.screen.activity) - this.minExp;
        // Example: minExp 0, maxExp 100 and 250dp equal to 750 px give gainWidth 10/100*750 = 75
        // px.
        int gainWidth = (int) (10.0d / range * (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250.0f, this.screen.activity.getResources().getDisplayMetrics()));
        // With experience 50 in that example, startWidth = (50-10)/100*750 = 300 px, so the bar
        // grows from 300 to 375 px, the point for 50.
        int startWidth = (int) ((experience - 10.0d) / range * (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250.0f, this.screen.activity.getResources().getDisplayMetrics()));
        ViewGroup.LayoutParams layoutParams = progressView.getLayoutParams();
        layoutParams.width = startWidth;
        progressView.setLayoutParams(layoutParams);
        // new Handler() binds to the calling thread's looper; the bar starts growing one second
        // after binding.
        new Handler().postDelayed(new ExperienceBarAnimator(this, progressView, gainWidth), 1000);
    }
}
