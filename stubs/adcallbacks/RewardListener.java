package adcallbacks;

import adreward.RewardItem;

/** Stand-in for Google Mobile Ads' OnUserEarnedRewardListener under a renamed package. */
public interface RewardListener {
    void onUserEarnedReward(RewardItem item);
}
