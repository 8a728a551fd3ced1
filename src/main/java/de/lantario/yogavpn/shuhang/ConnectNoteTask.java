/*
 * Background job that posts one connect event, its time and a free-text note to the connect-record
 * endpoint. The user id is looked up from the context when the task runs, not when it is built,
 * and any exception is printed and dropped.
 */
package de.lantario.yogavpn.shuhang;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class ConnectNoteTask implements Runnable {
    final Context context;
    final String connectEvent;
    final long connectTime;
    final String note;

    ConnectNoteTask(Context context, String connectEvent, long connectTime, String note) {
        this.context = context;
        this.connectEvent = connectEvent;
        this.connectTime = connectTime;
        this.note = note;
    }

    @Override
    public void run() {
        try {
            // connect_time is appended as a raw long because its digits need no escaping; only the
            // string values pass through encode.
            HttpClient.post("https://s1.backend.example/v5/connect-record", "user_id=" + encode(VpnHelper.getUserId(this.context)) + "&connect_event=" + encode(this.connectEvent) + "&connect_time=" + this.connectTime + "&note=" + encode(this.note));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * String.valueOf turns null into the text "null", so a missing note is sent as that word
     * instead of throwing.
     */
    private static String encode(Object value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }
}
