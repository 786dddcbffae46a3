/*
 * Singleton that asks for the phone-state and storage permissions and then runs the given step.
 */
package org.cocos2dx.javascript.service;

import android.Manifest;
import android.app.Activity;

public class SdkManager {
    private static final SdkManager instance = new SdkManager();

    public static SdkManager getInstance() {
        return instance;
    }

    /** Always asks, with request code 100: the answer comes to onRequestPermissionsResult even when granted. */
    public void checkAndRequestPermissions(Activity activity, Runnable runnable) {
        activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        // Runs at once, right after the request is issued, without waiting for the user's answer.
        runnable.run();
    }
}
