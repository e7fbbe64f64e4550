// Stand-in for the Audience Network SDK's InterstitialAd (only its type is used).
package com.facebook.ads;

public class InterstitialAd {
}
