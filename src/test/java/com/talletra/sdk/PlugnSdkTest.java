/*
 * Checks what each PlugnSdk entry point passes on to ULU, Glink and the game, by reading back the
 * Log lines each collaborator writes under its own tag. Each test starts from a fresh Robolectric
 * Activity handed to FkSdk. Most then run initStage, which starts Glink and ULU and installs the
 * plug's lifecycle callback. ULUManager's failInit and signIn decide in advance how init and login
 * answer.
 */
package com.talletra.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.plug.sdk.ActivityCallbackAdapter;
import com.plug.sdk.FkSdk;
import com.plug.sdk.PayParams;
import com.ulugames.darktwo.google.R;
import com.ulusdk.Bean.ULUUser;
import com.ulusdk.ULUManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** The host's calls into PlugnSdk, with the game's Activity handed to FkSdk as the host does. */
@RunWith(RobolectricTestRunner.class)
public class PlugnSdkTest {
    /**
     * This is the ULURole text expected for role r1 when no level is supplied. The service-page
     * test patches in the levels that its extra data carries.
     */
    private static final String ROLE = "{roleId=r1, roleName=Hero, roleLevel=null, serverId=7, serverName=Dawn, vipLevel=0}";
    private Activity game;

    /**
     * Returns only the message text, in logging order, for the one tag.
     */
    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Before
    public void startGame() {
        game = Robolectric.setupActivity(Activity.class);
        FkSdk.getInstance().init(game);
    }

    @Test
    public void startInitsGlinkAndUluTracksAndRegistersLifecycle() {
        // A plain adapter goes in first so the last assertion means something. After initStage the
        // callback must be of another class, showing the plug registered its own.
        FkSdk.getInstance().setActivityCallback(new ActivityCallbackAdapter());
        PlugnSdk.getInstance().initStage();

        // The trailing "0" is the cafe id that Glink.init logs after the client id.
        assertEquals(Arrays.asList("init YOUR_CAFE_CLIENT_ID 0"), logs("Glink"));
        List<String> ulu = logs("ULU");
        assertEquals("init YOUR_ULU_APP_ID", ulu.get(0));
        // The "null" is the params map of uluTrackEvent, so these two events carry no parameters.
        assertTrue(ulu.get(1).startsWith("track sdk_init_success null"));
        assertTrue(ulu.get(2).startsWith("track loading_start null"));
        assertTrue(FkSdk.getInstance().getActivityCallback().getClass() != ActivityCallbackAdapter.class);
    }

