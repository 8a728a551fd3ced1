package de.lantario.yogavpn.shuhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import host.ShadowVpnBuilder;

import org.junit.Test;

public class ConnectTest extends AppTest {
    @Test
    public void startConnectsToTheBestServerAndShowsTheConnectedScreen() throws Exception {
        DPMainActivity main = openMain();
        runUntil(5000, () -> {
            try {
                return device.vpnService.get().onBind(main.getIntent()) != null && bestServerPicked();
            } catch (Exception e) {
                return false;
            }
        });
        connect();
        assertEquals(View.VISIBLE, VpnHelper.loadingLayout.getVisibility());
        assertTrue(VpnHelper.timeText.getText().toString().matches("\\d+h \\d+m \\d+s Later\\nAdd Time for Free"));
        System.out.println(device.screen());
    }

    private boolean bestServerPicked() {
        return !VpnHelper.serverList.isEmpty();
    }
}
