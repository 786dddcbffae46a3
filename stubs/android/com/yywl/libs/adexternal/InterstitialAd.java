// Stand-in for the ad SDK's interstitial ad (the ad SDK is not rebuilt): show() reports a shown, then closed ad.
package com.yywl.libs.adexternal;

import android.app.Activity;

public class InterstitialAd {
    protected final AdListener listener;

    public InterstitialAd(Activity activity, AdListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (listener != null) {
            listener.onAdShow();
            end();
        }
    }

    protected void end() {
        listener.onAdClose();
    }
}
