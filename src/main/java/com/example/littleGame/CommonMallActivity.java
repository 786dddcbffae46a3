/*
 * Hosts a bundled HTML page inside a DSBridge web view and lets its scripts call native code.
 * onCreate builds the view and registers three Java objects as bridges: one at the top level, one
 * under "ls" and one under "ad". Only then does it load the page. The lifecycle callbacks forward
 * pause, resume and destroy to the same web view, and a close button finishes the activity.
 */
package com.example.littleGame;

import android.os.Bundle;
import android.view.View;

import com.example.littleGame.utils.AdApi;
import com.example.littleGame.utils.JsApi;
import com.example.littleGame.utils.JsLocalStorageApi;
import com.yywl.bbclrz.R;

import org.cocos2dx.javascript.utils.ReflectionCallUtil;

import wendu.dsbridge.DWebView;

public class CommonMallActivity extends BaseActivity {

    DWebView dwebView;



    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the web view's paused state in step with the activity; onResume below reverses it.
        dwebView.onPause();

    }


    @Override
    protected void onResume() {
        super.onResume();
        dwebView.onResume();
    }
    @Override
    protected void onStop() {
        super.onStop();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dwebView.destroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall);
        ReflectionCallUtil.initHWUnionHelper(this);
        appId = "100000";


        dwebView = findViewById(R.id.webview);
        initGameUtil(dwebView);
        // Registration comes before loadUrl so the bridge objects already exist when the page's
        // scripts first run.
        dwebView.addJavascriptObject(new JsApi(this), null);//空字符串namespace时，对应JS端window下的api对象直接可以调用方法，不需要namespace
        dwebView.addJavascriptObject(new JsLocalStorageApi(this), "ls");
        dwebView.addJavascriptObject(new AdApi(this, null), "ad");

        dwebView.loadUrl("file:///android_asset/mall/index.html");

        findViewById(R.id.webClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }


}
