/*
 * Shows a session report: duration, traffic and level figures read from static VpnHelper fields,
 * an experience bar and an optional native ad. The bar is first drawn 10 experience points short
 * of the current total. After one second a decelerating animation widens it by those 10 points.
 * Leaving by the back key or the back row releases the main screen's native ad before finishing.
 */
package de.lantario.yogavpn.shuhang;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.nativead.NativeAdView;

import de.lantario.yogavpn.R;

public class YGReportActivity extends AppCompatActivity {
  /**
   * Animates the width of view; WidthUpdateListener reads the view from here.
   */
  abstract static class ProgressAnimation implements Runnable {
    final View view;

    ProgressAnimation(View view) {
      this.view = view;
    }
  }

  /**
   * Both exit paths come through here, so the ad is released whichever way the user leaves.
   */
  private void closeReport() {
    VpnHelper.mainActivity.connectionController.releaseNativeAd();
    finish();
  }

  @Override
  public void onBackPressed() {
    closeReport();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.sh_report_page);
    if (VpnHelper.leveledUp) {
      VpnHelper.mainActivity.connectionController.showLevelDialog(false, this);
    }
    RelativeLayout back = findViewById(R.id.sh_report_page_layout_back);
    back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        closeReport();
      }
    });
    int currentStep = VpnHelper.reportSeconds;
    long bytes = VpnHelper.reportTrafficKb;
    int currentLevel = VpnHelper.reportLevel;
    int currentExp = VpnHelper.reportLevelExperience;
    int currentNextExp = VpnHelper.reportNextLevelExperience;
    String timeStr = VpnHelper.formatDuration(currentStep);
    String flowStr = VpnHelper.formatBytes(bytes);
    TextView textView3 = findViewById(R.id.sh_report_page_text_3);
    TextView textView4 = findViewById(R.id.sh_report_page_text_4);
    textView3.setText("Lv." + currentLevel);
    // Below level 12 the right label names the next level. At 12 or above, the left label is
    // forced to "Lv.12" and the right label keeps its text from the layout.
    if (currentLevel < 12) {
      textView4.setText("Lv." + (currentLevel + 1));
    } else {
      textView3.setText("Lv.12");
    }
    TextView timeText = findViewById(R.id.sh_report_page_time);
    TextView flowText = findViewById(R.id.sh_report_page_flow);
    timeText.setText(timeStr);
    flowText.setText(flowStr);
    DisplayMetrics metrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    int totalWidth = metrics.widthPixels;
    // The bar's full width is the screen width less 52 dp. For example, 1080 px at density 3 gives
    // 1080 - 156 = 924 px.
    int padding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52.0F, getResources().getDisplayMetrics());
    totalWidth = totalWidth - padding;
    View progressView = findViewById(R.id.sh_report_page_progress);
    double range = (currentNextExp - currentExp);
    // When the next level needs no more experience, the bar is filled at once with no animation,
    // so nothing divides by a zero range.
    if (range == 0.0D) {
      progressView.getLayoutParams().width = totalWidth;
      progressView.requestLayout();
    } else {
      // progress is the experience earned within the current level.
      double progress = VpnHelper.getExperience(this) - currentExp;
      // The bar starts 10 points short and animates the last 10 points in.
      int pulseAmount = (int) (10.0 / range * totalWidth);
      ViewGroup.LayoutParams params = progressView.getLayoutParams();
      // With range 100, total width 924 and progress 60, the bar starts at 50/100 × 924 = 462 px.
      // pulseAmount is 92, so the bar animates to 554 px.
      params.width = (int) ((progress - 10.0) / range * totalWidth);
      progressView.setLayoutParams(params);
      (new Handler()).postDelayed(new ProgressAnimation(progressView) {
        @Override
        public void run() {
          ValueAnimator animator = ValueAnimator.ofInt(new int[] { progressView.getLayoutParams().width,
            progressView.getLayoutParams().width + pulseAmount });
          animator.setDuration(1000L);
          animator.setInterpolator(new DecelerateInterpolator());
          animator.addUpdateListener(new WidthUpdateListener(this));
          animator.start();
        }
      }, 1000L);
    }
    // The ad view is inflated with the main activity's inflater and bound by its dialog manager.
    // The container is cleared first so it holds only this ad.
    if (VpnHelper.mainActivity.connectionController.hasNativeAd()) {
      FrameLayout fl = findViewById(R.id.sh_report_page_ad);
      NativeAdView gad = (NativeAdView) VpnHelper.mainActivity.getLayoutInflater().inflate(R.layout.sh_ad_2, null);
      VpnHelper.mainActivity.dialogManager.bindNativeAd(gad);
      fl.removeAllViews();
      fl.addView(gad);
    }
  }
}
