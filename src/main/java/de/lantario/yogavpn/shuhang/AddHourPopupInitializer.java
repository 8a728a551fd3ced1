/*
 * Fills in the add-hour popup when the layer calls a. The message gets a grey part and a purple
 * part, and the button gets an AddHourButtonClickListener that reaches back to this initializer's
 * AdManager.
 */
package de.lantario.yogavpn.shuhang;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.TextView;

import de.lantario.yogavpn.R;

class AddHourPopupInitializer implements per.goweii.anylayer.u {
    final AdManager owner;

    AddHourPopupInitializer(AdManager oz) {
        owner = oz;
    }


    @Override
    public void a(per.goweii.anylayer.a0 layer) {
        TextView textView = (TextView) layer.l(R.id.sh_add_hour_text);
        SpannableStringBuilder styledText = new SpannableStringBuilder("Connection time has been\nincreased by 2 hour");
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#666666"));//设置颜色
        // The grey span stops six characters before the end, so the last six characters, "2 hour",
        // get only the purple span below. Any change to the message text needs this offset checked
        // again.
        styledText.setSpan(foregroundColorSpan1, 0, styledText.length() - 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色

        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#7C61FF"));//设置颜色
        styledText.setSpan(foregroundColorSpan2, styledText.length() - 6, styledText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色


        textView.setText(styledText);

        Button closeButton = (Button) layer.l(R.id.sh_add_hour_button);
        closeButton.setOnClickListener(new AddHourButtonClickListener(this, layer));
    }
}
