/*
 * Robolectric tests that open the mall screen and drive its bridge web view as the page would,
 * calling namespaced methods with JSON arguments.
 */
package com.example.littleGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yywl.bbclrz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wendu.dsbridge.DWebView;

@RunWith(RobolectricTestRunner.class)
public class CommonMallActivityTest {

    private CommonMallActivity open() {
        return Robolectric.setupActivity(CommonMallActivity.class);
    }

    private DWebView bridge(CommonMallActivity activity) {
        return activity.findViewById(R.id.webview);
    }

    @Test
    public void loadsMallPageAndCloses() {
        CommonMallActivity activity = open();
        assertEquals("file:///android_asset/mall/index.html", shadowOf(bridge(activity)).getLastLoadedUrl());
        activity.findViewById(R.id.webClose).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageStoresCoinsReadsAppIdAndCompletesReward() throws Exception {
        DWebView bridge = bridge(open());
        // The value is a JSON number here, so the read below also checks that it comes back as
        // text.
        bridge.call("ls.setItem", "{\"key\": \"coins\", \"value\": 10}", null);
        assertEquals("10", bridge.call("ls.getItem", "\"coins\"", null));
        // A second, freshly opened activity reads the same value, which shows it persisted outside
        // the page.
        assertEquals("10", bridge(open()).call("ls.getItem", "\"coins\"", null));
        // The name has no dot, so the call goes to the object added under the default namespace.
        assertEquals("100000", bridge.call("getAppId", "{}", null));
        // Passing a callback name makes the call complete asynchronously; the result is evaluated
        // later as callback(quoted value).
        bridge.call("ad.showRewardVideo", "{}", "onReward");
        // Runs the tasks queued on the main looper, so the completion's JavaScript has been
        // evaluated before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onReward(\"true\")", shadowOf(bridge).getLastEvaluatedJavascript());
    }
}
