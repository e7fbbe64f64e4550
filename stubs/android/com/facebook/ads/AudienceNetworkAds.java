// Stand-in for the Audience Network SDK's start.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Starts nothing here, unlike the real SDK.
     */
    public static void initialize(Context context) {
    }
}
