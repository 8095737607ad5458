package com.plug.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * Stand-in for the host's activity callback: the game Activity's lifecycle, which a plug
 * overrides what it needs of. Each method here does nothing.
 */
public class ActivityCallbackAdapter {
    public void onCreate() {}
    public void onStart() {}
    public void onResume() {}
    public void onPause() {}
    public void onStop() {}
    public void onDestroy() {}
    public void onBackPressed() {}
    public void onConfigurationChanged(Configuration newConfig) {}
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {}
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}
    public void onAttachBaseContext(Context newBase) {}
}
