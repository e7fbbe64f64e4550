// Stand-in for the AdMob SDK's load error; as the real SDK, it refuses an empty ad unit id.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }

    /**
     * The only failure here; real loads also fail on no fill.
     */
    static LoadAdError forUnitId(String adUnitId) {
        return adUnitId == null || adUnitId.trim().isEmpty() ? new LoadAdError("Invalid ad unit id") : null;
    }
}
