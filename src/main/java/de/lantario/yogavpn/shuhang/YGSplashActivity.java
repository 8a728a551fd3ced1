/*
 * Splash screen that grows a progress bar to 200 dp and then hands off to the main screen. A first
 * launch, detected by a missing user_id in the preferences, stretches the wait from 1000 to 3000
 * ms and starts creating the user in the background. A Timer fires SplashCallback after the same
 * duration as the animation, and the callback moves to the UI thread for the switch.
 */
package de.lantario.yogavpn.shuhang;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.app.AppCompatActivity;

import de.lantario.yogavpn.R;

import java.util.Timer;
import java.util.TimerTask;

public class YGSplashActivity extends AppCompatActivity {

    private View progressBar;

    /**
     * Kept as a field so the callback can cancel it.
     */
    private Timer exitTimer;

    /**
     * Fires on the timer's thread and hands the switch to the main screen to the UI thread.
     */
    class SplashCallback extends TimerTask {
        final YGSplashActivity activity = YGSplashActivity.this;

        @Override
        public void run() {
            // The task runs once, so its timer's thread ends here.
            activity.exitTimer.cancel();
            activity.runOnUiThread(new SplashRunnable(this));
        }
    }

    /**
     * finish() removes the splash from the back stack, so Back from the main screen does not
     * return here.
     */
    final void openMainScreen() {
        Intent intent = new Intent(getBaseContext(), DPMainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When this activity is not the root of its task, it closes at once instead of showing the
        // splash again.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        setContentView(R.layout.yg_splash);

        int duration = 1000;

        SharedPreferences prefs = getSharedPreferences(VpnHelper.prefsName,
                Context.MODE_PRIVATE);
        // No stored user_id means a first run: the wait becomes 3000 ms while createUserAsync
        // runs, and the timer does not wait for that call to finish.
        if (!prefs.contains("user_id")) {
            duration = 3000;
            VpnHelper.createUserAsync(this);
        }

        progressBar = findViewById(R.id.sh_slash_progress);
        // The target width is 200 dp converted to pixels; for example, a density of 2.0 gives 400
        // px.
        ValueAnimator anim = ValueAnimator.ofInt(0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200,
                        getResources().getDisplayMetrics()));
        anim.setDuration(duration);
        anim.setInterpolator(new DecelerateInterpolator());

        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progressBar.getLayoutParams().width = (Integer) animation.getAnimatedValue();
                progressBar.requestLayout();
            }
        });

        anim.start();

        TimerTask exitTask = new SplashCallback();
        exitTimer = new Timer();
        // Uses the same duration as the animation, so the switch comes as the bar reaches full
        // width.
        exitTimer.schedule(exitTask, duration);
    }
}
