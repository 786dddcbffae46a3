// Stand-in for the ad SDK's listener (the ad SDK is not rebuilt).
package com.yywl.libs.adexternal;

public interface AdListener {
    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdFailed(String msg);
}
