/*
 * Drives the plug's extra-data path end to end and compares the ordered lists of ULU event names
 * and GameTrack posts that come out. send waits for the background work by queuing an empty task
 * behind it on AsyncTask's serial executor. tracks keeps only the event name from each ULU "track"
 * line, and posts returns the GameTrack lines unchanged.
 */
package com.talletra.sdk;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.AsyncTask;
import android.provider.Settings;

import com.plug.sdk.FkSdk;
import com.plug.track.UserExtraData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/** The game's extra data, from PlugnSdk.ExtraData through TrackTask to ULU and GameTrack. */
@RunWith(RobolectricTestRunner.class)
public class TrackTaskTest {

    /**
     * The role r1 "Hero" on server 7 "Dawn" matches PlugnSdkTest's ROLE, so that test can reuse
     * this helper.
     */
    static UserExtraData extraData(String type, String level, String vip, int roleNum, String eventData) {
        UserExtraData data = new UserExtraData();
        data.setType(type);
        data.setRoleID("r1");
        data.setRoleName("Hero");
        data.setRoleLevel(level);
        data.setServerID(7);
        data.setServerName("Dawn");
        data.setVipLevel(vip);
        data.setRoleNum(roleNum);
        data.setEventData(eventData);
        return data;
    }

    /** Hands the data to the plug and waits until its background task has run. */
    static void send(UserExtraData data) throws Exception {
        PlugnSdk.getInstance().ExtraData(data);
        // The empty task finishes only after the tasks queued before it. The 10-second bound turns
        // a stuck task into a failure instead of a hang.
        FutureTask<Void> done = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(done);
        done.get(10, TimeUnit.SECONDS);
    }

    private static List<String> tracks() {
        // A line such as "track level_30 null {...}" is split on spaces, and index 1 is the event
        // name.
        return PlugnSdkTest.logs("ULU").stream().filter(msg -> msg.startsWith("track "))
                .map(msg -> msg.split(" ")[1]).collect(Collectors.toList());
    }

    private static List<String> posts() {
        return PlugnSdkTest.logs("GameTrack");
    }

    @Before
    public void startGame() {
        Activity game = Robolectric.setupActivity(Activity.class);
        FkSdk.getInstance().init(game);
        // Every GameTrack post is keyed by this ID, as in "Post aid-1 xl_startgame".
        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "aid-1");
    }

    @Test
    public void typesReachUluAndGameTrackKeyedByTheAndroidId() throws Exception {
        // Eleven types go in, but only five ULU events and eight posts come out, so some types
        // reach only one side.
        for (String type : asList("1", "2", "3", "4", "5", "6", "7", "11", "14", "16", "17")) {
            send(extraData(type, "31", null, 2, null));
        }
        assertEquals(asList("loading_start", "enter_game", "loading_complete", "first_charge", "agree_agreement"),
                tracks());
        assertEquals(asList("Post aid-1 xl_check_version", "Post aid-1 xl_patch_download",
                "Post aid-1 xl_patch_complete", "Post aid-1 xl_startgame", "Post aid-1 xl_login_success",
                "Post aid-1 xl_select_server", "Post aid-1 xl_entergame2", "Post aid-1 xl_select_role"), posts());
    }

    @Test
    public void eventsBeforeARoleExistsAreTrackedWithoutLevels() throws Exception {
        // Empty or null levels and a VIP level of "none" do not stop these two events.
        send(extraData("1", "", "", 0, null));
        send(extraData("17", null, "none", 0, null));
        assertEquals(asList("loading_start", "agree_agreement"), tracks());
    }

    @Test
    public void onlyMilestoneLevelsAreTracked() throws Exception {
        // Level 30 gives level_30, while 31 is not a milestone and gives nothing.
        send(extraData("9", "30", null, 1, null));
        send(extraData("9", "31", null, 1, null));
        assertEquals(asList("level_30"), tracks());
    }

    @Test
    public void onlyVipOneToSevenIsTrackedOnType12() throws Exception {
        // VIP 3 gives vip_3, while 8 is outside one to seven and gives nothing.
        send(extraData("12", "31", "3", 1, null));
        send(extraData("12", "31", "8", 1, null));
        assertEquals(asList("vip_3"), tracks());
    }

    @Test
    public void onlyMainTasksOneToFiftyAreTrackedOnType8() throws Exception {
        // The task number is read from "kor" in the event data. 12 gives main_task_12, while 51 is
        // over fifty and gives nothing.
        send(extraData("8", "31", null, 1, "{\"kor\":\"12\"}"));
        send(extraData("8", "31", null, 1, "{\"kor\":\"51\"}"));
        assertEquals(asList("main_task_12"), tracks());
    }

    @Test
    public void characterCreationIsTrackedWithItsRoleIdForTheFirstRoleOnly() throws Exception {
        // initStage is not called here, so a size of 1 shows the second role (role count 2) logged
        // nothing to ULU.
        send(extraData("11", "31", null, 1, null));
        send(extraData("11", "31", null, 2, null));
        List<String> created = PlugnSdkTest.logs("ULU");
        assertEquals(1, created.size());
        assertTrue(created.get(0).startsWith("track create_character {roleId=r1}"));
    }

    @Test
    public void rechargeCodesMapToIapEvents() throws Exception {
        // Code 1305 maps to IAP_5, and the unknown code 9999 falls back to plain IAP.
        send(extraData("15", "31", null, 1, "1305"));
        send(extraData("15", "31", null, 1, "9999"));
        assertEquals(asList("IAP_5", "IAP"), tracks());
    }

    @Test
    public void chapterEventsArePostedFromTheEventData() throws Exception {
        // The chapter name under "kor" is posted exactly as given.
        send(extraData("9", "31", null, 1, "{\"kor\":\"xl_task_3_16_complete\"}"));
        assertEquals(asList("Post aid-1 xl_task_3_16_complete"), posts());
    }

    @Test
    public void harmlessMistakesSendNothing() throws Exception {
        // An unknown type, a non-numeric level and event data that is not JSON each produce
        // neither an event nor a post.
        send(extraData("login", "31", null, 1, "{\"kor\":\"xl_task_1_1_complete\"}"));
        send(extraData("9", "ten", null, 1, null));
        send(extraData("8", "31", null, 1, "task 12"));
        assertEquals(emptyList(), tracks());
        assertEquals(emptyList(), posts());
    }
}
