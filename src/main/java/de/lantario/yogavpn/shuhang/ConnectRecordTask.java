/*
 * Background job that reports one connection attempt to the connect-record endpoint as a form
 * body: event name, time spent getting the file, time spent connecting, failure reason, connect
 * time and traffic. It reads user_id straight from the given preferences rather than through a
 * context. Errors are printed and swallowed, so the caller learns nothing about the outcome.
 */
package de.lantario.yogavpn.shuhang;

import android.content.SharedPreferences;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class ConnectRecordTask implements Runnable {
    final long connectCost;
    final String connectEvent;
    final String failReason;
    final long getFileCost;
    final SharedPreferences prefs;
    final long traffic;
    final long connectTime;

    ConnectRecordTask(SharedPreferences prefs, String connectEvent, long getFileCost, long connectCost, String failReason, long connectTime, long traffic) {
        this.prefs = prefs;
        this.connectEvent = connectEvent;
        this.getFileCost = getFileCost;
        this.connectCost = connectCost;
        this.failReason = failReason;
        this.connectTime = connectTime;
        this.traffic = traffic;
    }

    @Override
    public void run() {
        try {
            // A missing user_id preference falls back to "" and goes out as an empty parameter;
            // the numeric fields are appended unencoded, while strings are URL-encoded as UTF-8.
            HttpClient.post("https://s1.backend.example/v5/connect-record", "user_id=" + encode(prefs.getString("user_id", "")) + "&connect_event=" + encode(this.connectEvent) + "&get_file_cost=" + this.getFileCost + "&connect_cost=" + this.connectCost + "&fail_reason=" + encode(this.failReason) + "&connect_time=" + this.connectTime + "&traffic=" + this.traffic);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String encode(Object value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }
}
