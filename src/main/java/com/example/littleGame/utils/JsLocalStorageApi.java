/*
 * Stores the page's string pairs by key. A value written by setItem is read back by getItem,
 * including from later activities, because all instances share one file.
 */
package com.example.littleGame.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

/** The page's local storage, kept in one SharedPreferences file so it outlives the page. */
public class JsLocalStorageApi {
    private final SharedPreferences preferences;

    public JsLocalStorageApi(Activity activity) {
        preferences = activity.getSharedPreferences("localStorage", Context.MODE_PRIVATE);
    }

    @JavascriptInterface
    public String getItem(Object key) {
        // The key arrives as a parsed JSON value, so toString() gives its text; a key that has
        // never been set returns null.
        return preferences.getString(key.toString(), null);
    }

    /** msg is {key, value}. */
    @JavascriptInterface
    public void setItem(Object msg) throws JSONException {
        JSONObject item = (JSONObject) msg;
        // getString turns a number into its text, so a value of 10 is stored and read back as
        // "10"; a missing key or value throws JSONException back to the bridge.
        preferences.edit().putString(item.getString("key"), item.getString("value")).apply();
    }
}
