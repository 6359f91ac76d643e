/*
 * Defines the callback that is handed a value once a rewarded ad grants its reward.
 */
package reward;

/** The receiving end of a watched rewarded ad (InterstitialAdManager2.grantReward). */
public interface RewardHost {
    interface Receiver {
        void onRewarded(Object value);
    }
}
