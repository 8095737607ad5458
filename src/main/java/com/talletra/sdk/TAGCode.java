/*
 * Holds the log tag strings; the tracking and SDK classes here log under TAG and TAG_TRACK.
 */
package com.talletra.sdk;

public class TAGCode {


    public static final String TAG ="TestOut";//全局Test

    public static final String TAG_TRACK  ="Track";//Track专用Test
    public static final String TAG_WEBVIEW  ="WebView";//WebView专用Test
    public static final String TAG_PAY      ="Pay";//支付专用Test
    public static final String TAG_PICPHOTO ="PicPhoto";//TAG_PICPHOTO
}
