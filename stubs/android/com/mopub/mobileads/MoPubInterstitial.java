// Stand-in for the MoPub SDK's interstitial: a blank ad; each callback comes later on the main looper.
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MoPubInterstitial {

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private InterstitialAdListener listener;
    private boolean ready;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing is fetched: a blank id fails, and any other id loads on the next main-looper turn,
     * unlike MoPub, which requests an ad.
     */
    public void load() {
        boolean blank = adUnitId.trim().isEmpty();
        main.post(() -> {
            ready = !blank;
            if (blank) listener.onInterstitialFailed(this, MoPubErrorCode.MISSING_AD_UNIT_ID);
            else listener.onInterstitialLoaded(this);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void destroy() {
        main.removeCallbacksAndMessages(null);
        ready = false;
    }

    /**
     * Nothing is displayed: shown and then dismissed fire together on the main looper, and clicks
     * never fire.
     */
    public void show() {
        ready = false;
        main.post(() -> {
            listener.onInterstitialShown(this);
            listener.onInterstitialDismissed(this);
        });
    }
}
