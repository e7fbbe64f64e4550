// Stand-in for MoPub's AdColony adapter (only its class name is used).
package com.mopub.mobileads;

/**
 * Empty here; MoPub's adapter starts AdColony.
 */
public class AdColonyAdapterConfiguration {
}
