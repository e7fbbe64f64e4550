/*
 * Answers whether a banner or interstitial may show or load. The answer comes from switches and
 * numbers set through chaining setters and from counts kept in the SharedPreferences file
 * "GADController". Ad callbacks report clicks, impressions and loads. count, reached and passed
 * share the period logic, and the offer methods keep their own count with a separate start time.
 */
package com.brirarel.movietrailerss.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

/**
 * Limits ad loads and shows by the remote configuration. Clicks, impressions and times live in
 * SharedPreferences, so the limits hold across launches. A limit counts within a period that
 * starts at its first count and lasts its timer; once the period has passed, counting starts over.
 */
public class GADController {

    /**
     * passed multiplies timers by this in long arithmetic, so 30 minutes becomes 1,800,000 ms and
     * large timers do not overflow int.
     */
    private static final long MINUTE = 60_000L;

    private final SharedPreferences prefs;
    /**
     * Everything starts off or at 0 until the setters run. A timer of 0 makes every period count
     * as passed, so reached is false and that limit never holds.
     */
    private boolean limitAdmobBannerClicks, limitAdmobInterstitialClicks, limitAdmobNativeClicks,
            limitAdmobImpressions, limitInterstitialloading, limit_ad_global_clicks;
    private int loadingTimer, bannerMaxNum, interstitialMaxNum, interstitialMaxNumImpressions,
            nativeMaxNum, bannerTimer, interstitialTimer, nativeTimer, limitMax,
            admobInterstitialImpressionsTimer, offerTimer;

    public GADController(Context context) {
        prefs = context.getSharedPreferences("GADController", Context.MODE_PRIVATE);
    }

    /**
     * Counts toward the banner limit and, when it is on, the global one. It then hides this banner
     * at once if either limit now holds.
     */
    public void bannerLeftApplication(View banner) {
        count("bannerClicks", bannerTimer);
        countGlobalClick();
        if (!canShowBanner()) {
            banner.setVisibility(View.GONE);
        }
    }

    public void interstitialLeftApplication() {
        count("interstitialClicks", interstitialTimer);
        countGlobalClick();
    }

    public void countInterstitialAdmobImpression() {
        count("impressions", admobInterstitialImpressionsTimer);
    }

    public void interstitialLoaded() {
        // canLoadInterstitial spaces loads loadingTimer minutes apart, measured from this time.
        prefs.edit().putLong("lastLoading", System.currentTimeMillis()).apply();
    }

    public boolean canShowBanner() {
        // Example with bannerMaxNum 3 and bannerTimer 30: clicks at minutes 0, 5 and 10 block
        // banners until minute 30, when the period has passed.
        return !(limitAdmobBannerClicks && reached("bannerClicks", bannerMaxNum, bannerTimer))
                && !(limit_ad_global_clicks && reached("globalClicks", limitMax, bannerTimer));
    }

    public boolean canShowInterstitial() {
        return !(limitAdmobInterstitialClicks
                && reached("interstitialClicks", interstitialMaxNum, interstitialTimer));
    }

    /**
     * Adds the impression limit on top of the interstitial click limit.
     */
    public boolean canShowInterstitialAdmob() {
        return canShowInterstitial() && !(limitAdmobImpressions
                && reached("impressions", interstitialMaxNumImpressions, admobInterstitialImpressionsTimer));
    }

    public boolean canLoadInterstitial() {
        // With no load stored, lastLoading reads 0, so the first load passes whenever the limit is
        // on.
        return !limitInterstitialloading || passed(prefs.getLong("lastLoading", 0), loadingTimer);
    }

    public boolean isLimit_ad_global_clicks() {
        return limit_ad_global_clicks;
    }

    public void userLeftToOffer() {
        // Stores the count as it stands, which is 0 once its period has passed, and starts a new
        // offerTimer period from now.
        prefs.edit().putInt("offerClicks", getNumberOfUserClicksOnOffer())
                .putLong("offerLeft", System.currentTimeMillis()).apply();
    }

