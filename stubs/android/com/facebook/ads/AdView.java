// Stand-in for the Audience Network SDK's AdView (only its type is used).
package com.facebook.ads;

/**
 * No members here, while the real AdView is a view.
 */
public class AdView {
}
