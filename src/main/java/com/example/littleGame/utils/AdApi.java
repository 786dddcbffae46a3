/*
 * Ad methods exposed to the page through the JavaScript bridge. Each call moves to the UI thread
 * before it builds an ad from the ad library. The reward video answers the page through its
 * CompletionHandler, while the interstitial reports only to the listener given at construction.
 */
package com.example.littleGame.utils;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.yywl.libs.adexternal.AdListener;
import com.yywl.libs.adexternal.IRewardVideoAdListener;
import com.yywl.libs.adexternal.InterstitialAd;
import com.yywl.libs.adexternal.RewardVideoAd;

import wendu.dsbridge.CompletionHandler;

public class AdApi {
    private final Activity activity;
    private final AdListener listener;

    public AdApi(Activity activity, AdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Completes once: true when the reward came before the close, else false. */
    @JavascriptInterface
    public void showRewardVideo(Object msg, final CompletionHandler<Boolean> handler) {
        // WebView calls JavascriptInterface methods on a background thread, so the ad is built and
        // shown from the UI thread instead.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new RewardVideoAd(activity, new IRewardVideoAdListener() {
                    // rewarded records onReward; completed guards handler.complete so the page
                    // gets exactly one answer even if both a failure and a close arrive.
                    boolean rewarded;
                    boolean completed;

                    void complete(boolean result) {
                        if (!completed) {
                            completed = true;
                            handler.complete(result);
                        }
                    }

                    @Override
                    public void onReward() {
                        rewarded = true;
                    }

                    @Override
                    public void onAdClose() {
                        // A close after onReward gives true, and a close without it gives false.
                        complete(rewarded);
                    }

                    @Override
                    public void onAdFailed(String msg) {
                        // A failure answers false; any later close is then ignored by complete().
                        complete(false);
                    }

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdClick() {
                    }
                }).show();
            }
        });
    }

    @JavascriptInterface
    public void showInterstitial(Object msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each call builds a new ad that reports to the shared listener.
                new InterstitialAd(activity, listener).show();
            }
        });
    }
}
