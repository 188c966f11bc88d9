// Stands in for the ad SDK's splash: it draws nothing into the container and finishes.
package adsdk;

import android.view.ViewGroup;

public class SplashAd {
    public interface Listener {
        void onFinished();
    }

    /** Any placement id loads. */
    public SplashAd(String placementId) {
    }

    public void show(ViewGroup container, Listener listener) {
        AdSdk.post(listener::onFinished);
    }
}
