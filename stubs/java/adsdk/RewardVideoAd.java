// Stands in for the ad SDK's reward video: any placement loads; showing it verifies the reward, then
// closes.
package adsdk;

public class RewardVideoAd {
    public interface LoadListener {
        void onLoaded(RewardVideoAd ad);
    }

    public interface ShowListener {
        void onRewardVerified(boolean verified);

        void onClosed();
    }

    /** Any placement id loads. */
    public RewardVideoAd(String placementId) {
    }

    public void load(LoadListener listener) {
        AdSdk.post(() -> listener.onLoaded(this));
    }

    public void show(ShowListener listener) {
        AdSdk.post(() -> {
            listener.onRewardVerified(true);
            listener.onClosed();
        });
    }
}
