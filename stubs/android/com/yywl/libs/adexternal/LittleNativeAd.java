// Stand-in for the ad SDK's native ad (the ad SDK is not rebuilt): show() reports a shown, then closed ad.
package com.yywl.libs.adexternal;

import android.app.Activity;

public class LittleNativeAd extends InterstitialAd {
    public LittleNativeAd(Activity activity, AdListener listener) {
        super(activity, listener);
    }
}
