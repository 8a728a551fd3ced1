/*
 * Background job that loads the server list and reports only through the activity's handler. On
 * success, from either the built-in sample reply or a fetched reply with error_code 0, it posts
 * message 6 with the raw JSON string as obj. Every failure posts message 7, preceded by message 45
 * when at least 3000 ms have passed since the activity's startTime. fetchServerList stamps that
 * startTime before it starts this task, so the elapsed time is always measured from the first
 * fetch.
 */
package de.lantario.yogavpn.shuhang;

import android.os.Message;

import java.util.Date;

import org.json.JSONObject;

class ServerListFetchTask implements Runnable {
    final BaseSessionActivity activity;
    final String userId;

    ServerListFetchTask(BaseSessionActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void run() {
        try {
            // Sample mode skips the network and always takes the success path.
            if (VpnHelper.useSampleData) {
                Message msg = new Message();
                msg.what = 6;
                msg.obj = "{\"error_code\":0,\"error_msg\":\"success\",\"data\":[{\"id\":\"28\",\"ip\":\"203.0.113.10\",\"country\":\"America\",\"city\":\"LosAngeles\",\"icon\":\"America\",\"provider\":\"gthost\",\"is_delete\":\"0\",\"tag\":\"2\"},{\"id\":\"31\",\"ip\":\"203.0.113.10\",\"country\":\"America\",\"city\":\"New York\",\"icon\":\"America\",\"provider\":\"\",\"is_delete\":\"0\",\"tag\":\"2\"},{\"id\":\"32\",\"ip\":\"203.0.113.10\",\"country\":\"America\",\"city\":\"New York\",\"icon\":\"America\",\"provider\":\"\",\"is_delete\":\"0\",\"tag\":\"2\"},{\"id\":\"39\",\"ip\":\"203.0.113.10\",\"country\":\"America\",\"city\":\"Chicago\",\"icon\":\"America\",\"provider\":\"\",\"is_delete\":\"0\",\"tag\":\"2\"},{\"id\":\"40\",\"ip\":\"203.0.113.10\",\"country\":\"America\",\"city\":\"Chicago\",\"icon\":\"America\",\"provider\":\"\",\"is_delete\":\"0\",\"tag\":\"2\"},{\"id\":\"29\",\"ip\":\"203.0.113.10\",\"country\":\"France\",\"city\":\"Paris\",\"icon\":\"France\",\"provider\":\"\",\"is_delete\":\"0\",\"tag\":\"2\"},{\"id\":\"37\",\"ip\":\"203.0.113.10\",\"country\":\"France\",\"city\":\"Paris\",\"icon\":\"France\",\"provider\":\"\",\"is_delete\":\"0\",\"tag\":\"2\"},{\"id\":\"38\",\"ip\":\"203.0.113.10\",\"country\":\"France\",\"city\":\"Paris\",\"icon\":\"France\",\"provider\":\"\",\"is_delete\":\"0\",\"tag\":\"2\"},{\"id\":\"30\",\"ip\":\"203.0.113.10\",\"country\":\"Germany\",\"city\":\"Berlin\",\"icon\":\"Germany\",\"provider\":\"\",\"is_delete\":\"0\",\"tag\":\"2\"},{\"id\":\"35\",\"ip\":\"203.0.113.10\",\"country\":\"Germany\",\"city\":\"Berlin\",\"icon\":\"Germany\",\"provider\":\"\",\"is_delete\":\"0\",\"tag\":\"2\"},{\"id\":\"36\",\"ip\":\"203.0.113.10\",\"country\":\"Germany\",\"city\":\"Berlin\",\"icon\":\"Germany\",\"provider\":\"\",\"is_delete\":\"0\",\"tag\":\"2\"},{\"id\":\"33\",\"ip\":\"203.0.113.10\",\"country\":\"India\",\"city\":\"Deli\",\"icon\":\"India\",\"provider\":\"\",\"is_delete\":\"0\",\"tag\":\"2\"},{\"id\":\"34\",\"ip\":\"203.0.113.10\",\"country\":\"India\",\"city\":\"Deli\",\"icon\":\"India\",\"provider\":\"\",\"is_delete\":\"0\",\"tag\":\"2\"}]}";
                activity.handler.sendMessage(msg);
            } else {
                long endTime;
                // Blocks this worker thread until the reply arrives; any exception here or in
                // parsing falls to the catch block below.
                String jsonData = HttpClient.fetch("https://api.vpn-app.example/v5/server-list?" +
                        "user_id=" + userId +
                        "&tag=3");
                if (jsonData.length() > 0) {
                    JSONObject jObj = new JSONObject(jsonData);
                    int errorCode = jObj.getInt("error_code");
                    // Only error_code 0 counts as success; apart from that field the JSON is
                    // passed on unparsed, and the receiver reads the list.
                    if (errorCode == 0) {
                        Message msg = new Message();
                        msg.what = 6;
                        msg.obj = jsonData;
                        activity.handler.sendMessage(msg);
                    } else {
                        endTime = new Date().getTime();
                        // Example: with startTime 10000, a failure at 12500 gives 2500, so only 7
                        // is sent; a failure at 13000 gives 3000, so 45 is sent and then 7.
                        if (endTime - activity.startTime >= 3000) {
                            activity.handler.sendEmptyMessage(45);
                        }
                        activity.handler.sendEmptyMessage(7);
                    }
                } else {
                    // An empty reply takes the same path as a nonzero error code.
                    endTime = new Date().getTime();
                    if (endTime - activity.startTime >= 3000) {
                        activity.handler.sendEmptyMessage(45);
                    }
                    activity.handler.sendEmptyMessage(7);
                }
            }
        } catch (Exception e) {
            // Network errors, malformed JSON and a missing error_code all end here with the same
            // timed failure messages.
            long endTime = new Date().getTime();
            if (endTime - activity.startTime >= 3000) {
                activity.handler.sendEmptyMessage(45);
            }
            activity.handler.sendEmptyMessage(7);
        }
    }
}
