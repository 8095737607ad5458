package com.ulusdk.uluinterface;

/**
 * Stand-in for the ULU SDK's answer to pay.
 */
public interface ULUPayListenter {
    void onPaySuccess(String uluOrderId, String uluProductId);
    void onPayFail(String uluOrderId, String uluProductId, String error);
}
