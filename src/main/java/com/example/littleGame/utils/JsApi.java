/*
 * Bridge object that gives the page the hosting activity's appId; the answer is null while appId
 * is unset.
 */
package com.example.littleGame.utils;

import android.webkit.JavascriptInterface;

import com.example.littleGame.BaseActivity;

public class JsApi {
    private final BaseActivity activity;

    public JsApi(BaseActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public String getAppId(Object msg) {
        return activity.appId;
    }
}
