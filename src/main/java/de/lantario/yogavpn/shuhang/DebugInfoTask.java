/*
 * Posts a debug detail string together with the user id to the debug_info endpoint on whatever
 * thread runs it. Failures are ignored with nothing logged.
 */
package de.lantario.yogavpn.shuhang;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class DebugInfoTask implements Runnable {
    final Context context;
    final String detail;

    DebugInfoTask(Context context, String detail) {
        this.context = context;
        this.detail = detail;
    }

    @Override
    public void run() {
        try {
            // Both values are URL-encoded as UTF-8; a null detail is sent as the text "null".
            HttpClient.post("https://s1.backend.example/v5/debug_info", "user_id=" + encode(VpnHelper.getUserId(this.context)) + "&debug_info=" + encode(this.detail));
        } catch (Exception e) {
        }
    }

    private static String encode(Object value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }
}
