package com.naver.glink.android.sdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Naver Cafe SDK: each call is logged under the tag "Glink".
 */
public class Glink {
    private static final String TAG = "Glink";

    public static void init(Activity activity, String clientId, String clientSecret, int cafeId) {
        Log.i(TAG, "init " + clientId + " " + cafeId);
    }

    public static void startHome(Activity activity) {
        Log.i(TAG, "startHome");
    }

    public static void stop(Activity activity) {
        Log.i(TAG, "stop");
    }
}
