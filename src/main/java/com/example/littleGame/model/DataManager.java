/*
 * Process-wide holder of the ad configuration from the login answer: HttpUtils.login stores the
 * body here, and callers read int values by key.
 */
package com.example.littleGame.model;

import org.json.JSONObject;

public class DataManager {
    private static final DataManager instance = new DataManager();
    private JSONObject serverAdConfig = new JSONObject();

    public static DataManager getInstance() {
        return instance;
    }

    /** Takes the server's JSON object; anything else leaves the config empty. */
    public void setServerAdConfig(String json) {
        try {
            serverAdConfig = new JSONObject(json);
        } catch (Exception e) {
            serverAdConfig = new JSONObject();
        }
    }

    public int getServerAdConfig(String key) {
        // optInt gives 0 for a missing or non-numeric key, so an empty config reads as all zeros;
        // a numeric string such as "5" reads as 5.
        return serverAdConfig.optInt(key);
    }
}
