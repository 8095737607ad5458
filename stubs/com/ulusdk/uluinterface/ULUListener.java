package com.ulusdk.uluinterface;

import com.ulusdk.Bean.ULUUser;

/**
 * Stand-in for the ULU SDK's answers to init, login and logout.
 */
public interface ULUListener {
    void onInitSuccess();
    void onInitFail(String reason);
    void onLoginSuccess(ULUUser user);
    void onLoginFail(String reason);
    void onLogoutSuccess();
    void onLogoutFail(String reason);
}
