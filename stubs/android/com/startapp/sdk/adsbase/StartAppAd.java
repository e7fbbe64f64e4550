// Stand-in for the StartApp SDK's ad settings.
package com.startapp.sdk.adsbase;

public class StartAppAd {
    /**
     * Does nothing here.
     */
    public static void disableSplash() {
    }
}
