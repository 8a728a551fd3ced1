/*
 * Requests a new user record from the create-user endpoint, tagged with the app version code, and
 * hands the raw response to VpnHelper.saveUserInfo only when it is non-empty and its error_code is
 * 0.
 */
package de.lantario.yogavpn.shuhang;

import android.content.Context;

import org.json.JSONObject;

final class CreateUserTask2 implements Runnable {
    final Context context;

    CreateUserTask2(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            String response = HttpClient.get("https://s1.backend.example/v5/create-user?app_version=" + VpnHelper.getAppVersionCode(context));
            // An empty response skips JSON parsing entirely; malformed JSON throws into the catch,
            // so saveUserInfo is not called.
            if (response.length() > 0 && new JSONObject(response).getInt("error_code") == 0) {
                VpnHelper.saveUserInfo(response, context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