    @Test
    public void initFailureTracksAndOpensTheDialogWhoseRetryInitsAgain() {
        // The failure applies to the next init only. ULUManager clears it when read, which is why
        // the retry further down succeeds.
        ULUManager.getInstance().failInit("offline");
        PlugnSdk.getInstance().initStage();

        assertTrue(logs("ULU").get(1).startsWith("track sdk_init_fail null"));
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(PlugnSdk.sdkLog, started.requestCode);
        assertEquals(SdkAlertDialog.class.getName(), started.intent.getComponent().getClassName());

        // Robolectric does not launch started activities itself, so the dialog activity is built
        // from the captured intent.
        SdkAlertDialog dialogActivity = Robolectric.buildActivity(SdkAlertDialog.class, started.intent).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(game.getString(R.string.Pmt_sdkTip), shadowOf(dialog).getTitle().toString());
        assertEquals(game.getString(R.string.Pmt_sdkAppSettings), shadowOf(dialog).getMessage().toString());
        // The dialog is not cancelable, so a back press leaves it showing and the player must pick
        // retry or quit.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        // Clearing the log lets the retry's init be read at index 0.
        ShadowLog.clear();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work posted by the click before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogActivity.isFinishing());
        assertEquals("init YOUR_ULU_APP_ID", logs("ULU").get(0));
        assertTrue(logs("ULU").get(1).startsWith("track sdk_init_success"));
        assertFalse(game.isFinishing());
    }

    @Test
    public void quitOnTheInitFailureDialogFinishesTheGameAndTheDialog() {
        ULUManager.getInstance().failInit("offline");
        PlugnSdk.getInstance().initStage();
        Intent intent = shadowOf(game).getNextStartedActivityForResult().intent;
        SdkAlertDialog dialogActivity = Robolectric.buildActivity(SdkAlertDialog.class, intent).setup().get();

        // The negative button quits, which finishes the game Activity as well as the dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
        assertTrue(dialogActivity.isFinishing());
    }

    @Test
    public void loginTellsTheGameWithSandboxAndOpensCafe() {
        PlugnSdk.getInstance().initStage();
        ULUManager.getInstance().signIn(new ULUUser("u1", "t1"));
        PlugnSdk.getInstance().login();

        // CallUnity comes first, then the login result with uid, token and sandbox "true".
        assertEquals(Arrays.asList("CallUnity sdkloginend success",
                "onLoginResult {\"sdk_uid\":\"u1\",\"sdk_token\":\"t1\",\"sandbox\":\"true\"}"), logs("FkSdk"));
        // Index 1 is used because index 0 is the Glink init from initStage.
        assertEquals("startHome", logs("Glink").get(1));
    }

    @Test
    public void switchAccountsTellsTheGameAndLogsInAgain() {
        PlugnSdk.getInstance().initStage();
        ULUManager.getInstance().signIn(new ULUUser("u2", "t2"));
        PlugnSdk.getInstance().switchAccounts();

        List<String> fk = logs("FkSdk");
        // Index 1 is skipped. In the login test, the line before onLoginResult is the CallUnity
        // login notice.
        assertEquals("onLogout", fk.get(0));
        assertTrue(fk.get(2).startsWith("onLoginResult {\"sdk_uid\":\"u2\""));
    }

    @Test
    public void logoutGoesThroughUluAndLogsInAgain() {
        PlugnSdk.getInstance().initStage();
        ULUManager.getInstance().signIn(new ULUUser("u3", "t3"));
        PlugnSdk.getInstance().sdkLogout();

        // contains is used rather than an index because init and track lines come before the
        // logout.
        assertTrue(logs("ULU").contains("logout"));
        List<String> fk = logs("FkSdk");
        assertEquals("onLogout", fk.get(0));
        assertTrue(fk.get(2).startsWith("onLoginResult {\"sdk_uid\":\"u3\""));
    }

    @Test
    public void payHandsUluTheOrderAndTheRole() {
        PlugnSdk.getInstance().initStage();
        PayParams params = new PayParams();
        params.setOrderID("order-9");
        params.setProductId("gem_60");
        params.setPrice("1.99");
        params.setRoleId("r1");
        params.setRoleName("Hero");
        params.setServerId("7");
        params.setServerName("Dawn");
        PlugnSdk.getInstance().pay(params);

        List<String> ulu = logs("ULU");
        // The pay line is the last ULU line. The order ID rides as extraData and the product ID as
        // uluProductId; price and product name do not appear.
        assertEquals("pay {extraData=order-9, uluProductId=gem_60} " + ROLE, ulu.get(ulu.size() - 1));
    }

    @Test
    public void customerServiceAndUserCenterGetTheKeptRoleWithItsLevel() throws Exception {
        // send waits for the background task, so the role with level 31 and VIP 2 is kept before
        // the service pages open.
        TrackTaskTest.send(TrackTaskTest.extraData("3", "31", "2", 1, null));
        PlugnSdk.getInstance().doUserSetting();
        PlugnSdk.getInstance().role_Information();

        // The kept extra data replaces the null level and the 0 VIP level.
        String role = ROLE.replace("roleLevel=null", "roleLevel=31").replace("vipLevel=0", "vipLevel=2");
        List<String> ulu = logs("ULU");
        assertEquals(Arrays.asList("openCustomerService " + role, "openUserCenter " + role),
                ulu.subList(ulu.size() - 2, ulu.size()));
    }

    @Test
    public void cafeOpensGlinkHome() {
        PlugnSdk.getInstance().OpenCafe();
        // initStage is not called here, so startHome is the only Glink line.
        assertEquals(Arrays.asList("startHome"), logs("Glink"));
    }

    @Test
    public void lifecycleReachesUluAndStopStopsGlink() {
        PlugnSdk.getInstance().initStage();
        // Clearing the log drops the init output, leaving only the forwarded lifecycle lines.
        ShadowLog.clear();
        ActivityCallbackAdapter callback = FkSdk.getInstance().getActivityCallback();
        callback.onAttachBaseContext(game);
        callback.onCreate();
        callback.onStart();
        callback.onResume();
        // The logged result code is -1, which is the value of Activity.RESULT_OK.
        callback.onActivityResult(5, Activity.RESULT_OK, null);
        callback.onRequestPermissionsResult(6, new String[]{"android.permission.CAMERA"}, new int[]{0});
        callback.onPause();
        callback.onStop();
        callback.onDestroy();

        assertEquals(Arrays.asList("attachBaseContext", "onCreate", "onStart", "onResume",
                "onActivityResult 5 -1", "onRequestPermissionsResult 6 [android.permission.CAMERA]",
                "onPause", "onStop", "onDestroy"), logs("ULU"));
        // Of all the forwarded steps, only onStop reaches Glink.
        assertEquals(Arrays.asList("stop"), logs("Glink"));
    }
}
