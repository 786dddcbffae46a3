// Stand-in for the ad SDK's reward video (the ad SDK is not rebuilt): show() reports a shown, rewarded, then closed ad.
package com.yywl.libs.adexternal;

import android.app.Activity;

public class RewardVideoAd extends InterstitialAd {
    public RewardVideoAd(Activity activity, IRewardVideoAdListener listener) {
        super(activity, listener);
    }

    @Override
    protected void end() {
        ((IRewardVideoAdListener) listener).onReward();
        super.end();
    }
}
