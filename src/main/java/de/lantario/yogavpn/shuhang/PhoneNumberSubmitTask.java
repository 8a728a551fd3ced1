/*
 * Posts the entered phone number and the user id to the get_phone_number endpoint, then reports to
 * the activity handler. It sends message 13 when the response is non-empty with error_code 0, and
 * message 14 otherwise.
 */
package de.lantario.yogavpn.shuhang;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class PhoneNumberSubmitTask implements Runnable {
    final DialogManager presenter;
    final String phone;

    PhoneNumberSubmitTask(DialogManager phoneBindPresenter, String phone) {
        this.presenter = phoneBindPresenter;
        this.phone = phone;
    }

    @Override
    public void run() {
        try {
            String response = HttpClient.post("https://s1.backend.example/v5/get_phone_number", "user_id=" + encode(VpnHelper.getUserId(this.presenter.activity)) + "&phone=" + encode(this.phone));
            // An empty response skips parsing and goes straight to message 14.
            if (response.length() > 0 && new JSONObject(response).getInt("error_code") == 0) {
                this.presenter.activity.handler.sendEmptyMessage(13);
            } else {
                this.presenter.activity.handler.sendEmptyMessage(14);
            }
        } catch (Exception e) {
            this.presenter.activity.handler.sendEmptyMessage(14);
        }
    }

    private static String encode(Object value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }
}
