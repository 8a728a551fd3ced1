/*
 * Holds the app-wide static state shared by the activity, the dialogs and the tasks, plus helpers
 * that read or change it. Experience, level and saved user info live in the SharedPreferences file
 * named by prefsName. Level sets the number of VIP server slots and the extra countdown time.
 * parseServerList builds serverList as one auto entry, then the VIP copies, then the tagged
 * servers, and insertServerForLevel extends that layout by one slot after a level-up. Each send
 * method starts a new thread for a report task.
 */
package de.lantario.yogavpn.shuhang;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import de.lantario.yogavpn.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class VpnHelper {
    /**
     * Name of the private preferences file used by every preference read and write here and in
     * DialogManager.
     */
    public static String prefsName;

    /**
     * Replaced as a whole by parseServerList. Index 0 is the auto entry, followed by
     * getServerCount VIP copies when enough tagged servers were parsed.
     */
    public static List<ConnectRecordData> serverList;
    /**
     * Servers whose tag is 0. parseServerList clears and refills it.
     */
    public static List<ConnectRecordData> freeServerList;

    public static HashSet<String> unproxiedApps;
    public static DPMainActivity mainActivity;
    /**
     * DialogManager.updateDurationText, updateAddTimeText and updateLoadingText null-check
     * durationText, timeText and loadingText before writing to them.
     */
    public static TextView durationText;
    public static TextView timeText;
    public static TextView titleView;
    public static TextView labelText;
    public static TextView uploadText;
    public static TextView downloadText;
    public static TextView regionText;
    public static TextView loadingText;
    public static ImageView logoImage;
    public static ImageView flagImage;
    public static Button actionButton;
    public static RelativeLayout timerLayout;
    public static RelativeLayout repairLayout;
    public static RelativeLayout connectedLayout;
    public static RelativeLayout connectLayout;
    public static RelativeLayout startLayout;
    public static RelativeLayout stopLayout;
    public static RelativeLayout notConnectedLayout;
    /**
     * DialogManager.updateLoadingText indexes this by progressTicks / 3500.
     */
    public static String[] loadingMessages;
    public static int progressTicks;
    public static int countdownSeconds;
    public static boolean backgroundPass;
    public static boolean useSampleData;
    public static boolean hasConnected;
    public static boolean appsChanged;
    public static boolean otherScreenOpened;
    public static int reportSeconds;
    public static long reportTrafficKb;
    public static int reportLevel;
    public static int reportLevelExperience;
    public static int reportNextLevelExperience;
    public static int serverIndex;
    public static int connectState;
    public static int selectedServer;
    /**
     * updateLoadingText shows this after integer division by 10.
     */
    public static int progressPercent;
    public static boolean leveledUp;
    /**
     * Six icons, one per VIP slot. getServerCount never returns more than 6, so slot indexes 0 to
     * 5 stay in range.
     */
    public static int[] vipIcons;

    static {
        prefsName = "Dolphin";
        serverList = new ArrayList<ConnectRecordData>();
        freeServerList = new ArrayList<ConnectRecordData>();
        unproxiedApps = new HashSet<String>();
        loadingMessages = new String[]{"Finding the quickest server", "Initialze connection", "Exchange protocol", "Final Check Connection"};
        progressTicks = 0;
        // The countdown before the first resetCountdown call.
        countdownSeconds = 2700;
        VpnHelper.backgroundPass = false;
        VpnHelper.useSampleData = false;
        VpnHelper.hasConnected = false;
        VpnHelper.appsChanged = false;
        VpnHelper.otherScreenOpened = false;
        VpnHelper.reportSeconds = 0;
        VpnHelper.reportTrafficKb = 0L;
        VpnHelper.reportLevel = 0;
        VpnHelper.reportLevelExperience = 0;
        VpnHelper.reportNextLevelExperience = 0;
        VpnHelper.serverIndex = 0;
        VpnHelper.connectState = 0;
        VpnHelper.selectedServer = 0;
        VpnHelper.progressPercent = 0;
        VpnHelper.leveledUp = false;
        VpnHelper.vipIcons = new int[]{R.mipmap.ic_server_vip1, R.mipmap.ic_server_vip2, R.mipmap.ic_server_vip3, R.mipmap.ic_server_vip4, R.mipmap.ic_server_vip5, R.mipmap.ic_server_vip6};
    }

    /**
     * Adds to the stored experience, recomputes the level from the new total and reports whether
     * it went up. The old level is the stored level, read before it is overwritten. For example,
     * stored experience 15 and level 1, plus 10, gives 25, which is level 2, so true is returned.
     */
    public static boolean addExperience(Context context, int add) {
        SharedPreferences share = context.getSharedPreferences(prefsName, 0);
        int exp = share.getInt("experience", 0);
        share.edit().putInt("experience", exp += add).commit();
        int oldLevel = VpnHelper.getLevel(context);
        int newLevel = VpnHelper.levelForExperience(exp);
        share.edit().putInt("level", newLevel).commit();
        return newLevel > oldLevel;
    }

    // Copies a server entry as a VIP entry for the newly unlocked server slot
    public static void insertServerForLevel(Context context) {
        // lev is the slot count after the level-up. serverList should hold lev - 1 VIP copies, so
        // tagged server k sits at index lev + k, and index 2 * lev - 1 is tagged server lev - 1,
        // the next one parseServerList would copy. For lev 3, the list [auto, V0, V1, P0, P1, P2,
        // ...] has P2 at index 5, and its copy goes in at index 3.
        int lev = VpnHelper.getServerCount(context);
        int idx = 0;
        if(lev == 1) {
            idx = 1;
        }else if(lev == 2) {
            idx = 3;
        }else if(lev == 3) {
            idx = 5;
        }else if(lev == 4) {
            idx = 7;
        }else if(lev == 5) {
            idx = 9;
        }else if(lev == 6) {
            idx = 11;
        }
        ConnectRecordData record = new ConnectRecordData();
        record.setVip(true);
        record.setServiceId(serverList.get(idx).getServiceId());
        record.setIp(serverList.get(idx).getIp());
        record.setCountry(serverList.get(idx).getCountry());
        record.setCity(serverList.get(idx).getCity());
        record.setIcon(serverList.get(idx).getIcon());
        record.setTag(serverList.get(idx).getTag());
        // Same value as lev, so lev must be at least 1 for this icon index to be valid.
        record.setVipIcon(vipIcons[VpnHelper.getServerCount(context) - 1]);
        // Inserting at lev places the copy right after the existing VIP entries.
        serverList.add(lev, record);
    }

    /**
     * Android 8 (API 26) and later require a notification channel. The channel has the default
     * importance. Older versions use the compat builder.
     */
    public static Notification createForegroundNotification(Context context) {
        NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists with the same id does not add a second one,
            // so running this on every call is harmless.
            NotificationChannel channel = new NotificationChannel("shuhang_noti_mix", "VPN Service", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("Channel description");
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }

            Notification.Builder builder = new Notification.Builder(context, "shuhang_noti_mix");
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setContentTitle("Mix VPN");
            builder.setContentText("");
            builder.setWhen(System.currentTimeMillis());
            notification = builder.build();
        } else {
            // Before Android 8 the compat builder ignores the channel id.
            NotificationCompat.Builder compatBuilder = new NotificationCompat.Builder(context, "shuhang_noti_mix");
            compatBuilder.setSmallIcon(R.mipmap.ic_launcher);
            compatBuilder.setContentTitle("Mix VPN");
            compatBuilder.setContentText("");
            compatBuilder.setWhen(System.currentTimeMillis());
            notification = compatBuilder.build();
        }

        return notification;
    }

    /**
     * Runs CreateUserTask2 on a new thread for each call and returns at once.
     */
    public static void createUserAsync(Context context) {
        CreateUserTask2 task = new CreateUserTask2(context);
        new Thread(task).start();
    }

    /**
     * Splits the "data" array by tag: tag 0 goes to freeServerList and any other tag to the tagged
     * list. When the tagged list has at least getServerCount entries, copies of its first entries
     * are marked VIP and put in front, then an auto entry goes to index 0. With a count of 2 and
     * tagged servers A, B, C the result is [auto, A*, B*, A, B, C].
     */
    public static void parseServerList(String serverListJson, Context context) {
        try {
            // If parsing throws, freeServerList keeps whatever was added before the failure, while
            // serverList keeps its previous list.
            freeServerList.clear();
            JSONObject json = new JSONObject(serverListJson);
            JSONArray array = json.getJSONArray("data");
            List<ConnectRecordData> proList = new ArrayList<ConnectRecordData>();
            for(int i  = 0; i < array.length(); ++i) {
                JSONObject obj = array.getJSONObject(i);
                ConnectRecordData record = new ConnectRecordData();
                record.setServiceId(obj.getInt("id"));
                record.setIp(obj.getString("ip"));
                record.setCountry(obj.getString("country"));
                record.setCity(obj.getString("city"));
                record.setIcon(obj.getString("icon"));
                record.setTag(obj.getInt("tag"));
                if(record.getTag() == 0) {
                    freeServerList.add(record);
                }else {
                    proList.add(record);
                }
            }
            int realServerCount = getServerCount(context);
            // With fewer tagged servers than slots, no VIP copies are made, and the list is just
            // the auto entry plus the tagged servers.
            if(proList.size() >= realServerCount) {
                List<ConnectRecordData> vip = new ArrayList<ConnectRecordData>();
                for(int i  = 0; i < realServerCount; ++i) {
                    ConnectRecordData record = new ConnectRecordData();
                    record.setVip(true);
                    record.setServiceId(proList.get(i).getServiceId());
                    record.setIp(proList.get(i).getIp());
                    record.setCountry(proList.get(i).getCountry());
                    record.setCity(proList.get(i).getCity());
                    record.setIcon(proList.get(i).getIcon());
                    record.setTag(proList.get(i).getTag());
                    record.setVipIcon(vipIcons[i]);
                    vip.add(record);
                }
                // Inserting from the last copy backwards at index 0 keeps the copies in their
                // original order.
                for(int i  = realServerCount - 1; i >= 0; --i) {
                    ConnectRecordData record = vip.get(i);
                    proList.add(0, record);
                }
            }
            ConnectRecordData record = new ConnectRecordData();
            record.setAuto(true);
            proList.add(0, record);
            // Assigned only after the whole list is built.
            VpnHelper.serverList = proList;
        } catch (Exception e) {
        }
    }

    /**
     * Copies fields of the response's "data" object into preferences, renaming n_free_connect to
     * free_connect, is_need_phone to need_phone and connect_timeout to timeout. Each key is
     * committed on its own, so a missing field stops the copy there while the keys before it stay
     * saved.
     */
    public static void saveUserInfo(String userInfoJson, Context context) {
        SharedPreferences share = context.getSharedPreferences(prefsName, 0);
        try {
            JSONObject json = new JSONObject(userInfoJson).getJSONObject("data");
            share.edit().putString("user_id", json.getString("user_id")).commit();
            share.edit().putString("password", json.getString("password")).commit();
            share.edit().putString("method", json.getString("method")).commit();
            share.edit().putInt("loading_time", json.getInt("loading_time")).commit();
            share.edit().putInt("free_connect", json.getInt("n_free_connect")).commit();
            share.edit().putInt("need_phone", json.getInt("is_need_phone")).commit();
            share.edit().putInt("timeout", json.getInt("connect_timeout")).commit();
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    // Extra countdown seconds granted by the current level
    public static int computeCountdownSeconds(Context context) {
        // Levels 1 and 2 give 0, and levels above 12 give the 6600 cap. Levels 3 to 12 give 600
        // seconds per level, with an even level first rounded down to the odd level below it. So
        // level 4 gives 3 * 600 = 1800, and level 12 gives 11 * 600 = 6600, equal to the cap.
        int lev = VpnHelper.getLevel(context);
        if(lev < 3) {
            return 0;
        }else if(lev > 12) {
            return 6600;
        }else {
            if(lev % 2 == 0) {
                lev -= 1;
            }
            return lev * 60 * 10;
        }
    }

    /**
     * Experience needed to reach a level: the sum of i * 10 for i from 2 to level. Level 1 needs
     * 0, level 2 needs 20 and level 3 needs 50, matching the steps in levelForExperience.
     */
    public static int experienceForLevel(int level) {
        int count = 0;
        for(int i = 2; i <= level; ++i) {
            count += i * 10;
        }
        return count;
    }

    /**
     * Builds one MoreItem2 per installed package, with the package name as subtitle and the loaded
     * label and icon. Flags 0 ask for no extra PackageInfo fields.
     */
    public static List<MoreItem2>listInstalledApps(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> list = pm.getInstalledPackages(0);
        List<MoreItem2> moreList = new ArrayList<MoreItem2>();
        for(PackageInfo pi : list) {
            MoreItem2 item = new MoreItem2();
            item.setSubtitle(pi.packageName);
            item.setTitle(pi.applicationInfo.loadLabel(pm).toString());
            item.setIcon(pi.applicationInfo.loadIcon(pm));
            moreList.add(item);
        }
        return moreList;
    }

    /**
     * Treats number as kilobytes. Below 1024 it prints the integer with KB; otherwise it divides
     * by 1024 and prints two decimals with MB, so 1536 gives 1.50MB. String.format uses the
     * default locale, so the decimal separator can be a comma.
     */
    public static String formatBytes(long number) {
        if(number < 1024) {
            return "" + number + "KB";
        }else {
            return String.format("%.2fMB", (double) number / 1024);
        }
    }

    /**
     * Same split as formatDurationPadded, but without zero padding, so 3725 gives 1:2:5. More than
     * 99 hours shows as 99:59:59.
     */
    public static String formatDuration(int seconds) {
        long hour = seconds / 3600;
        seconds -= 3600 * hour;
        long minute = seconds / 60;
        long second = seconds - minute * 60;
        if(hour > 99 || minute >= 60 || second > 60) {
            hour = 99;
            second = 59;
            minute = 59;
        }
        String s = "" + hour;
        s += ":";
        s += minute;
        s += ":";
        s += second;
        return s;
    }

    /**
     * Pads each part to two digits, so 3725 gives 01:02:05, and 360000 seconds (100 hours) is
     * clamped to 99:59:59.
     */
    public static String formatDurationPadded(int seconds) {
        long hour = seconds / 3600;
        seconds -= 3600 * hour;
        long minute = seconds / 60;
        long second = seconds - minute * 60;
        if(hour > 99 || minute >= 60 || second > 60) {
            hour = 99;
            second = 59;
            minute = 59;
        }
        String s = "";
        if(hour < 10) {
            s += "0";
        }
        s += hour;
        s += ":";
        if(minute < 10) {
            s += "0";
        }
        s += minute;
        s += ":";
        if(second < 10) {
            s += "0";
        }
        s += second;
        return s;
    }

    /**
     * Adds each level's step (level * 10) until the running total passes experience, then returns
     * the level before that step. A total equal to experience counts as reached, so 50 gives 3 and
     * 90 gives 4. Anything under 20 is level 1.
     */
    public static int levelForExperience(int experience) {
        if(experience < 20) {
            return 1;
        }
        int reduce = 0;
        int level = 2;
        while(true) {
            reduce += level * 10;
            if(reduce > experience) {
                return level - 1;
            }
            ++level;
        }
    }

    public static int getExperience(Context context) {
        return context.getSharedPreferences(prefsName, 0).getInt("experience", 0);
    }

    /**
     * Returns the level saved by addExperience, not one computed from experience. Gives 1 when
     * nothing is stored.
     */
    public static int getLevel(Context context) {
        return context.getSharedPreferences(prefsName, 0).getInt("level", 1);
    }

    /**
     * min is inclusive and max exclusive. When max is not above min it returns 0 rather than min.
     */
    public static int randomInRange(int min, int max) {
        if(max > min) {
            Random random = new Random();
            return min + random.nextInt(max - min);
        }
        return 0;
    }

    public static String getUserId(Context context) {
        return context.getSharedPreferences(prefsName, 0).getString("user_id", "");
    }

    /**
     * versionCode as a decimal string, or an empty string if the lookup throws.
     */
    public static String getAppVersionCode(Context context) {
        try {
            return "" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        }catch(Exception e) {
            return "";
        }
    }

    /**
     * Number of VIP server slots: half the level rounded down, capped at 6 above level 12. Level 1
     * has none, level 5 has 2 and level 12 has 6.
     */
    public static int getServerCount(Context context) {
        int lev = getLevel(context);
        if(lev > 12) {
            return 6;
        }
        return lev / 2;
    }

    public static void resetCountdown(Context context) {
        // randomInRange excludes 14401, so the base is 7200 to 14400 seconds, plus the level
        // bonus. At level 4 the total ranges from 9000 to 16200.
        countdownSeconds = randomInRange(7200, 14401) + computeCountdownSeconds(context);
    }

    /**
     * Each send method starts a new thread for its task and returns without waiting for it.
     */
    public static void sendReport(Context context, String connectEvent, String note, long connectTime) {
        new Thread(new ConnectNoteTask(context, connectEvent, connectTime, note)).start();
    }

    public static void sendProbe(Context context, String connectEvent, long getFileCost, long connectCost, String failReason, long connectTime, float traffic, int serviceId) {
        new Thread(new ConnectRecordWithServiceTask(context, connectEvent, getFileCost, connectCost, failReason, connectTime, traffic, serviceId)).start();
    }

    public static void sendTraffic(Context context, String connectEvent, long getFileCost, long connectCost, String failReason, long connectTime, long traffic) {
        SharedPreferences share = context.getSharedPreferences(prefsName, 0);
        // This one hands its task the preferences object instead of the context.
        new Thread(new ConnectRecordTask(share, connectEvent, getFileCost, connectCost, failReason, connectTime, traffic)).start();
    }

    public static void sendLog(String log, Context context) {
        new Thread(new DebugInfoTask(context, log)).start();
    }

    public static void sendSession(long protocolVersion, int hdrLen, Context context) {
        new Thread(new PingTask(context, protocolVersion, hdrLen)).start();
    }
}
