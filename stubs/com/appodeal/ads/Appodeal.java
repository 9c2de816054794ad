package com.appodeal.ads;

import android.app.Activity;

/**
 * Stand-in for the ad SDK, which no registry serves. No ad is shown: every ad type reports
 * loaded, and show() calls the registered callbacks in the order a watched ad would.
 */
public class Appodeal {
    public static final int INTERSTITIAL = 3;
    public static final int REWARDED_VIDEO = 128;

    private static RewardedVideoCallbacks rewardedVideoCallbacks;
    private static InterstitialCallbacks interstitialCallbacks;

    public static boolean isLoaded(int adType) {
        return true;
    }

    public static boolean show(Activity activity, int adType) {
        if (adType == REWARDED_VIDEO && rewardedVideoCallbacks != null) {
            rewardedVideoCallbacks.onRewardedVideoShown();
            rewardedVideoCallbacks.onRewardedVideoFinished(1, "token");
            rewardedVideoCallbacks.onRewardedVideoClosed(true);
        } else if (adType == INTERSTITIAL && interstitialCallbacks != null) {
            interstitialCallbacks.onInterstitialShown();
            interstitialCallbacks.onInterstitialClosed();
        }
        return true;
    }

    public static void onResume(Activity activity, int adType) {
    }

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
        rewardedVideoCallbacks = callbacks;
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }
}
