/*
 * Sends the same connect-record report as the preferences-based task, adding a service_id, taking
 * traffic as a float and resolving the user id through VpnHelper from the context. Each run makes
 * one post; any exception is printed and dropped.
 */
package de.lantario.yogavpn.shuhang;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class ConnectRecordWithServiceTask implements Runnable {
    final Context context;
    final long connectCost;
    final String connectEvent;
    final String failReason;
    final long getFileCost;
    final int serviceId;
    /**
     * Being a float, traffic is written by string concatenation with a decimal point, so 12
     * becomes "12.0" in the request.
     */
    final float traffic;
    final long connectTime;

    ConnectRecordWithServiceTask(Context context, String connectEvent, long getFileCost, long connectCost, String failReason, long connectTime, float traffic, int serviceId) {
        this.context = context;
        this.connectEvent = connectEvent;
        this.getFileCost = getFileCost;
        this.connectCost = connectCost;
        this.failReason = failReason;
        this.connectTime = connectTime;
        this.traffic = traffic;
        this.serviceId = serviceId;
    }

    @Override
    public void run() {
        try {
            // Parameters follow the other connect-record posts, with service_id last; a null
            // failReason is encoded as the text "null".
            HttpClient.post("https://s1.backend.example/v5/connect-record", "user_id=" + encode(VpnHelper.getUserId(this.context)) + "&connect_event=" + encode(this.connectEvent) + "&get_file_cost=" + this.getFileCost + "&connect_cost=" + this.connectCost + "&fail_reason=" + encode(this.failReason) + "&connect_time=" + this.connectTime + "&traffic=" + this.traffic + "&service_id=" + this.serviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String encode(Object value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }
}
