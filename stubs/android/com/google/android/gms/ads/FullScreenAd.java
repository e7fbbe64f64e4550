// Stand-in for the AdMob SDK's full-screen ads: a blank ad; each callback comes later on the main looper.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public abstract class FullScreenAd {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private FullScreenContentCallback callback;

    protected static <T extends FullScreenAd> void load(String adUnitId, T ad, Consumer<T> onLoaded,
                                                        Consumer<LoadAdError> onFailed) {
        LoadAdError error = LoadAdError.forUnitId(adUnitId);
        MAIN.post(() -> {
            if (error != null) onFailed.accept(error);
            else onLoaded.accept(ad);
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Reports shown, impression and dismissed in one posted task; a real ad is dismissed only when
     * closed.
     */
    public void show(Activity activity) {
        MAIN.post(() -> {
            if (callback == null) return;
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
            callback.onAdDismissedFullScreenContent();
        });
    }
}
