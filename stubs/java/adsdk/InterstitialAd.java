// Stands in for the ad SDK's interstitial: any placement loads; showing it closes it again.
package adsdk;

public class InterstitialAd {
    public interface LoadListener {
        void onLoaded(InterstitialAd ad);
    }

    public interface ShowListener {
        void onClosed();
    }

    /** Any placement id loads. */
    public InterstitialAd(String placementId) {
    }

    public void load(LoadListener listener) {
        AdSdk.post(() -> listener.onLoaded(this));
    }

    public void show(ShowListener listener) {
        AdSdk.post(listener::onClosed);
    }
}