    public void userClickedOnOffer() {
        prefs.edit().putInt("offerClicks", getNumberOfUserClicksOnOffer() + 1).apply();
    }

    public int getNumberOfUserClicksOnOffer() {
        // Until offerLeft is first stored it reads 0, so the period counts as passed and the
        // answer is 0.
        return passed(prefs.getLong("offerLeft", 0), offerTimer) ? 0 : prefs.getInt("offerClicks", 0);
    }

    private void countGlobalClick() {
        if (limit_ad_global_clicks) {
            // Global clicks share the banner timer, which canShowBanner also uses for them.
            count("globalClicks", bannerTimer);
        }
    }

    /**
     * A missing Start reads 0, so the first count ever finds its period passed, stores 1 and
     * starts a period. Within a period, each call adds 1.
     */
    private void count(String key, int timer) {
        boolean over = passed(prefs.getLong(key + "Start", 0), timer);
        SharedPreferences.Editor editor = prefs.edit().putInt(key, over ? 1 : prefs.getInt(key, 0) + 1);
        if (over) {
            editor.putLong(key + "Start", System.currentTimeMillis());
        }
        editor.apply();
    }

    private boolean reached(String key, int max, int timer) {
        // Holds only inside a live period. Once the period passes, the old count no longer
        // matters, even before count resets it.
        return !passed(prefs.getLong(key + "Start", 0), timer) && prefs.getInt(key, 0) >= max;
    }

    private boolean passed(long since, int timer) {
        return System.currentTimeMillis() - since >= timer * MINUTE;
    }

    public GADController setLimitAdmobBannerClicks(Boolean limit) {
        // Null, as an unfilled App switch gives, becomes false. The setters return this so they
        // chain.
        limitAdmobBannerClicks = Boolean.TRUE.equals(limit);
        return this;
    }

    public GADController setLimitAdmobInterstitialClicks(Boolean limit) {
        limitAdmobInterstitialClicks = Boolean.TRUE.equals(limit);
        return this;
    }

    public GADController setLimitAdmobNativeClicks(Boolean limit) {
        limitAdmobNativeClicks = Boolean.TRUE.equals(limit);
        return this;
    }

    public GADController setLimitAdmobImpressions(Boolean limit) {
        limitAdmobImpressions = Boolean.TRUE.equals(limit);
        return this;
    }

    public GADController setLimitInterstitialloading(Boolean limit) {
        limitInterstitialloading = Boolean.TRUE.equals(limit);
        return this;
    }

    public GADController setLimit_ad_global_clicks(Boolean limit) {
        limit_ad_global_clicks = Boolean.TRUE.equals(limit);
        return this;
    }

    public GADController setLoadingTimer(int minutes) {
        loadingTimer = minutes;
        return this;
    }

    public GADController setBannerMaxNum(int max) {
        bannerMaxNum = max;
        return this;
    }

    public GADController setInterstitialMaxNum(int max) {
        interstitialMaxNum = max;
        return this;
    }

    public GADController setInterstitialMaxNumImpressions(int max) {
        interstitialMaxNumImpressions = max;
        return this;
    }

    public GADController setNativeMaxNum(int max) {
        nativeMaxNum = max;
        return this;
    }

    public GADController setBannerTimer(int minutes) {
        bannerTimer = minutes;
        return this;
    }

    public GADController setInterstitialTimer(int minutes) {
        interstitialTimer = minutes;
        return this;
    }

    public GADController setNativeTimer(int minutes) {
        nativeTimer = minutes;
        return this;
    }

    public GADController setLimitMax(int max) {
        limitMax = max;
        return this;
    }

    public GADController setAdmobInterstitialImpressionsTimer(int minutes) {
        admobInterstitialImpressionsTimer = minutes;
        return this;
    }

    public GADController setOfferTimer(int minutes) {
        offerTimer = minutes;
        return this;
    }
}
