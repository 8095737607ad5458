package com.json.tool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replacement for the host's JSON helper.
 */
public class JsonTool {
    /**
     * The value under roleInfo in the event data, a JSON object; null where the key is absent.
     * Text that is not a JSON object throws.
     */
    public static String jsonEvenData(String eventData, String roleInfo) throws JSONException {
        return new JSONObject(eventData).optString(roleInfo, null);
    }
}
