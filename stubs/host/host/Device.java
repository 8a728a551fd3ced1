// Stand-in for the device that hosts the app here, on Robolectric: it does the system's part that
// Robolectric leaves out. It runs the app's process in the foreground, binds its VPN service,
// answers the VPN consent dialog, runs the main looper in real time, starts the activities that the
// app asks for and returns to the one below when an activity finishes, and reads the screen.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.VpnService;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;

import de.lantario.yogavpn.shuhang.SHVpnService;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowVpnService;

public final class Device {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
    public final Backend backend;
    public final ServiceController<SHVpnService> vpnService;
    /** What the user answers when the system asks to let the app set up a VPN. */
    public boolean grantsVpn = true;

    /**
     * Starts (or resets) the backend stand-in and points the app at it, and makes the app's
     * binds to its VPN service reach a service created here, as the system would.
     */
    public Device() throws Exception {
        // Frames follow the clock that run() advances, so endless spinners never hold the looper.
        ShadowChoreographer.setPaused(true);
        backend = Backend.shared(Integer.getInteger("backend.port", 0));
        backend.reset();
        backend.pointAppAtThis();
        // The app's process runs in the foreground while its screens are shown.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) app.getSystemService(Application.ACTIVITY_SERVICE)).setProcesses(List.of(process));
        Intent bind = new Intent(app, SHVpnService.class).setAction("com.github.shadowsocks.SERVICE");
        vpnService = Robolectric.buildService(SHVpnService.class, bind).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SHVpnService.class),
                vpnService.get().onBind(bind));
    }

    /** Starts the launcher activity, as tapping the app's icon does. */
    public Activity launch() {
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts an activity of the app over the current one. */
    public Activity start(Intent intent) {
        ActivityController<? extends Activity> below = activities.peek();
        if (below != null) {
            below.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass(intent), intent).setup();
        activities.push(controller);
        if (below != null) {
            below.stop();
        }
        return controller.get();
    }

    /** The activity in front, or null once the app has closed its last one. */
    public Activity current() {
        return activities.isEmpty() ? null : activities.peek().get();
    }

    /**
     * Runs the app for the given time: the main looper keeps pace with the clock, the activities
     * that the app starts are started and finished ones are closed.
     */
    public Activity run(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    start(next);
                } else if (next == VpnService.prepare(app)) {
                    // The system's VPN consent dialog: once granted, the app holds the permission.
                    if (grantsVpn) {
                        ShadowVpnService.setPrepareResult(null);
                    }
                    shadowOf(current()).receiveResult(next, grantsVpn ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
                } else {
                    // Other apps' activities are never started here, so the app gets no error and
                    // no screen change, unlike on a device.
                    System.out.println("[device] no activity here handles " + next);
                }
            }
            closeFinished();
            sleep(20);
        } while (System.currentTimeMillis() < end);
        return current();
    }

    /** The texts shown on the screen of the activity in front, dialogs included, top to bottom. */
    public List<String> screen() {
        List<String> texts = new ArrayList<>();
        collect(current().getWindow().getDecorView(), texts);
        return texts;
    }

    private void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private void closeFinished() {
        boolean resumeTop = false;
        for (ActivityController<? extends Activity> controller : new ArrayList<>(activities)) {
            if (controller.get().isFinishing()) {
                resumeTop |= controller == activities.peek();
                activities.remove(controller);
                // The finished activity's result is never passed to the one below, as Android
                // would for an activity started for a result.
                controller.pause().stop().destroy();
            }
        }
        if (resumeTop && !activities.isEmpty()) {
            activities.peek().restart().resume();
        }
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("no activity " + intent.getComponent(), e);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
