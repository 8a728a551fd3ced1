/*
 * Drives the phone-number prompt for a user whom the backend marks as needing a phone. The start
 * tap opens the prompt instead of connecting, and an empty number is refused with a toast. A sent
 * number is kept by the backend under the user's id. A send that cannot reach the backend toasts
 * an error and leaves the prompt open.
 */
package de.lantario.yogavpn.shuhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import de.lantario.yogavpn.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PhoneTest extends AppTest {
    @Test
    public void startAsksForThePhoneNumberAndSendsIt() {
        // Set before openMain so that the user created from then on carries is_need_phone.
        device.backend.setNeedPhone(true);
        openMain();
        VpnHelper.startLayout.performClick();
        assertEquals(0, VpnHelper.connectState);
        EditText phone = onScreen(R.id.sh_input_phone_edittext);
        onScreen(R.id.sh_input_phone_button).performClick();
        assertEquals("Please input phone", ShadowToast.getTextOfLatestToast());
        phone.setText("5551234");
        onScreen(R.id.sh_input_phone_button).performClick();
        runUntil(3000, () -> prefs().getBoolean("has_send_phone", false));
        assertEquals("5551234", device.backend.phones().get(VpnHelper.getUserId(phone.getContext())));
        device.run(500);
        assertNull(onScreen(R.id.sh_input_phone_edittext));
    }

    @Test
    public void aFailedSendToastsNetworkError() throws Exception {
        device.backend.setNeedPhone(true);
        openMain();
        VpnHelper.startLayout.performClick();
        ((EditText) onScreen(R.id.sh_input_phone_edittext)).setText("5551234");
        stopBackend();
        onScreen(R.id.sh_input_phone_button).performClick();
        runUntil(3000, () -> "Network Error".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(prefs().getBoolean("has_send_phone", false));
        assertNotNull(onScreen(R.id.sh_input_phone_edittext));
    }
}
