// Stand-in for the StartApp SDK's interstitial (only its type is used).
package com.startapp.sdk.ads.interstitials;

public class InterstitialAd {
}
