/*
 * Shows a tip dialog in its own activity, which PlugnSdk starts when ULU initialization fails.
 * startActivityForResult packs the title, message and request code into the intent extras.
 * onCreate unpacks them and shows the dialog straight away. Because the dialog can't be dismissed
 * any other way, the user must pick one of its two buttons.
 */
package com.talletra.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;

import com.plug.sdk.FkSdk;
import com.ulugames.darktwo.google.R;

/**
 * An activity that exists only to host a non-cancelable dialog. Confirm retries ULU init; the
 * negative button finishes the host game activity and this one.
 */
public class SdkAlertDialog extends FragmentActivity {
    private int tipRequestCode;
    private String tipMessage;
    private String titleString;

    /**
     * PlugnSdk passes the Pmt_sdkTip text as the title and the Pmt_sdkAppSettings text as the
     * message. The request code is used both for the launch and as the "code" extra.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String tipTitle, String tipMessage) {
        Intent intent = new Intent(activity, SdkAlertDialog.class);
        intent.putExtra("title", tipTitle);
        intent.putExtra("message", tipMessage);
        intent.putExtra("code", requestCode);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        titleString = intent.getStringExtra("title");
        tipMessage = intent.getStringExtra("message");
        // getInt returns 0 when the intent carries no "code" extra.
        tipRequestCode = intent.getExtras().getInt("code");

        showTipDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    private void showTipDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Title and message are null if the extras are missing, and the dialog then shows without
        // them.
        builder.setTitle(titleString);
        builder.setMessage(tipMessage);
        builder.setCancelable(false);
        builder.setNegativeButton(R.string.Pmt_sdkfale,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Finishes the FkSdk context activity, then this dialog activity.
                        FkSdk.getInstance().getContext().finish();
                        SdkAlertDialog.this.finish();
                    }
                });
        builder.setPositiveButton(R.string.Pmt_sdktrue,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This activity finishes before init is retried through the shared
                        // PlugnSdk instance; if init fails again, onInitFail opens a new dialog.
                        SdkAlertDialog.this.finish();
                        PlugnSdk.getInstance().initSdk();
                    }
                });
        builder.show();
    }

}
