/*
 * Shows six FAQ entries whose answers expand and collapse when their header row is tapped. Each
 * row's listener flips that row's slot in expanded. From the new value it shows or hides the
 * matching answer text and swaps the icon between the fold and normal images. The icon and text
 * fields are looked up just after each listener is attached. Clicks arrive only after onCreate
 * returns, so the fields are set before any listener reads them.
 */
package de.lantario.yogavpn.shuhang;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import de.lantario.yogavpn.R;

public class YGFAQActivity extends AppCompatActivity {
  private ImageView faqIcon1;
  private TextView faqText1;
  private ImageView faqIcon2;
  private TextView faqText2;
  private ImageView faqIcon3;
  private TextView faqText3;
  private ImageView faqIcon4;
  private TextView faqText4;
  private ImageView faqIcon5;
  private TextView faqText5;
  private ImageView faqIcon6;
  private TextView faqText6;
  /**
   * One flag per entry: index 0 belongs to the first row and index 5 to the sixth. All flags start
   * false, so the first tap on any row expands it.
   */
  private boolean[] expanded = {false, false, false, false, false, false};

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.yg_faq);
    ImageView back = findViewById(R.id.sh_feedback_back);
    back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    RelativeLayout layout1 = findViewById(R.id.sh_faq_layout1);
    layout1.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Toggles first, then acts on the new value. A first tap turns false into true, which
        // makes the answer visible and shows the fold icon. A second tap turns both back to the
        // collapsed state.
        expanded[0] = !expanded[0];
        if (expanded[0]) {
          faqText1.setVisibility(View.VISIBLE);
          faqIcon1.setImageResource(R.mipmap.ic_faq_fold);
        } else {
          faqText1.setVisibility(View.GONE);
          faqIcon1.setImageResource(R.mipmap.ic_faq_normal);
        }
      }
    });
    faqIcon1 = findViewById(R.id.sh_faq_layout1_image);
    faqText1 = findViewById(R.id.sh_faq_text1);

    RelativeLayout layout2 = findViewById(R.id.sh_faq_layout2);
    layout2.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Same toggle as the first row, using slot 1 with the second text and icon.
        expanded[1] = !expanded[1];
        if (expanded[1]) {
          faqText2.setVisibility(View.VISIBLE);
          faqIcon2.setImageResource(R.mipmap.ic_faq_fold);
        } else {
          faqText2.setVisibility(View.GONE);
          faqIcon2.setImageResource(R.mipmap.ic_faq_normal);
        }
      }
    });
    faqIcon2 = findViewById(R.id.sh_faq_layout2_image);
    faqText2 = findViewById(R.id.sh_faq_text2);

    RelativeLayout layout3 = findViewById(R.id.sh_faq_layout3);
    layout3.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Slot 2 drives the third answer and icon.
        expanded[2] = !expanded[2];
        if (expanded[2]) {
          faqText3.setVisibility(View.VISIBLE);
          faqIcon3.setImageResource(R.mipmap.ic_faq_fold);
        } else {
          faqText3.setVisibility(View.GONE);
          faqIcon3.setImageResource(R.mipmap.ic_faq_normal);
        }
      }
    });
    faqIcon3 = findViewById(R.id.sh_faq_layout3_image);
    faqText3 = findViewById(R.id.sh_faq_text3);

    RelativeLayout layout4 = findViewById(R.id.sh_faq_layout4);
    layout4.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Slot 3 drives the fourth answer and icon.
        expanded[3] = !expanded[3];
        if (expanded[3]) {
          faqText4.setVisibility(View.VISIBLE);
          faqIcon4.setImageResource(R.mipmap.ic_faq_fold);
        } else {
          faqText4.setVisibility(View.GONE);
          faqIcon4.setImageResource(R.mipmap.ic_faq_normal);
        }
      }
    });
    faqIcon4 = findViewById(R.id.sh_faq_layout4_image);
    faqText4 = findViewById(R.id.sh_faq_text4);

    RelativeLayout layout5 = findViewById(R.id.sh_faq_layout5);
    layout5.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Slot 4 drives the fifth answer and icon.
        expanded[4] = !expanded[4];
        if (expanded[4]) {
          faqText5.setVisibility(View.VISIBLE);
          faqIcon5.setImageResource(R.mipmap.ic_faq_fold);
        } else {
          faqText5.setVisibility(View.GONE);
          faqIcon5.setImageResource(R.mipmap.ic_faq_normal);
        }
      }
    });
    faqIcon5 = findViewById(R.id.sh_faq_layout5_image);
    faqText5 = findViewById(R.id.sh_faq_text5);

    RelativeLayout layout6 = findViewById(R.id.sh_faq_layout6);
    layout6.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Slot 5, the last index, drives the sixth answer and icon.
        expanded[5] = !expanded[5];
        if (expanded[5]) {
          faqText6.setVisibility(View.VISIBLE);
          faqIcon6.setImageResource(R.mipmap.ic_faq_fold);
        } else {
          faqText6.setVisibility(View.GONE);
          faqIcon6.setImageResource(R.mipmap.ic_faq_normal);
        }
      }
    });
    faqIcon6 = findViewById(R.id.sh_faq_layout6_image);
    faqText6 = findViewById(R.id.sh_faq_text6);
  }
}
