// Stand-in for the Audience Network SDK's settings.
package com.facebook.ads;

public class AdSettings {
    /**
     * Registers nothing here, unlike the real method.
     */
    public static void addTestDevice(String deviceIdHash) {
    }
}
