/*
 * Base for this app's activities: keeps the appId that JsApi returns to the page, and turns on DOM
 * storage for a bridge web view.
 */
package com.example.littleGame;

import android.app.Activity;

import wendu.dsbridge.DWebView;

public class BaseActivity extends Activity {
    public String appId;

    public void initGameUtil(DWebView webView) {
        webView.getSettings().setDomStorageEnabled(true);
    }
}
