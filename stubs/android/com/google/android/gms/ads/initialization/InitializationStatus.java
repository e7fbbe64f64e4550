// Stand-in for the AdMob SDK's start status.
package com.google.android.gms.ads.initialization;

/**
 * Has no getAdapterStatusMap here, unlike the SDK's.
 */
public class InitializationStatus {
}
