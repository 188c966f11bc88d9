/*
 * Callbacks from RewardVideoAdUtil for failure, loaded ad, reward verification and close.
 */
package com.calbevik.common.ad.myinterface;

public interface RewardVideoExListener {
    void onRewardFailed(String errMsg);

    void onRewardedVideoAdLoaded();

    void onReward(boolean isReward);

    void onClose();
}
