package com.ulusdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ulusdk.Bean.ULUOrder;
import com.ulusdk.Bean.ULURole;
import com.ulusdk.Bean.ULUUser;
import com.ulusdk.uluinterface.ULUListener;
import com.ulusdk.uluinterface.ULUPayListenter;

import java.util.Arrays;
import java.util.Map;

/**
 * Stand-in for the ULU SDK (sign-in, billing, analytics and customer service). Each call is logged
 * under the tag "ULU" and answered through the listener that init kept: init succeeds unless
 * failInit was called first, login answers with the account that signIn set (onLoginFail when
 * there is none), logout answers onLogoutSuccess, and pay always answers unpaid.
 */
public class ULUManager {
    private static final String TAG = "ULU";
    private static ULUManager instance;
    private ULUListener listener;
    private String initFailure;
    private ULUUser account;

    public static ULUManager getInstance() {
        if (instance == null) {
            instance = new ULUManager();
        }
        return instance;
    }

    /** Makes the next init answer onInitFail(reason). */
    public void failInit(String reason) {
        initFailure = reason;
    }

    /** The account on the device that login answers with; null for none. */
    public void signIn(ULUUser user) {
        account = user;
    }

    public void init(Activity activity, String appId, ULUListener uluListener) {
        Log.i(TAG, "init " + appId);
        listener = uluListener;
        String reason = initFailure;
        initFailure = null;
        if (reason == null) {
            listener.onInitSuccess();
        } else {
            listener.onInitFail(reason);
        }
    }

    public void login() {
        Log.i(TAG, "login");
        if (account == null) {
            listener.onLoginFail("no account");
        } else {
            listener.onLoginSuccess(account);
        }
    }

    public void logout() {
        Log.i(TAG, "logout");
        listener.onLogoutSuccess();
    }

    public void pay(ULUOrder order, ULURole role, ULUPayListenter payListener) {
        Log.i(TAG, "pay " + order + " " + role);
        payListener.onPayFail(null, null, "unpaid");
    }

    public void uluTrackEvent(ULURole role, String event, Map<String, Object> params) {
        Log.i(TAG, "track " + event + " " + params + " " + role);
    }

    public void openCustomerService(ULURole role) {
        Log.i(TAG, "openCustomerService " + role);
    }

    public void openUserCenter(ULURole role) {
        Log.i(TAG, "openUserCenter " + role);
    }

    public void ULUOnCreat(Activity activity) {
        Log.i(TAG, "onCreate");
    }

    public void ULUOnStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public void ULUOnResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public void ULUOnPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public void ULUOnStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public void ULUOnDestory(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public void ULUOnActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public void ULUOnRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions));
    }

    public void ULUAttachBaseContext(Context newBase) {
        Log.i(TAG, "attachBaseContext");
    }
}
