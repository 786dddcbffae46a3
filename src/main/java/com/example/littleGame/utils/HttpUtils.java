/*
 * Runs the login request and fans its answer out to waiters. login() clears the stored answer,
 * fetches the URL on a new thread, feeds the body to DataManager and then calls every queued
 * callback. registerLoginCallback either queues a callback until that happens or, once an answer
 * is stored, runs it at once on the caller's thread. The callback list also serves as the lock
 * guarding loginData.
 */
package com.example.littleGame.utils;

import android.util.Log;

import com.example.littleGame.model.DataManager;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class HttpUtils {
    public interface HttpUtilsDataCallBack {
        void onData(Object obj);
    }

    private static final List<HttpUtilsDataCallBack> loginCallbacks = new ArrayList<>();
    /** The login's answer, null until the login has finished. */
    private static String loginData;

    /** GETs url on a background thread; a failed request leaves the server config empty. Callbacks wait for it. */
    public static void login(final String url) {
        synchronized (loginCallbacks) {
            // Cleared so that callbacks registered after a new login wait for its answer instead
            // of getting the previous one.
            loginData = null;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = "";
                try (InputStream in = new URL(url).openStream()) {
                    // The \A delimiter makes next() return the whole stream as one token; an empty
                    // stream throws, the catch logs it, and body stays empty.
                    body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                } catch (Exception e) {
                    Log.e("HttpUtils", "login failed", e);
                }
                // Set before the callbacks run, so they can read the config. On failure the empty
                // body makes the config empty too.
                DataManager.getInstance().setServerAdConfig(body);
                // Delivered under the lock, so a callback registered later runs after these.
                synchronized (loginCallbacks) {
                    loginData = body;
                    for (HttpUtilsDataCallBack callBack : loginCallbacks) {
                        callBack.onData(body);
                    }
                    // Cleared so each callback fires once per login.
                    loginCallbacks.clear();
                }
            }
        }).start();
    }

    public static void registerLoginCallback(HttpUtilsDataCallBack callBack) {
        synchronized (loginCallbacks) {
            if (loginData == null) {
                loginCallbacks.add(callBack);
                return;
            }
        }
        // Runs outside the lock, on the registering thread.
        callBack.onData(loginData);
    }
}
