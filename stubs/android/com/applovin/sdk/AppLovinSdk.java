// Stand-in for the AppLovin SDK's start.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    /**
     * Does nothing here; the real SDK starts its initialization.
     */
    public static void initializeSdk(Context context) {
    }
}
