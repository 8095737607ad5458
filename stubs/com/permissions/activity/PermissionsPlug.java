package com.permissions.activity;

import com.plug.sdk.FkSdk;

/**
 * Replacement for the host's permissions plug, of which the plug only reads texts.
 */
public class PermissionsPlug {
    private static PermissionsPlug instance;

    public static PermissionsPlug getInstance() {
        if (instance == null) {
            instance = new PermissionsPlug();
        }
        return instance;
    }

    /** The text of a string resource, read through the host's Activity. */
    public String returnXmlData(int resId) {
        return FkSdk.getInstance().getContext().getString(resId);
    }
}
