// Stand-in for the ad SDK's reward video listener (the ad SDK is not rebuilt).
package com.yywl.libs.adexternal;

public interface IRewardVideoAdListener extends AdListener {
    void onReward();
}
