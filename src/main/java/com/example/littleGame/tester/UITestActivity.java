/*
 * Test screen that shows each ad type on demand and can flip the screen orientation. A single
 * onClick picks the action from the clicked view's id: splash, native, reward video or orientation
 * toggle, with unmatched ids falling to an interstitial. Native and interstitial ads share
 * mCommonListener, whose callbacks do nothing, while the reward video reports every callback as a
 * long toast.
 */
package com.example.littleGame.tester;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.example.littleGame.BaseActivity;
import com.yywl.bbclrz.R;
import com.yywl.libs.adexternal.AdListener;
import com.yywl.libs.adexternal.IRewardVideoAdListener;
import com.yywl.libs.adexternal.ISplashAdListener;
import com.yywl.libs.adexternal.InterstitialAd;
import com.yywl.libs.adexternal.LittleNativeAd;
import com.yywl.libs.adexternal.RewardVideoAd;
import com.yywl.libs.adexternal.SplashAd;

public class UITestActivity extends BaseActivity implements View.OnClickListener {

    final String TAG = "GGGGGGGGG";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ui_test);
    }


    @Override
    public void onClick(View view) {
        // Each branch creates a fresh ad object on every click and shows it at once.
        if (view.getId() == R.id.kaiping) {
            // The splash listener ignores every callback, so only what the ad itself displays is
            // visible.
            new SplashAd(this, new ISplashAdListener() {
                @Override
                public void onAdShow(String msg) {

                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void onAdDismissed() {

                }

                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdFailed(String msg) {

                }

                @Override
                public void onAdClose() {

                }
            }).show();

        } else if (view.getId() == R.id.yuansheng) {


            new LittleNativeAd(this, mCommonListener).show();
        } else if (view.getId() == R.id.kaiping) {
            new InterstitialAd(this, mCommonListener).show();
        }
        else if (view.getId() == R.id.shipin) {
            // Each reward video callback appears as a long toast, which makes the sequence of
            // callbacks visible on screen.
            new RewardVideoAd(this, new IRewardVideoAdListener() {
                @Override
                public void onAdShow() {
                    Toast.makeText(UITestActivity.this, "onAdShow", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onAdFailed(String msg) {
                    Toast.makeText(UITestActivity.this, "onAdFailed", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onReward() {
                    Toast.makeText(UITestActivity.this, "获得奖励", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onAdClick() {
                    Toast.makeText(UITestActivity.this, "onAdClick", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onAdClose() {
                    Toast.makeText(UITestActivity.this, "onAdClose", Toast.LENGTH_LONG).show();
                }
            }).show();
        } else if (view.getId() == R.id.bannertt) {
        } else if (view.getId() == R.id.qiehuan) {
            // When isLandscape is true, portrait is requested and the flag then flips. Clicks
            // therefore alternate, starting with portrait.
            setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isLandscape = !isLandscape;

        } else {
            // Ids not matched above, apart from bannertt, which does nothing, show an interstitial
            // with the shared listener.
            new InterstitialAd(this, mCommonListener).show();
        }
    }

    /**
     * As an instance field it starts true for each new instance of this activity.
     */
    boolean isLandscape = true;

    /**
     * Empty callbacks, so the native and interstitial ads shown with this listener give no
     * feedback here.
     */
    AdListener mCommonListener = new AdListener() {
        @Override
        public void onAdShow() {

        }

        @Override
        public void onAdClick() {

        }

        @Override
        public void onAdClose() {

        }

        @Override
        public void onAdFailed(String msg) {

        }
    };
}
