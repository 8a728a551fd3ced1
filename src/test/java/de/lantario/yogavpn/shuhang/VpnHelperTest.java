/*
 * Exercises VpnHelper's static rules on a Robolectric context. It covers parsing the server list
 * into the Auto placeholder, VIP copies and paid servers, saving a create-user reply, the
 * experience table, level-based slots and countdowns, and formatting of durations and traffic.
 * Levels are set through the same preferences file that the helper reads.
 */
package de.lantario.yogavpn.shuhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VpnHelperTest {
    /**
     * Four servers: one with tag 0, which parsing puts in the free list, and three with tag 2,
     * which follow the Auto placeholder in the main list.
     */
    private static final String SERVERS = "{\"error_code\":0,\"data\":["
            + "{\"id\":\"1\",\"ip\":\"127.0.1.1\",\"country\":\"America\",\"city\":\"Los Angeles\",\"icon\":\"America\",\"tag\":\"0\"},"
            + "{\"id\":\"3\",\"ip\":\"127.0.1.3\",\"country\":\"Germany\",\"city\":\"Berlin\",\"icon\":\"Germany\",\"tag\":\"2\"},"
            + "{\"id\":\"4\",\"ip\":\"127.0.1.4\",\"country\":\"India\",\"city\":\"Delhi\",\"icon\":\"India\",\"tag\":\"2\"},"
            + "{\"id\":\"5\",\"ip\":\"127.0.1.5\",\"country\":\"France\",\"city\":\"Paris\",\"icon\":\"France\",\"tag\":\"2\"}]}";

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void resetLists() {
        // serverList is static, so without this step each test would start from a list that an
        // earlier test parsed.
        VpnHelper.serverList = new ArrayList<>();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(VpnHelper.prefsName, 0);
    }

    private void setLevel(int level) {
        prefs().edit().putInt("level", level).commit();
    }

    @Test
    public void parseServerListSplitsFreeAndPaidBehindThePlaceholder() {
        VpnHelper.parseServerList(SERVERS, context);
        assertEquals(4, VpnHelper.serverList.size());
        // No level is stored, so there are no VIP slots, and the list is the placeholder without
        // an IP followed by Berlin, Delhi and Paris.
        assertNull(VpnHelper.serverList.get(0).getIp());
        assertEquals("Berlin", VpnHelper.serverList.get(1).getCity());
        assertEquals(1, VpnHelper.freeServerList.size());
        assertEquals("Los Angeles", VpnHelper.freeServerList.get(0).getCity());
    }

    @Test
    public void parseServerListPutsAVipCopyOfAPaidServerInEachUnlockedSlot() {
        // Level 5 gives two slots, so the list is the placeholder, two VIP copies and the three
        // paid servers; slot k copies the paid server at k + 2, so slot 1 copies Berlin and slot 2
        // copies Delhi.
        setLevel(5);
        VpnHelper.parseServerList(SERVERS, context);
        List<ConnectRecordData> list = VpnHelper.serverList;
        assertEquals(6, list.size());
        for (int slot = 1; slot <= 2; slot++) {
            ConnectRecordData vip = list.get(slot);
            ConnectRecordData paid = list.get(slot + 2);
            assertTrue(vip.isVip());
            assertFalse(paid.isVip());
            assertEquals(paid.getServiceId(), vip.getServiceId());
            assertEquals(paid.getIp(), vip.getIp());
            assertEquals(paid.getCountry(), vip.getCountry());
            assertEquals(paid.getCity(), vip.getCity());
            assertEquals(paid.getIcon(), vip.getIcon());
        }
    }

    @Test
    public void parseServerListMakesNoVipCopiesWhenTooFewPaidServersAndKeepsTheListOnBadJson() {
        // Level 13 asks for six slots, more than the three paid servers, so no copies are made; a
        // reply whose entry lacks the server fields leaves the very same list object in place.
        setLevel(13);
        VpnHelper.parseServerList(SERVERS, context);
        assertEquals(4, VpnHelper.serverList.size());
        List<ConnectRecordData> before = VpnHelper.serverList;
        VpnHelper.parseServerList("{\"data\":[{\"id\":1}]}", context);
        assertSame(before, VpnHelper.serverList);
    }

    @Test
    public void insertServerForLevelAddsTheNewSlotsVipCopy() {
        // The list is parsed with no level stored and the level is then raised to 2, so
        // insertServerForLevel puts a VIP copy of the first paid server, Berlin, into slot 1.
        VpnHelper.parseServerList(SERVERS, context);
        setLevel(2);
        VpnHelper.insertServerForLevel(context);
        ConnectRecordData vip = VpnHelper.serverList.get(1);
        assertTrue(vip.isVip());
        assertEquals("127.0.1.3", vip.getIp());
        assertEquals("Berlin", vip.getCity());
        assertEquals("Germany", vip.getIcon());
    }

    @Test
    public void saveUserInfoStoresEachKeyUntilOneIsMissing() {
        VpnHelper.saveUserInfo("{\"data\":{\"user_id\":\"u1\",\"password\":\"p\",\"method\":\"m\",\"loading_time\":2000,"
                + "\"n_free_connect\":2,\"is_need_phone\":1,\"connect_timeout\":5}}", context);
        assertEquals("u1", VpnHelper.getUserId(context));
        assertEquals(1, prefs().getInt("need_phone", 0));
        assertEquals(5, prefs().getInt("timeout", 0));
        prefs().edit().clear().commit();
        // This reply lacks method, which comes after password, so password is saved but
        // loading_time is not, though it is present.
        VpnHelper.saveUserInfo("{\"data\":{\"user_id\":\"u2\",\"password\":\"p\",\"loading_time\":2000}}", context);
        assertEquals("p", prefs().getString("password", ""));
        assertFalse(prefs().contains("loading_time"));
    }

    @Test
    public void experienceAndLevelsFollowEachOther() {
        // The second 10 experience reaches the 20 that level 2 needs, so only that call reports a
        // level-up.
        assertEquals(0, VpnHelper.experienceForLevel(1));
        assertEquals(50, VpnHelper.experienceForLevel(3));
        assertEquals(1, VpnHelper.levelForExperience(19));
        assertEquals(2, VpnHelper.levelForExperience(49));
        assertEquals(3, VpnHelper.levelForExperience(50));
        assertFalse(VpnHelper.addExperience(context, 10));
        assertTrue(VpnHelper.addExperience(context, 10));
        assertEquals(2, VpnHelper.getLevel(context));
        assertEquals(20, VpnHelper.getExperience(context));
    }

    @Test
    public void serverSlotsAndConnectTimeFollowTheLevel() {
        assertEquals(0, VpnHelper.getServerCount(context));
        assertEquals(0, VpnHelper.computeCountdownSeconds(context));
        setLevel(4);
        assertEquals(2, VpnHelper.getServerCount(context));
        assertEquals(1800, VpnHelper.computeCountdownSeconds(context));
        setLevel(13);
        assertEquals(6, VpnHelper.getServerCount(context));
        assertEquals(6600, VpnHelper.computeCountdownSeconds(context));
        setLevel(5);
        VpnHelper.resetCountdown(context);
        // At level 5, the reset countdown lands between 10200 and 17400 seconds.
        assertTrue(VpnHelper.countdownSeconds >= 7200 + 3000 && VpnHelper.countdownSeconds <= 14400 + 3000);
    }

    @Test
    public void formatsDurationsAndTraffic() {
        // 3725 seconds is 1 hour, 2 minutes and 5 seconds, written unpadded here and with two
        // digits each in the padded form; 360000, a hundred hours, is capped at 99:59:59.
        assertEquals("1:2:5", VpnHelper.formatDuration(3725));
        assertEquals("99:59:59", VpnHelper.formatDuration(360000));
        assertEquals("01:02:05", VpnHelper.formatDurationPadded(3725));
        // The argument counts kilobytes: 500 stays in KB, while 2048 / 1024 gives 2.00 MB.
        assertEquals("500KB", VpnHelper.formatBytes(500));
        assertEquals("2.00MB", VpnHelper.formatBytes(2048));
    }
}
