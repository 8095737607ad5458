/*
 * Runs the host's start-up and one pass of each plug call inside Robolectric, printing every log
 * line to standard output. GameActivity hands itself to FkSdk and starts the plug in onCreate.
 * After that it forwards each lifecycle step to whatever callback FkSdk holds at the moment of the
 * call. play first signs in a ULU account and sets an Android ID, so login and the tracking posts
 * have data to use. It then builds the activity and drives login, extra data, pay, the service
 * pages, account switch and logout in that order, then tears the activity down.
 */
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;

import com.plug.sdk.ActivityCallbackAdapter;
import com.plug.sdk.FkSdk;
import com.plug.sdk.PayParams;
import com.plug.track.UserExtraData;
import com.talletra.sdk.PlugnSdk;
import com.ulusdk.Bean.ULUUser;
import com.ulusdk.ULUManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.FutureTask;

/**
 * The example start: the host's part, played once. A game Activity hands itself to the game's SDK
 * framework (the FkSdk stand-in), starts the plug with PlugnSdk.getInstance().initStage() and passes
 * its lifecycle on through FkSdk's activity callback. The game then makes each call once, and what
 * reached ULU, Glink, GameTrack and the game (FkSdk) is printed.
 * Run it with: mvn -q test -Dtest=ExampleGame
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    /** The game's Activity. */
    public static class GameActivity extends Activity {
        /**
         * The callback is looked up on every call, not kept. A callback that initStage installs
         * during onCreate therefore receives all the later lifecycle steps.
         */
        private static ActivityCallbackAdapter callback() {
            return FkSdk.getInstance().getActivityCallback();
        }

        @Override
        protected void attachBaseContext(Context newBase) {
            super.attachBaseContext(newBase);
            // This runs before onCreate, so on a first start it reaches the callback FkSdk held
            // before initStage. In a fresh FkSdk that is the default adapter, whose methods do
            // nothing.
            callback().onAttachBaseContext(newBase);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Order matters here. FkSdk must hold this Activity before initStage, which starts its
            // init-failure dialog from it. initStage also swaps FkSdk's callback, so the
            // callback().onCreate() below reaches the plug's callback.
            FkSdk.getInstance().init(this);
            PlugnSdk.getInstance().initStage();
            callback().onCreate();
        }

        @Override
        protected void onStart() {
            super.onStart();
            callback().onStart();
        }

        @Override
        protected void onResume() {
            super.onResume();
            callback().onResume();
        }

        @Override
        protected void onPause() {
            super.onPause();
            callback().onPause();
        }

        @Override
        protected void onStop() {
            super.onStop();
            callback().onStop();
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            callback().onDestroy();
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            callback().onActivityResult(requestCode, resultCode, data);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            callback().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Test
    public void play() throws Exception {
        // Robolectric echoes each Log call to System.out, so the tagged lines from ULU, Glink,
        // GameTrack and FkSdk print as they happen.
        ShadowLog.stream = System.out;
        // This must come before login, because ULU's login answers with the signed-in account and
        // with onLoginFail when there is none.
        ULUManager.getInstance().signIn(new ULUUser("player-1", "token-1"));
        // GameTrack posts are keyed by this ID, which FkSdk reads back from Settings.Secure.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "android-id-1");

        System.out.println("== start");
        // setup() drives create, start and resume, so initStage has already run when the next line
        // fetches the plug.
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        PlugnSdk plug = PlugnSdk.getInstance();

        System.out.println("== login");
        plug.login();

        System.out.println("== extra data");
        // The arguments are type, role level, VIP level, role count and event data. Type 11 with
        // role count 1 is the first-role case that tracks create_character.
        plug.ExtraData(extraData("11", "1", null, 1, null));              // character created
        plug.ExtraData(extraData("5", "5", null, 1, null));               // logged in
        // The task number 12 is read from the event data under the key "kor".
        plug.ExtraData(extraData("8", "10", "3", 1, "{\"kor\":\"12\"}")); // main task 12
        plug.ExtraData(extraData("12", "30", "3", 1, null));              // VIP 3
        plug.ExtraData(extraData("15", "30", "3", 1, "1305"));            // recharge
        plug.ExtraData(extraData("9", "30", "3", 1, "{\"kor\":\"xl_task_1_1_complete\"}"));
        // SERIAL_EXECUTOR runs tasks one at a time in submit order, so this empty task finishes
        // only after the ones queued before it. get() blocks until then, which keeps all tracking
        // output ahead of the pay section.
        FutureTask<Void> tracked = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(tracked);
        tracked.get();

        System.out.println("== pay");
        PayParams order = new PayParams();
        order.setOrderID("order-1");
        order.setProductId("gem_60");
        order.setProductName("60 gems");
        order.setPrice("1.99");
        order.setRoleId("role-1");
        order.setRoleName("Hero");
        order.setServerId("3");
        order.setServerName("Dawn");
        // In this setup ULU's pay always answers onPayFail with "unpaid".
        plug.pay(order);

        System.out.println("== customer service, user center, cafe");
        plug.doUserSetting();
        plug.role_Information();
        plug.OpenCafe();

        System.out.println("== account switch");
        // Both the switch and the logout below tell the game onLogout, then log in again with the
        // same signed-in account.
        plug.switchAccounts();

        System.out.println("== logout");
        plug.sdkLogout();

        System.out.println("== stop and destroy");
        // These steps pass through the plug's callback, and onStop also stops Glink.
        game.pause().stop().destroy();
    }

    /**
     * Every event uses the same role and server; only the type, levels, role count and event data
     * vary between calls.
     */
    private static UserExtraData extraData(String type, String level, String vip, int roleNum, String eventData) {
        UserExtraData data = new UserExtraData();
        data.setType(type);
        data.setRoleID("role-1");
        data.setRoleName("Hero");
        data.setRoleLevel(level);
        data.setServerID(3);
        data.setServerName("Dawn");
        data.setVipLevel(vip);
        data.setRoleNum(roleNum);
        data.setEventData(eventData);
        return data;
    }
}
