package com.plug.sdk;

import android.app.Activity;
import android.provider.Settings;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the game's SDK framework, the host that loads the plug. The game's Activity hands
 * itself over with init and passes its lifecycle on to the kept activity callback; messages to the
 * game (Unity) are logged under the tag "FkSdk".
 */
public class FkSdk {
    private static final String TAG = "FkSdk";
    private static FkSdk instance;
    private Activity context;
    private ActivityCallbackAdapter activityCallback = new ActivityCallbackAdapter();
    private final PlugToken plugToken = new PlugToken();

    public static FkSdk getInstance() {
        if (instance == null) {
            instance = new FkSdk();
        }
        return instance;
    }

    /** The host's start: the game's Activity hands itself over. */
    public void init(Activity activity) {
        context = activity;
    }

    public Activity getContext() {
        return context;
    }

    public String getAndroidID() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public void setActivityCallback(ActivityCallbackAdapter callback) {
        activityCallback = callback;
    }

    public ActivityCallbackAdapter getActivityCallback() {
        return activityCallback;
    }

    public void CallUnity(String method, String message) {
        Log.i(TAG, "CallUnity " + method + " " + message);
    }

    public void onLoginResult(String json) throws JSONException {
        Log.i(TAG, "onLoginResult " + json);
        plugToken.userID = new JSONObject(json).optString("sdk_uid");
    }

    public void onLogout() {
        Log.i(TAG, "onLogout");
    }

    public PlugToken getPlugToken() {
        return plugToken;
    }

    /** The signed-in user, from the last login result. */
    public static class PlugToken {
        private String userID;

        public String getUserID() {
            return userID;
        }
    }
}
