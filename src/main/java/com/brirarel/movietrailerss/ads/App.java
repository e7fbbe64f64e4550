/*
 * Holds the ad and app settings as plain fields with getters but no setters or constructor, so a
 * parser must fill them by field name and they are only read afterwards. Strings carry network
 * ids, keys and the offer, rate and update texts. Ints carry counts and timers, and the Boolean
 * and boolean fields carry switches.
 */
package com.brirarel.movietrailerss.ads;

/**
 * The remote ad configuration, parsed by AdHelper.init from the configuration server's JSON; each
 * field has the JSON name of its value. Timers are in minutes, and cd is the global click limit.
 */
public class App {

    /**
     * Ids, keys and texts; a field that is never filled stays null.
     */
    private String adNetwork;
    private String appId;
    private String banner;
    private String interstitial;
    private String admob_banner_1;
    private String admob_banner_2;
    private String admob_interstitial;
    private String appOpenAd;
    private String ironsource_key;
    private String adcolony_id;
    private String adcolony_zone1;
    private String adcolony_zone2;
    private String FLURRY_API_KEY;
    private String oneSignalCode;
    private String updateLink;
    private String text_offer;
    private String link_offer;
    private String message_rate;

    /**
     * Counts and minutes of the same kind as GADController's int setters. GADController turns
     * minutes into milliseconds at 60,000 each, and there a timer of 0 means its limit never
     * holds.
     */
    private int bannerMaxNum;
    private int interstitialMaxNum;
    private int interstitialMaxImpressions;
    private int nativeMaxNum;
    private int cd;
    private int rating;
    private int bannerTimer;
    private int interstitialTimer;
    private int nativeTimer;
    private int loadingTimer;
    private int interImpressionTimer;
    private int offerTimer;

    /**
     * Boxed, so a switch that is never filled is null rather than false. GADController's setters
     * take Boolean and read null as off.
     */
    private Boolean limitAdmobBannerClicks;
    private Boolean limitAdmobInterstitialClicks;
    private Boolean limitAdmobNativeClicks;
    private Boolean limitAdmobInterImpressions;
    private Boolean limitInterstitialLoading;
    private Boolean limit_global_ad_clicks;

    /**
     * Primitive switches, which are false when never filled.
     */
    private boolean website_offer;
    private boolean show_rate;

    public String getAdNetwork() {
        return adNetwork;
    }

    public String getAppId() {
        return appId;
    }

    public String getBanner() {
        return banner;
    }

    public String getInterstitial() {
        return interstitial;
    }

    public String getAdmob_banner_1() {
        return admob_banner_1;
    }

    public String getAdmob_banner_2() {
        return admob_banner_2;
    }

    public String getAdmob_interstitial() {
        return admob_interstitial;
    }

    public String getAppOpenAd() {
        return appOpenAd;
    }

    public String getIronsource_key() {
        return ironsource_key;
    }

    public String getAdcolony_id() {
        return adcolony_id;
    }

    public String getAdcolony_zone1() {
        return adcolony_zone1;
    }

    public String getAdcolony_zone2() {
        return adcolony_zone2;
    }

    public String getFLURRY_API_KEY() {
        return FLURRY_API_KEY;
    }

    public String getOneSignalCode() {
        return oneSignalCode;
    }

    public String getUpdateLink() {
        return updateLink;
    }

    public String getText_offer() {
        return text_offer;
    }

    public String getLink_offer() {
        return link_offer;
    }

    public String getMessage_rate() {
        return message_rate;
    }

    /**
     * GADController compares a stored count with a maximum using >=, so a maximum of 3 blocks from
     * the third count onward.
     */
    public int getBannerMaxNum() {
        return bannerMaxNum;
    }

    public int getInterstitialMaxNum() {
        return interstitialMaxNum;
    }

    public int getInterstitialMaxImpressions() {
        return interstitialMaxImpressions;
    }

    public int getNativeMaxNum() {
        return nativeMaxNum;
    }

    public int getCd() {
        return cd;
    }

    public int getRating() {
        return rating;
    }

    public int getBannerTimer() {
        return bannerTimer;
    }

    /**
     * In GADController, a period of 30 minutes starts over once 30 minutes have passed since its
     * first count.
     */
    public int getInterstitialTimer() {
        return interstitialTimer;
    }

    public int getNativeTimer() {
        return nativeTimer;
    }

    public int getLoadingTimer() {
        return loadingTimer;
    }

    public int getInterImpressionTimer() {
        return interImpressionTimer;
    }

    /**
     * Minutes, the same unit that GADController.setOfferTimer takes.
     */
    public int getOfferTimer() {
        return offerTimer;
    }

    /**
     * These Boolean getters can return null. Unboxing the result directly would throw, while
     * GADController's setters accept null and treat it as false.
     */
    public Boolean getLimitAdmobBannerClicks() {
        return limitAdmobBannerClicks;
    }

    public Boolean getLimitAdmobInterstitialClicks() {
        return limitAdmobInterstitialClicks;
    }

    public Boolean getLimitAdmobNativeClicks() {
        return limitAdmobNativeClicks;
    }

    public Boolean getLimitAdmobInterImpressions() {
        return limitAdmobInterImpressions;
    }

    public Boolean getLimitInterstitialLoading() {
        return limitInterstitialLoading;
    }

    public Boolean getLimit_global_ad_clicks() {
        return limit_global_ad_clicks;
    }

    public boolean isWebsite_offer() {
        return website_offer;
    }

    public boolean isShow_rate() {
        return show_rate;
    }
}
