// Stand-in for the ad SDK's splash listener (the ad SDK is not rebuilt).
package com.yywl.libs.adexternal;

public interface ISplashAdListener extends AdListener {
    void onAdShow(String msg);

    void onAdDismissed();
}
