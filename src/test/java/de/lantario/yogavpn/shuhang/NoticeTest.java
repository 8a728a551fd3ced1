/*
 * Under a Chinese locale the main screen shows only a notice, without its usual layout, and the
 * notice's button finishes the activity.
 */
package de.lantario.yogavpn.shuhang;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import de.lantario.yogavpn.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

public class NoticeTest extends AppTest {
    @Test
    @Config(qualifiers = "zh")
    public void aChineseLocaleShowsOnlyTheNoticeWhoseButtonClosesTheApp() {
        DPMainActivity main = (DPMainActivity) device.start(new Intent(RuntimeEnvironment.getApplication(), DPMainActivity.class));
        device.run(300);
        // The not-connected layout is absent, so looking up its id finds nothing.
        assertNull(main.findViewById(R.id.sh_main_layout_not_connected));
        onScreen(R.id.sh_notice_button).performClick();
        assertTrue(main.isFinishing());
        device.run(100);
    }
}
