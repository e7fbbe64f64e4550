// Stand-in for the Audience Network SDK's NativeBannerAd (only its type is used).
package com.facebook.ads;

public class NativeBannerAd {
}
