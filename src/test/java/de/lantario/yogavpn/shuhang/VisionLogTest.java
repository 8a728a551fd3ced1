/*
 * Checks that VisionLog writes under the tag Vision only when Robolectric reports that tag
 * loggable at the message's level. It also checks how an error's cause is logged: as text appended
 * to the message, or as the attached throwable when debug logging is on.
 */
package de.lantario.yogavpn.shuhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.util.Log;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import vision.frame.VisionLog;

@RunWith(RobolectricTestRunner.class)
public class VisionLogTest {
    @Test
    public void writesOnlyWhenTheTagIsLoggableAtThatLevel() {
        ShadowLog.setLoggable("Vision", Log.WARN);
        assertEquals(0, VisionLog.logInfo("%d servers", 3));
        assertEquals(0, ShadowLog.getLogsForTag("Vision").size());
        ShadowLog.setLoggable("Vision", Log.INFO);
        VisionLog.logInfo("%d servers", 3);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Vision");
        assertEquals("3 servers", logs.get(0).msg);
        assertEquals(Log.INFO, logs.get(0).type);
    }

    @Test
    public void errorsCarryTheCausesTextOrItsStackWhenDebugging() {
        Exception cause = new IllegalStateException("no frame");
        ShadowLog.setLoggable("Vision", Log.ERROR);
        VisionLog.logErrorWithCause(cause, "decode %s", "failed");
        ShadowLog.LogItem plain = ShadowLog.getLogsForTag("Vision").get(0);
        // At ERROR, the cause's toString follows the formatted message after a colon, and no
        // throwable is passed on.
        assertEquals("decode failed: java.lang.IllegalStateException: no frame", plain.msg);
        assertNull(plain.throwable);
        ShadowLog.setLoggable("Vision", Log.DEBUG);
        VisionLog.logErrorWithCause(cause, "decode %s", "failed");
        // ShadowLog's entries for the tag pile up within the test, so the debug entry is the
        // second one.
        ShadowLog.LogItem debug = ShadowLog.getLogsForTag("Vision").get(1);
        assertEquals("decode failed", debug.msg);
        assertSame(cause, debug.throwable);
    }
}
