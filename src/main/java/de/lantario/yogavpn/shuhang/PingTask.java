/*
 * Posts one ping time and service id, together with the user id, to the ping endpoint. Any
 * exception is swallowed with nothing logged.
 */
package de.lantario.yogavpn.shuhang;

import android.content.Context;

final class PingTask implements Runnable {
    final Context context;
    final int serviceId;
    final long pingTime;

    PingTask(Context context, long pingTime, int serviceId) {
        this.context = context;
        this.pingTime = pingTime;
        this.serviceId = serviceId;
    }

    @Override
    public void run() {
        try {
            HttpClient.post("https://s1.backend.example/v5/ping", "user_id=" + VpnHelper.getUserId(this.context) + "&ping_time=" + this.pingTime + "&service_id=" + this.serviceId);
        } catch (Exception e) {
        }
    }
}
