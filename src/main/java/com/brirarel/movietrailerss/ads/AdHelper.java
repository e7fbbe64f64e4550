/*
 * Fetches a remote ad configuration once and then uses it to drive banners, interstitials, an
 * offer dialog, rating prompts and a forced-update check from one shared instance. init sends an
 * HTTP GET and parses the body into App, with a Gson adapter that accepts booleans written as
 * numbers or strings. On success it starts the ad SDKs, builds a GADController from the config's
 * limits and timers, sets up OneSignal, runs the caller's listener and only then sets initialized.
 * The ad, offer, rating and update methods all check initialized first, so before a successful
 * fetch they do nothing, apart from loadBanner hiding the reserved banner space. The network name
 * from app.getAdNetwork() picks the branch each load or show method runs, while the controller
 * decides whether the current caps and timers allow an ad.
 */
package com.brirarel.movietrailerss.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.applovin.sdk.AppLovinSdk;
import com.developer.kalert.KAlertDialog;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeBannerAd;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryPerformance;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnAdInspectorClosedListener;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brirarel.movietrailerss.R;
import com.brirarel.movietrailerss.activities.WebViewActivity;
import com.brirarel.movietrailerss.utils.Constant;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.AdColonyAdapterConfiguration;
import com.mopub.mobileads.IronSourceAdapterConfiguration;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.onesignal.OneSignal;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.naiimab.smart_rating.SmartRating;

/**
 * Holds mutable state in one shared object: each load replaces the stored ad objects, so every
 * caller sees whichever banner or interstitial loaded last.
 */
public final class AdHelper {

    /**
     * Created lazily by getInstance; every caller after that gets this same object and its state.
     */
    private static AdHelper INSTANCE;
    /**
     * ad_failed_requests counts banner retries and is shared by every banner, because it is static.
     * rateCounter starts at 1 and only showSmartRate advances it. It gates both showSmartRate and
     * showReviewInfo through a modulo check.
     */
    public static int ad_failed_requests, rateCounter = 1, adCount;

    /**
     * initialized turns true only at the very end of a successful init; debug only decides whether
     * a test device is registered.
     */
    private boolean initialized, debug;
    private App app;
    /**
     * Built by initController from the fetched config and null until then, which is why the public
     * methods check initialized before touching it.
     */
    private GADController controller;
    private InterstitialAd interstitialAd;
    private NativeBannerAd nativeBannerAd;
    /**
     * MoPub interstitial for the mediation network; loadInterstitial destroys the previous one
     * before replacing it.
     */
    private MoPubInterstitial mInterstitial;
    /**
     * AdMob interstitial that is ready to show, or null when none is ready; it is set on load and
     * cleared after it is dismissed or fails to show.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd;
    private AdView admobAdview;
    private com.facebook.ads.AdView facebookAdview;
    /**
     * Cache for id(), filled from preferences on first use so later calls skip the preference
     * read.
     */
    private String uniqueID = null;
    private com.startapp.sdk.ads.interstitials.InterstitialAd startAppInter;
    private MoPubView moPubView;
    // init rating stuff
    private ReviewManager manager;
    /**
     * Stays null until requestReviewFlow succeeds, and showReviewInfo does nothing while it is
     * null.
     */
    private ReviewInfo reviewInfo;
    private OnAdInspectorClosedListener onAdInspectorClosedListener;

    private AdHelper() {
    }

