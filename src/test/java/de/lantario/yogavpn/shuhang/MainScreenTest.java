/*
 * Checks the main screen's start-up: creating the user, loading servers into the list and the
 * service, unbinding on close, and retrying after a failed load.
 */
package de.lantario.yogavpn.shuhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTest {
    @Test
    public void createsTheUserLoadsTheServersAndHandsThemToTheService() throws Exception {
        openMain();
        // The backend must see exactly one new user, and the app must store that user's id.
        assertEquals(1, device.backend.users().size());
        assertEquals(device.backend.users().get(0), VpnHelper.getUserId(RuntimeEnvironment.getApplication()));
        assertEquals("Start", VpnHelper.titleView.getText().toString());
        // The placeholder, then the six paid servers; the two free ones are kept apart.
        assertEquals(7, VpnHelper.serverList.size());
        assertEquals(2, VpnHelper.freeServerList.size());
        // The list holds the placeholder plus six servers, while the service keeps the raw JSON
        // with all eight. T0 turns true once pinging has chosen an index above 0.
        assertEquals(8, new JSONObject(service().q1()).getJSONArray("data").length());
        runUntil(5000, () -> {
            try {
                return service().T0();
            } catch (Exception e) {
                return false;
            }
        });
        assertTrue(service().i1() > 0);
    }

    @Test
    public void closingTheMainScreenUnbindsItsService() {
        openMain().finish();
        device.run(100);
        // Finishing the main screen must leave no service connection bound.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void aFailedLoadToastsAndTriesAgain() throws Exception {
        // With the backend unreachable, the load fails with a toast and the start layout stays
        // hidden. Once the backend answers again, the app retries by itself and shows Start.
        stopBackend();
        device.start(new Intent(RuntimeEnvironment.getApplication(), DPMainActivity.class));
        device.run(1000);
        assertEquals("Load failed", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, VpnHelper.notConnectedLayout.getVisibility());
        device.backend.pointAppAtThis();
        runUntil(10000, () -> VpnHelper.notConnectedLayout.getVisibility() == View.VISIBLE);
        assertEquals("Start", VpnHelper.titleView.getText().toString());
    }
}
