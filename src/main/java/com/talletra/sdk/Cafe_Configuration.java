package com.talletra.sdk;

/**
 * Glink credentials, passed to Glink.init in PlugnSdk.sdkActivityCallBack.
 */
public class Cafe_Configuration {
    /**--------naver cafe 配置--------**/
    public static final String clientId = "YOUR_CAFE_CLIENT_ID";//naver cafe - clientId
    public static final String clientSecret = "YOUR_CAFE_CLIENT_SECRET";//naver cafe - clientSecret
    public static final int cafeId = 0;//naver cafe - cafeId

}
