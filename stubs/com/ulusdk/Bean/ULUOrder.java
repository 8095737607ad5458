package com.ulusdk.Bean;

/**
 * Stand-in for the ULU SDK's order: what the game sells and the data that rides along.
 */
public class ULUOrder {
    private String extraData, uluProductId;

    public void setExtraData(String extraData) { this.extraData = extraData; }
    public void setUluProductId(String uluProductId) { this.uluProductId = uluProductId; }

    @Override
    public String toString() {
        return "{extraData=" + extraData + ", uluProductId=" + uluProductId + "}";
    }
}
