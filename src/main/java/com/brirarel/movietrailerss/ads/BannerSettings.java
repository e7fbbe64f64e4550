package com.brirarel.movietrailerss.ads;

/**
 * Settings a screen hands to AdHelper.loadBanner with each banner request; the current banners
 * need none.
 */
public class BannerSettings {
}
