// Stand-in for the ad SDK's splash ad (the ad SDK is not rebuilt): show() reports a shown, then dismissed ad.
package com.yywl.libs.adexternal;

import android.app.Activity;

public class SplashAd extends InterstitialAd {
    public SplashAd(Activity activity, ISplashAdListener listener) {
        super(activity, listener);
    }

    @Override
    protected void end() {
        ((ISplashAdListener) listener).onAdDismissed();
    }
}
