// Stand-in for the AdMob SDK's ad inspector listener (only its type is used).
package com.google.android.gms.ads;

/**
 * No callback method here, unlike the real listener.
 */
public interface OnAdInspectorClosedListener {
}
