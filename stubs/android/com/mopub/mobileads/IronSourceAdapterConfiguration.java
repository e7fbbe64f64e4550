// Stand-in for MoPub's ironSource adapter (only its class name is used).
package com.mopub.mobileads;

/**
 * Empty here; MoPub's adapter starts ironSource.
 */
public class IronSourceAdapterConfiguration {
}