    /**
     * Not synchronized, so the lazy creation relies on callers using it from one thread; assigning
     * false to initialized repeats the field default.
     */
    public static AdHelper getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AdHelper();
            INSTANCE.initialized = false;
        }
        return INSTANCE;
    }

    public GADController getController() {
        return controller;
    }

    /**
     * Requests the review info asynchronously and stores it only when the task succeeds; a failed
     * request leaves reviewInfo null, so showReviewInfo stays silent. It has an effect only after
     * init has succeeded.
     */
    public void initiateGooglePlayRating(final Activity activity) {
        if (initialized) {
            manager = ReviewManagerFactory.create(activity);
            Task<ReviewInfo> request = manager.requestReviewFlow();
            request.addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    reviewInfo = task.getResult();
                }
            });
        }
    }

    /**
     * Launches the review flow only after initiateGooglePlayRating has stored a ReviewInfo, and
     * only when rateCounter is a multiple of 5, e.g. 5 or 10. rateCounter starts at 1, so nothing
     * shows until showSmartRate has advanced it.
     */
    public void showReviewInfo(Activity activity) {
        if (initialized) {
            if (reviewInfo != null) {
                if (rateCounter % 5 == 0) {
                    // The completion listener is empty, so the flow's outcome is ignored and
                    // nothing here records whether the user reviewed.
                    Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                    flow.addOnCompleteListener(task -> {
                    });
                }
            }
        }
    }

    /**
     * Shows the offer dialog only when the config enables a website offer; the confirm button
     * records the click with the controller and then opens the offer link.
     */
    public void showOffer(final Activity activity) {
        if (initialized) {
            if (app.isWebsite_offer()) {
                String message_offer = app.getText_offer();
                // If the user has clicked on the offer once or twice, set another content text
                if (controller.getNumberOfUserClicksOnOffer() > 0
                        && controller.getNumberOfUserClicksOnOffer() < 3) {
                    message_offer = activity.getString(R.string.contentTExt);
                }
                new KAlertDialog(activity, 3)
                        .setTitleText(activity.getString(R.string.titleText))
                        .setContentText(message_offer)
                        .setConfirmText(activity.getString(R.string.confirmText))
                        .setConfirmClickListener(new KAlertDialog.KAlertClickListener() {
                            @Override
                            public void onClick(KAlertDialog sDialog) {
                                // The user clicked on the link of offer
                                controller.userLeftToOffer();
                                controller.userClickedOnOffer();
                                // A link starting with "G-" opens inside WebViewActivity; replace
                                // removes every "G-" in the link, so "G-page" becomes "page"
                                // before it is passed as the URL extra.
                                if (getInstance().getInitialized() && AdHelper.getInstance().getApp().getLink_offer().startsWith("G-")) {
                                    Intent intent = new Intent(activity, WebViewActivity.class);
                                    String url = AdHelper.getInstance().getApp().getLink_offer().replace("G-", "");
                                    intent.putExtra(Constant.URL_OF_REVIEW, url);
                                    Constant.MOVIE_NAME = "FREE ACCESS";
                                    activity.startActivity(intent);
                                } else {
                                    // Any other link goes to an external ACTION_VIEW handler; if
                                    // no app can handle it, the raw link is opened in
                                    // WebViewActivity instead.
                                    try {
                                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                                .parse(AdHelper.getInstance().getApp().getLink_offer())));
                                    } catch (ActivityNotFoundException e) {
                                        activity.startActivity(new Intent(activity, WebViewActivity.class)
                                                .putExtra(Constant.URL_OF_REVIEW, AdHelper.getInstance().getApp().getLink_offer()));
                                    }
                                }
                                // Dismissal comes after startActivity, so the dialog closes
                                // whichever branch opened the link.
                                sDialog.dismissWithAnimation();
                            }
                        }).show();
            }
        }
    }

    public App getApp() {
        return app;
    }

    public boolean getInitialized() {
        return initialized;
    }

    /**
     * Starts the asynchronous fetch of the remote ad configuration. Only a successful response
     * that parses runs the setup steps, in this order: SDKs, controller, OneSignal, listener, and
     * last the initialized flag. On a failed request, an empty body or malformed JSON, initialized
     * stays false, the listener never runs, and every public method here does nothing.
     */
    public void init(final Context context, final Runnable listener, boolean isDebug) {
        // Debug mode only registers a test device with the Audience Network SDK; it changes
        // nothing else in the fetch.
        this.debug = isDebug;
        if (debug) {
            AdSettings.addTestDevice("333333333");
        }
        try {
            // Uses the standard HTTP and HTTPS ports 80 and 443; the request runs asynchronously,
            // so init returns before the config arrives.
            AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
            // Sends the package name as a header as well as in the path, so the server sees which
            // app is asking.
            client.addHeader("X-Requested-With", context.getPackageName());
            // The request path ends with the package name and the persistent install id from
            // id(context). The system property movietrailerss.adconfig replaces the base address.
            client.get(System.getProperty("movietrailerss.adconfig", "https://mobileaction/apps/")
                            .replace("mobileaction",
                                    "adconfig.example/manager") + context.getPackageName()
                            + "/uniqueid/" + id(context),
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              byte[] responseBody) {
                            try {
                                // Decodes the body with the platform default charset before Gson
                                // parses it.
                                String s = new String(responseBody);
                                // The adapter is registered for both Boolean and boolean, so every
                                // boolean field in App accepts true/false, 1/0 or "1".
                                Gson gson = new GsonBuilder()
                                        .registerTypeAdapter(Boolean.class,
                                                booleanAsIntAdapter)
                                        .registerTypeAdapter(Boolean.TYPE,
                                                booleanAsIntAdapter).create();

                                app = gson.fromJson(s, App.class);
                                if (app == null) return;

                                // Order matters: the controller must exist before initialized
                                // turns true, because every gated method then uses it without a
                                // null check.
                                initSdk(context, listener);
                                initController(context);
                                initOS(context);
                                // The listener runs while initialized is still false, so any ad
                                // call it makes directly returns without effect; only calls made
                                // after this callback returns see the ready state.
                                listener.run();
                                initialized = true;
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              byte[] responseBody, Throwable error) {
                            // A failed fetch is only logged and never retried; String.valueOf
                            // turns a missing message into the text "null" instead of passing null
                            // to the log.
                            Log.e("FETCH_ERROR",
                                    String.valueOf(error.getMessage()));
                        }
                    });
        } catch (Exception ignored) {
        }
    }

    /**
     * Loads one banner for the configured network; order selects the first or second AdMob banner
     * id and also decides whether failures retry. Each branch leaves the placeholder view
     * spaceallocation visible only while a load is pending.
     */
    public void loadBanner(final Activity activity, final BannerSettings bannerSettings, String type_name, int order) {
        // Any failed condition, including a missing network name, only hides the placeholder, so
        // no empty space is left on screen.
        if (initialized && controller.canShowBanner() && app.getAdNetwork() != null) {
            // Only the AdMob network yields a non-null id; the mediation branch uses
            // app.getBanner() instead.
            String id = getPlacementId(app.getAdNetwork(), type_name, order);
            switch (app.getAdNetwork()) {
                case "startapp":
                    // StartApp gets a fixed 320 by 50 request and no reserved space, so the
                    // placeholder is hidden right away.
                    Banner startAppAd = activity.findViewById(R.id.startAppBanner2);
                    startAppAd.setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.spaceallocation).setVisibility(View.GONE);
                    startAppAd.loadAd(320, 50);
                    break;

                case "mediation":
                    // With no mediation banner id in the config, nothing loads and the placeholder
                    // is hidden.
                    if (app.getBanner() != null) {
                        moPubView = activity.findViewById(R.id.banner_mopub);
                        moPubView.setAdUnitId(app.getBanner());
                        moPubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_90); // Sets the ad size of the banner.
                        // Anchors the content layout above the MoPub banner so the banner never
                        // covers it.
                        setLayoutAbove(activity, "mediation");
                        // reserve space for the banner while it loads
                        activity.findViewById(R.id.spaceallocation).getLayoutParams().height = dpToPixels(97, activity);
                        // With the 97 dp height, a screen density of 2.0 reserves 194 pixels until
                        // the banner reports a result.
                        activity.findViewById(R.id.spaceallocation).setVisibility(View.VISIBLE);
                        // Set a listener to be notified of successes or failures in retrieving the banner
                        moPubView.setBannerAdListener(new MoPubView.BannerAdListener() {
                            @Override
                            public void onBannerLoaded(final MoPubView banner) {
                                Log.e("BANNER_mopub", "banner loaded...");
                                activity.findViewById(R.id.spaceallocation).setVisibility(View.GONE);
                                moPubView.setVisibility(View.VISIBLE);
                                // A successful load resets the shared retry counter, so a later
                                // failure gets its full retries again.
                                ad_failed_requests = 0;
                            }

                            @Override
                            public void onBannerFailed(final MoPubView banner, final MoPubErrorCode errorCode) {
                                Log.e("BANNER_mopub", errorCode.toString());
                                activity.findViewById(R.id.spaceallocation).setVisibility(View.GONE);
                                // Only order 1 retries. With the counter at 0, a first failure
                                // retries and sets it to 1, a second retries and sets it to 2, and
                                // a third stops, giving three attempts in a row at most.
                                if (ad_failed_requests < 2 && order == 1) {
                                    loadBanner(activity, bannerSettings, type_name, order);
                                    ad_failed_requests++;
                                }
                            }

                            @Override
                            public void onBannerClicked(final MoPubView banner) {
                                // The click is reported with the stored banner field, which points
                                // to the same view this listener was set on.
                                controller.bannerLeftApplication(moPubView);
                            }

                            @Override
                            public void onBannerExpanded(final MoPubView banner) {

                            }

                            @Override
                            public void onBannerCollapsed(final MoPubView banner) {

                            }
                        });
                        moPubView.loadAd();
                    } else {
                        activity.findViewById(R.id.spaceallocation).setVisibility(View.GONE);
                    }
                    break;

                case "admob":
                    if (id != null) {
                        // A new AdView is built on every call and is added to its container only
                        // after onAdLoaded fires.
                        admobAdview = new AdView(activity);
                        admobAdview.setAdSize(AdSize.SMART_BANNER);
                        setLayoutAbove(activity, "admob");
                        // reserve space for the banner while it loads
                        activity.findViewById(R.id.spaceallocation).getLayoutParams().height = AdSize.SMART_BANNER
                                .getHeightInPixels(activity) + 7;
                        // The reserved height is the smart banner height plus 7 pixels, e.g. 100 +
                        // 7 = 107 on a screen where the banner is 100 pixels tall.
                        activity.findViewById(R.id.spaceallocation).setVisibility(View.VISIBLE);
                        admobAdview.setAdUnitId(id);
                        AdRequest adRequest = new AdRequest.Builder()
                                .build();
                        admobAdview.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                                activity.findViewById(R.id.spaceallocation).setVisibility(View.GONE);
                                // Same retry rule as the mediation branch, sharing the same static
                                // counter, so failures on either network count together.
                                if (ad_failed_requests < 2 && order == 1) {
                                    loadBanner(activity, bannerSettings, type_name, order);
                                    ad_failed_requests++;
                                }
                            }

                            @Override
                            public void onAdOpened() {
                                super.onAdOpened();
                                // An opened AdMob banner counts as the user leaving the app,
                                // reported with the banner's container view.
                                controller
                                        .bannerLeftApplication(activity
                                                .findViewById(R.id.adViewAdmobBanner));
                            }

                            @Override
                            public void onAdLoaded() {
                                // The view joins the layout only after it has loaded, so a failed
                                // load never shows an empty frame.
                                super.onAdLoaded();
                                ((FrameLayout) activity
                                        .findViewById(R.id.adViewAdmobBanner))
                                        .addView(admobAdview);
                                activity.findViewById(R.id.spaceallocation).setVisibility(View.GONE);
                                activity.findViewById(R.id.adViewAdmobBanner).setVisibility(View.VISIBLE);
                                // Resets the shared counter after a load succeeds, as in the
                                // mediation branch.
                                ad_failed_requests = 0;
                            }

                            @Override
                            public void onAdClicked() {
                                super.onAdClicked();
                            }

                            @Override
                            public void onAdImpression() {
                                super.onAdImpression();
                            }
                        });
                        admobAdview.loadAd(adRequest);
                    } else {
                        activity.findViewById(R.id.spaceallocation).setVisibility(View.GONE);
                    }
                    break;

                default:
                    // Networks with no banner branch here only hide the placeholder.
                    activity.findViewById(R.id.spaceallocation).setVisibility(View.GONE);


            }
        } else {
            activity.findViewById(R.id.spaceallocation).setVisibility(View.GONE);
        }
    }

    /**
     * Preloads an interstitial for the mediation or AdMob network when the config has an id and
     * the controller allows another load; other networks fall through the switch and load nothing.
     */
    public void loadInterstitial(final Activity activity) {
        if (initialized && app.getAdNetwork() != null) {
            switch (app.getAdNetwork()) {
                case "mediation":
                    if (app.getInterstitial() != null && controller.canLoadInterstitial()) {
                        // Destroys the previous MoPub interstitial so only one stays alive before
                        // the new one is created.
                        if (mInterstitial != null) mInterstitial.destroy();
                        mInterstitial = new MoPubInterstitial(activity, app.getInterstitial());
                        mInterstitial.setInterstitialAdListener(getInterstitialListener());
                        mInterstitial.load();
                    }
                    break;

                case "admob":
                    if (app.getAdmob_interstitial() != null && controller.canLoadInterstitial()) {
                        AdRequest adRequest = new AdRequest.Builder().build();
                        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, app.getAdmob_interstitial(), adRequest, new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                                // Stores the ad before notifying the controller, so
                                // displayInterstitial can show it as soon as it is counted as
                                // loaded.
                                mInterstitialAd = interstitialAd;
                                controller.interstitialLoaded();
                                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        super.onAdFailedToShowFullScreenContent(adError);
                                        // Clearing the field makes the next displayInterstitial
                                        // request a fresh load instead of reusing an ad that
                                        // cannot show.
                                        mInterstitialAd = null;
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        super.onAdShowedFullScreenContent();
                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        super.onAdDismissedFullScreenContent();
                                        // A dismissed AdMob interstitial cannot be shown again, so
                                        // the field is cleared and the next display starts a new
                                        // load.
                                        mInterstitialAd = null;
                                    }

                                    @Override
                                    public void onAdImpression() {
                                        super.onAdImpression();
                                        // Each impression is counted so the controller can apply
                                        // the configured impression cap and timer.
                                        controller.countInterstitialAdmobImpression();
                                    }
                                });
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                // A failed load is only logged; nothing retries until the next
                                // display or load call.
                                Log.i("INTER", loadAdError.getMessage());
                                mInterstitialAd = null;
                            }
                        });
                    }
                    break;
            }
        }
    }

    /**
     * Adds a RelativeLayout ABOVE rule to the content layout so it sits above the matching ad
     * view; an unknown type adds no rule.
     */
    private void setLayoutAbove(Activity activity, String type_name) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.findViewById(R.id.liner_layout).getLayoutParams();
        switch (type_name) {
            case "mediation":
                params.addRule(RelativeLayout.ABOVE, R.id.banner_mopub);
                break;

            case "admob":
                params.addRule(RelativeLayout.ABOVE, R.id.adViewAdmobBanner);
                break;

            case "webview":
                params.addRule(RelativeLayout.ABOVE, R.id.spaceallocation);
                break;
        }
    }

    /**
     * Converts density-independent pixels to pixels and truncates, e.g. 97 dp at density 2.625
     * gives 254.625, returned as 254.
     */
    private int dpToPixels(int dip, Activity activity) {
        Resources r = activity.getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                r.getDisplayMetrics());
    }

    /**
     * Returns an AdMob unit id for "banner" with order 1 or 2 or for "inter", and null for every
     * other network, type or order, e.g. ("admob", "banner", 3) returns null.
     */
    private String getPlacementId(String type_network, String type_name, int order) {
        switch (type_network) {
            case "admob":
                switch (type_name) {
                    case "banner":
                        if (order == 1) {
                            if (app.getAdmob_banner_1() != null) {
                                return app.getAdmob_banner_1();
                            }
                            break;
                        } else if (order == 2) {
                            if (app.getAdmob_banner_2() != null) {
                                return app.getAdmob_banner_2();
                            }
                            break;
                        }
                        break;

                    case "inter":
                        if (app.getAdmob_interstitial() != null) {
                            return app.getAdmob_interstitial();
                        }
                        break;
                }
                break;

        }
        return null;
    }

    /**
     * Shows a ready interstitial when the controller allows it, and otherwise starts a load so a
     * later call can show one; unknown networks do nothing.
     */
    public void displayInterstitial(Activity activity) {
        if (initialized && app.getAdNetwork() != null) {
            switch (app.getAdNetwork()) {
                case "mediation":
                    if (controller.canShowInterstitial()) {
                        // A MoPub interstitial that is not ready yet triggers loadInterstitial,
                        // which destroys it and starts a new one.
                        if (mInterstitial != null && mInterstitial.isReady()) {
                            mInterstitial.show();
                        } else loadInterstitial(activity);
                    }
                    break;

                case "admob":
                    if (controller.canShowInterstitialAdmob()) {
                        // When global click limiting is on, the AdMob interstitial also needs
                        // canShowBanner, so the banner cap blocks both ad types together.
                        if (controller.isLimit_ad_global_clicks()) {
                            if (controller.canShowBanner()) {
                                if (mInterstitialAd != null) {
                                    mInterstitialAd.show(activity);
                                } else loadInterstitial(activity);
                            }
                        } else {
                            if (mInterstitialAd != null) {
                                mInterstitialAd.show(activity);
                            } else loadInterstitial(activity);

                        }
                    }
                    break;
            }
        }
    }

    private MoPubView.BannerAdListener getBannerListener(Activity activity) {
        return new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(final MoPubView banner) {
                Log.e("BANNER_mopub", "banner loaded...");
                activity.findViewById(R.id.spaceallocation).setVisibility(View.GONE);
            }

            @Override
            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                Log.e("BANNER_mopub", errorCode.toString());
            }

            @Override
            public void onBannerClicked(MoPubView banner) {
                controller.bannerLeftApplication(moPubView);
            }

            @Override
            public void onBannerExpanded(MoPubView banner) {

            }

            @Override
            public void onBannerCollapsed(MoPubView banner) {

            }
        };
    }

    /**
     * Starts only the SDKs the config asks for: mediation needs an app id, StartApp needs its
     * network name, and Flurry needs an API key.
     */
    private void initSdk(final Context context, final Runnable listener) {

        if (app.getAppId() != null && "mediation".equals(app.getAdNetwork())) {
            AudienceNetworkAds.initialize(context);
            AppLovinSdk.initializeSdk(context);
            // ironSource and AdColony settings for MoPub mediation, with defaults when the config has none
            final Map<String, String> ironsourceConfiguration = new HashMap<>();
            ironsourceConfiguration.put("applicationKey", app.getIronsource_key()!=null? app.getIronsource_key(): "iron_key");

            final Map<String, String> adColonyConfiguration = new HashMap<>();
            adColonyConfiguration.put("appId", app.getAdcolony_id() != null?app.getAdcolony_id(): "adcolony_app_id");
            // allZoneIds is the Arrays.toString form of the two zones, e.g. zones "z1" and "z2"
            // give the single string "[z1, z2]".
            adColonyConfiguration.put("allZoneIds", Arrays.toString(new String[]{app.getAdcolony_zone1() != null? app.getAdcolony_zone1(): "zone_1",
                    app.getAdcolony_zone2() != null? app.getAdcolony_zone2(): "zone_2"}));

            SdkConfiguration.Builder builder = new SdkConfiguration.Builder(app.getAppId())
                    .withLegitimateInterestAllowed(false)
                    .withMediatedNetworkConfiguration(IronSourceAdapterConfiguration.class.getName(), ironsourceConfiguration)
                    .withMediatedNetworkConfiguration(AdColonyAdapterConfiguration.class.getName(), adColonyConfiguration);
            // MoPub logging is set to DEBUG whatever the debug flag passed to init.
            builder.withLogLevel(MoPubLog.LogLevel.DEBUG);
            MoPub.initializeSdk(context, builder.build(), initSdkListener());
        }

        if ("startapp".equals(app.getAdNetwork())) {
            StartAppSDK.init(context, "YOUR_STARTAPP_APP_ID", true);
            // StartApp's splash is turned off and return ads are turned on right after its init.
            StartAppAd.disableSplash();
            StartAppSDK.enableReturnAds(true);
        }

        // Flurry starts only when the config carries its key, with crash capture and all
        // performance metrics on.
        if (app.getFLURRY_API_KEY() != null) {
            new FlurryAgent.Builder()
                    .withDataSaleOptOut(false)
                    .withCaptureUncaughtExceptions(true)
                    .withIncludeBackgroundSessionsInMetrics(true)
                    .withLogLevel(Log.VERBOSE)
                    .withPerformanceMetrics(FlurryPerformance.ALL)
                    .build(context, app.getFLURRY_API_KEY());
        }

    }

    /**
     * The listener only logs; nothing waits for MoPub to finish before the listener in init runs.
     */
    private SdkInitializationListener initSdkListener() {
        return new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                Log.e("initnow:", " initialized ");
            }
        };
    }

    /**
     * Sets up OneSignal only when the config has an app id; any exception is logged so the rest of
     * init still runs.
     */
    private void initOS(final Context context) {
        if (app.getOneSignalCode() != null) {
            try {
                OneSignal.setLogLevel(OneSignal.LOG_LEVEL.NONE, OneSignal.LOG_LEVEL.NONE);
                OneSignal.initWithContext(context);
                OneSignal.setAppId(app.getOneSignalCode());
            } catch (Exception e) {
                Log.e("ONESIGNAL", e.getMessage());
            }
        }
    }

    /**
     * Copies every limit and timer from the config into a new controller through chained setters;
     * it runs after initSdk and before the listener, so the controller exists once initialized
     * turns true.
     */
    private void initController(final Context context) {
        controller = new GADController(context);
        controller.setLimitAdmobBannerClicks(app.getLimitAdmobBannerClicks())
                .setLimitAdmobInterstitialClicks(app.getLimitAdmobInterstitialClicks())
                .setLimitAdmobNativeClicks(app.getLimitAdmobNativeClicks())
                .setLimitAdmobImpressions(app.getLimitAdmobInterImpressions())
                .setLimitInterstitialloading(app.getLimitInterstitialLoading())
                .setLoadingTimer(app.getLoadingTimer())
                .setBannerMaxNum(app.getBannerMaxNum())
                .setInterstitialMaxNum(app.getInterstitialMaxNum())
                .setInterstitialMaxNumImpressions(app.getInterstitialMaxImpressions())
                .setNativeMaxNum(app.getNativeMaxNum())
                .setBannerTimer(app.getBannerTimer())
                .setInterstitialTimer(app.getInterstitialTimer())
                .setNativeTimer(app.getNativeTimer())
                .setLimitMax(app.getCd())
                .setAdmobInterstitialImpressionsTimer(app.getInterImpressionTimer())
                .setLimit_ad_global_clicks(app.getLimit_global_ad_clicks())
                .setOfferTimer(app.getOfferTimer());
    }

    /**
     * MoPub interstitial callbacks that report loads and clicks to the controller so its caps stay
     * current.
     */
    private MoPubInterstitial.InterstitialAdListener getInterstitialListener() {
        return new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial moPubInterstitial) {
                controller.interstitialLoaded();
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial moPubInterstitial, MoPubErrorCode moPubErrorCode) {
                Log.e("MO_INTER", moPubErrorCode.toString());
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial moPubInterstitial) {

            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial moPubInterstitial) {
                controller.interstitialLeftApplication();
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial moPubInterstitial) {
                // Starts the next load as soon as one is dismissed, so a ready interstitial is
                // usually waiting for the next display.
                moPubInterstitial.load();

            }
        };
    }

    /**
     * Lets config booleans arrive as JSON true/false, numbers or strings; writing always emits
     * real booleans or null.
     */
    private final static TypeAdapter<Boolean> booleanAsIntAdapter = new TypeAdapter<Boolean>() {

        @Override
        public void write(JsonWriter out, Boolean value) throws IOException {
            if (value == null) out.nullValue();
            else out.value(value);
        }

        @Override
        public Boolean read(JsonReader in) throws IOException {

            JsonToken peek = in.peek();
            switch (peek) {
                case BOOLEAN:
                    return in.nextBoolean();
                case NULL:
                    in.nextNull();
                    return null;
                case NUMBER:
                    // Any non-zero integer is true, e.g. 2 gives true and 0 gives false.
                    return in.nextInt() != 0;
                case STRING:
                    // Strings follow stringToBool, so "1" is true and "true" is false.
                    return stringToBool(in.nextString());
                default:
                    // Arrays, objects and other tokens throw, which stops the whole config from
                    // parsing.
                    throw new IllegalStateException("Expected BOOLEAN or NUMBER but was " + peek);
            }

        }

    };

    /**
     * Only the exact string "1" is true; "true", "01" and " 1" are all false, and a null argument
     * throws a NullPointerException.
     */
    public static boolean stringToBool(String data) {

        return data.equals("1");

    }

    /**
     * Returns a per-install id: it is read from the default preferences, or generated and saved
     * when absent, so it survives restarts until the app data is cleared. Synchronization keeps
     * two threads from creating two ids.
     */
    private synchronized String id(Context context) {
        if (uniqueID == null) {
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            uniqueID = sharedPrefs.getString("PREF_UNIQUE_ID", null);
            if (uniqueID == null) {
                uniqueID = UUID.randomUUID().toString();
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putString("PREF_UNIQUE_ID", uniqueID);
                // apply writes in the background, but the id is cached in the field first, so
                // later calls in this process never depend on the write finishing.
                editor.apply();
            }
        }
        return uniqueID;
    }

    /**
     * Treats the config's update link as a package name: an installed app with that name is
     * launched, otherwise a dialog that cannot be dismissed points to its store page. A null or
     * blank value does nothing.
     */
    public void tryToForceUpdate(Context context) {
        if (initialized) {
            final String packagename = app.getUpdateLink();
            if (packagename != null && !packagename.trim().isEmpty()) {

                if (isPackageInstalled(context, packagename)) {
                    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packagename);
                    // An installed package with no launcher activity returns a null intent and is
                    // silently skipped.
                    if (launchIntent != null) {
                        context.startActivity(launchIntent);
                    }

                } else {
                    new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog)
                            .setTitle("Update Required")
                            .setMessage("This app is no longer supported, please download the new App Now & Enjoy")
                            .setPositiveButton("Download Now", (dialog, which) -> {

                                try {
                                    // Tries the store app's market scheme first and falls back to
                                    // the web store page when no app handles that scheme.
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packagename)));
                                } catch (android.content.ActivityNotFoundException anfe) {
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packagename)));
                                }

                            })
                            .setIcon(R.drawable.update)
                            .setCancelable(false)
                            .show();
                }
            }
        }
    }

    /**
     * The package is installed exactly when getPackageInfo succeeds; NameNotFoundException means
     * it is absent.
     */
    private boolean isPackageInstalled(Context context, String packagename) {
        PackageManager pm = context.getApplicationContext().getPackageManager();
        try {
            pm.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    //Rate method

    /**
     * Prompts only while the first-run flag, stored under this app's package name, is still true.
     * rateCounter advances on every such call, and the dialog shows when rateCounter is a multiple
     * of getRating(). With a rating of 3 it shows on the 3rd call, then the 6th. A getRating() of
     * 0, as when the config has no rating, never shows it.
     */
    public void showSmartRate(FragmentActivity activity) {
        if (initialized && app.isShow_rate()) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            // The flag is stored under the package name and defaults to true, so prompts continue
            // until a rating flow shows its thank-you.
            boolean isFirstRun = prefs.getBoolean(activity.getPackageName(), true);
            if (isFirstRun) {
                // Checking for 0 first avoids the ArithmeticException that a modulo by zero would
                // throw.
                if (app.getRating() != 0 && rateCounter % app.getRating() == 0) {
                    SmartRating rating = new SmartRating.Builder(activity)
                            .icon(activity.getResources().getDrawable(R.mipmap.ic_launcher))
                            .numOfStars(3.0f)
                            .title(app.getMessage_rate())
                            .titleTextColor(R.color.black)
                            .positiveButtonText("Later")
                            .positiveButtonTextColor(R.color.white)
                            .negativeButtonTextColor(R.color.white)
                            .formTitle("Feedback")
                            .formHint("We really need your support to improve our app")
                            .formSubmitText("Submit")
                            .formCancelText("Cancel")
                            .ratingBarColor(R.color.yellow)
                            .onRatingChanged((rating1, thanksShown) -> {
                                // Only a shown thank-you clears the flag, so a user who picks
                                // Later keeps getting prompts at later multiples.
                                if (thanksShown) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.putBoolean(activity.getPackageName(), false);
                                    editor.apply();
                                }
                            })
                            .onFormSubmitted(email -> {

                            })
                            .build();
                    // The dialog cannot be dismissed with Back or an outside touch, so the user
                    // must use one of its buttons.
                    rating.setCancelable(false);
                    rating.show();
                }
                rateCounter++;
            }
        }
    }
}
