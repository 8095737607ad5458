package com.ulusdk.Bean;

/**
 * Stand-in for the ULU SDK's signed-in account.
 */
public class ULUUser {
    private final String uid, token;

    public ULUUser(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() { return uid; }
    public String getToken() { return token; }
}
