/*
 * Fills the level-up layer for the controller's current level. The background image spins
 * steadily. Even levels 2–10 show a server-unlock image, odd levels 3–11 show a coloured "Add N
 * MINUTES" line, and any other level gets the last unlock image. The layer then shows the level
 * label, and its button gets a DialogClickListener holding the spinning image and the layer.
 */
package de.lantario.yogavpn.shuhang;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import de.lantario.yogavpn.R;
import per.goweii.anylayer.a0;
import per.goweii.anylayer.u;

class LevelUpLayerBinder implements u {
    final AdManager screen;
    final int levelIndex;
    final int variantIndex;

    LevelUpLayerBinder(AdManager controller, int levelIndex, int variantIndex) {
        this.screen = controller;
        this.levelIndex = levelIndex;
        this.variantIndex = variantIndex;
    }

    @Override // per.goweii.anylayer.u
    public void a(a0 layer) {
        ImageView imageView = (ImageView) layer.l(R.id.sh_level_up_image_bg);
        // One full turn every three seconds; the linear interpolator keeps the speed constant
        // across and between turns.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(imageView, "rotation", 0.0f, 360.0f);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setDuration(3000L);
        // At three seconds a turn, 100000000 repeats last over nine years, so the spin does not
        // stop on its own.
        rotation.setRepeatCount(100000000);
        rotation.start();
        TextView textView = (TextView) layer.l(R.id.sh_level_up_text_top);
        ImageView imageView2 = (ImageView) layer.l(R.id.sh_level_up_center_image);
        // The top text is set only on odd levels; on the image branches it keeps its layout
        // content.
        if (this.screen.level == 2) {
            imageView2.setImageResource(R.mipmap.ic_unlock_server1);
        } else if (this.screen.level == 3) {
            // "Add" (0–3) and the tail from 14, including the newline, are yellow; 4–14 is the
            // white "30 MINUTES", and the space at 3 gets no span.
            SpannableString spannableString = new SpannableString("Add 30 MINUTES\nfor each Connect");
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FED669")), 0, 3, 33);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 4, 14, 33);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FED669")), 14, spannableString.length(), 33);
            textView.setText(spannableString);
        } else if (this.screen.level == 4) {
            imageView2.setImageResource(R.mipmap.ic_unlock_server2);
        } else if (this.screen.level == 5) {
            SpannableString spannableString2 = new SpannableString("Add 50 MINUTES\nfor each Connect");
            spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#FED669")), 0, 3, 33);
            spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 4, 14, 33);
            spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#FED669")), 14, spannableString2.length(), 33);
            textView.setText(spannableString2);
        } else if (this.screen.level == 6) {
            imageView2.setImageResource(R.mipmap.ic_unlock_server3);
        } else if (this.screen.level == 7) {
            SpannableString spannableString3 = new SpannableString("Add 70 MINUTES\nfor each Connect");
            spannableString3.setSpan(new ForegroundColorSpan(Color.parseColor("#FED669")), 0, 3, 33);
            spannableString3.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 4, 14, 33);
            spannableString3.setSpan(new ForegroundColorSpan(Color.parseColor("#FED669")), 14, spannableString3.length(), 33);
            textView.setText(spannableString3);
        } else if (this.screen.level == 8) {
            imageView2.setImageResource(R.mipmap.ic_unlock_server4);
        } else if (this.screen.level == 9) {
            SpannableString spannableString4 = new SpannableString("Add 90 MINUTES\nfor each Connect");
            spannableString4.setSpan(new ForegroundColorSpan(Color.parseColor("#FED669")), 0, 3, 33);
            spannableString4.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 4, 14, 33);
            spannableString4.setSpan(new ForegroundColorSpan(Color.parseColor("#FED669")), 14, spannableString4.length(), 33);
            textView.setText(spannableString4);
        } else if (this.screen.level == 10) {
            imageView2.setImageResource(R.mipmap.ic_unlock_server5);
        } else if (this.screen.level == 11) {
            // Three-digit minutes make "Add 110 MINUTES" 15 chars, so the white span runs 4–15 and
            // yellow resumes at 15.
            SpannableString spannableString5 = new SpannableString("Add 110 MINUTES\nfor each Connect");
            spannableString5.setSpan(new ForegroundColorSpan(Color.parseColor("#FED669")), 0, 3, 33);
            spannableString5.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 4, 15, 33);
            spannableString5.setSpan(new ForegroundColorSpan(Color.parseColor("#FED669")), 15, spannableString5.length(), 33);
            textView.setText(spannableString5);
        } else {
            imageView2.setImageResource(R.mipmap.ic_unlock_server6);
        }
        ((TextView) layer.l(R.id.sh_level_up_text_bottom)).setText("Lv." + this.screen.level);
        ((Button) layer.l(R.id.sh_level_up_button)).setOnClickListener(new DialogClickListener(this, imageView, layer));
    }
}
