/*
 * Checks how AdHelper and its GADController react to the fetched ad configuration. It covers
 * parsing and its failures, which network's banner appears, and how click, impression and loading
 * limits hold banners and interstitials back over time. Each test starts the app with a JSON
 * configuration, opens the movie screen, then calls AdHelper's singleton or the controller and
 * reads private fields through ReflectionHelpers. Time-bound limits are passed with passMinutes
 * instead of waiting.
 */
package com.brirarel.movietrailerss.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brirarel.movietrailerss.AppTestBase;
import com.brirarel.movietrailerss.R;
import com.brirarel.movietrailerss.activities.MovieActivity;
import com.google.android.gms.ads.AdView;
import com.mopub.mobileads.MoPubInterstitial;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;

public class AdsTest extends AppTestBase {

    /**
     * AdMob configuration with a banner and an interstitial unit id, left without its closing
     * brace so each test appends more fields or just the brace.
     */
    private static final String ADMOB = "{\"adNetwork\":\"admob\",\"admob_banner_1\":\"banner-1\","
            + "\"admob_interstitial\":\"inter-1\"";

    // Moves every time that the controller stored back by minutes, as if they had passed.
    private static void passMinutes(int minutes) {
        // Only Long values are shifted and other stored types stay as they are: passMinutes(30)
        // takes 1,800,000 from each. The product is computed as long because in int it would
        // overflow above 35,791 minutes.
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("GADController", 0);
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getValue() instanceof Long) {
                editor.putLong(entry.getKey(), (Long) entry.getValue() - minutes * 60_000L);
            }
        }
        // apply() updates the in-memory preferences at once and writes to disk later, so the
        // controller's next read in this process already sees the shifted times.
        editor.apply();
    }

    /**
     * Id of the view that liner_layout is laid out above, read from its RelativeLayout rules; 0
     * means no such rule is set.
     */
    private static int above(MovieActivity activity) {
        return ((RelativeLayout.LayoutParams) activity.findViewById(R.id.liner_layout)
                .getLayoutParams()).getRules()[RelativeLayout.ABOVE];
    }

    @Test
    public void appStartLoadsTheConfigurationAndShowsTheAppOpenAd() {
        // Reading the parsed fields back through getApp shows that startApp's true result came
        // with the body applied.
        assertTrue(startApp(ADMOB + ",\"appOpenAd\":\"open-1\",\"bannerMaxNum\":4}"));
        assertEquals("banner-1", AdHelper.getInstance().getApp().getAdmob_banner_1());
        assertEquals(4, AdHelper.getInstance().getApp().getBannerMaxNum());
        // The app-open ad's load result is posted to the main looper, so idle() runs it before the
        // manager is inspected.
        idle();
        Application app = RuntimeEnvironment.getApplication();
        // AppOpenManager is looked up among the lifecycle callbacks registered on the Application,
        // read from that class's private list.
        List<?> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        AppOpenManager manager = (AppOpenManager) callbacks.stream()
                .filter(c -> c instanceof AppOpenManager).findFirst().orElse(null);
        assertNotNull(manager);
        Object loaded = ReflectionHelpers.getField(manager, "appOpenAd");
        assertNotNull(loaded);

        // Starting an activity shows the loaded ad; once it is dismissed, the next one loads.
        movieScreen();
        // After movieScreen, the ad is expected to be no longer showing, with a different ad
        // object loaded in place of the first.
        assertFalse(ReflectionHelpers.<Boolean>getField(manager, "isShowingAd"));
        assertNotNull(ReflectionHelpers.getField(manager, "appOpenAd"));
        assertNotSame(loaded, ReflectionHelpers.getField(manager, "appOpenAd"));
    }

    @Test
    public void aFailedRequestOrMalformedConfigurationLeavesAdsOff() throws IOException {
        // startApp with null and with an empty string both report failure.
        assertFalse(startApp(null, 1500));
        assertFalse(startApp("", 1500));
        // A body cut off after gzip's first two bytes fails with an exception that has no message.
        HttpServer cut = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        cut.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write(new byte[] {0x1f, (byte) 0x8b});
            exchange.close();
        });
        cut.start();
        String base = System.getProperty("movietrailerss.adconfig");
        // The property points the configuration request at this server; the finally block restores
        // it and stops the server so later starts in this test use the usual one.
        System.setProperty("movietrailerss.adconfig", "http://127.0.0.1:" + cut.getAddress().getPort() + "/apps/");
        try {
            assertFalse(startApp(null, 1500));
        } finally {
            System.setProperty("movietrailerss.adconfig", base);
            cut.stop(0);
        }
        // An unclosed JSON array also fails, and ads stay off on the screen opened afterwards.
        assertFalse(startApp("{\"adNetwork\":[\"admob\"}", 1500));
        MovieActivity activity = movieScreen();
        // The space is made visible first, so the GONE checked below comes from loadBanner, which
        // adds no AdMob view while ads are off.
        activity.findViewById(R.id.spaceallocation).setVisibility(View.VISIBLE);
        AdHelper.getInstance().loadBanner(activity, new BannerSettings(), "banner", 1);
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.spaceallocation).getVisibility());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.adViewAdmobBanner)).getChildCount());

        // A configuration without a network comes up with every ad off.
        assertTrue(startApp("{}"));
        activity = movieScreen();
        AdHelper.getInstance().displayInterstitial(activity);
        assertEquals(View.GONE, activity.findViewById(R.id.spaceallocation).getVisibility());
        assertNull(ReflectionHelpers.getField(AdHelper.getInstance(), "mInterstitial"));
    }

    @Test
    public void theConfigurationAcceptsTheBooleanFormsOfItsAdapter() {
        // true gives true, 0 false, 2 true, the string 1 true, yes false, null stays null and an
        // empty string false: non-zero numbers and the string 1 count as true, other strings do
        // not.
        assertTrue(startApp("{\"adNetwork\":\"none\",\"limitAdmobBannerClicks\":true,"
                + "\"limitAdmobInterstitialClicks\":0,\"limitAdmobNativeClicks\":2,"
                + "\"limitAdmobInterImpressions\":\"1\",\"limitInterstitialLoading\":\"yes\","
                + "\"limit_global_ad_clicks\":null,\"website_offer\":\"\",\"show_rate\":\"1\"}"));
        App app = AdHelper.getInstance().getApp();
        assertEquals(true, app.getLimitAdmobBannerClicks());
        assertEquals(false, app.getLimitAdmobInterstitialClicks());
        assertEquals(true, app.getLimitAdmobNativeClicks());
        assertEquals(true, app.getLimitAdmobInterImpressions());
        assertEquals(false, app.getLimitInterstitialLoading());
        assertNull(app.getLimit_global_ad_clicks());
        assertFalse(app.isWebsite_offer());
        assertTrue(app.isShow_rate());
    }

    @Test
    public void eachNetworkPutsItsBannerOnTheMovieScreen() {
        // With AdMob, an AdView goes into the banner container, liner_layout is placed above it
        // and the placeholder space is hidden.
        assertTrue(startApp(ADMOB + "}"));
        MovieActivity activity = movieScreen();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adViewAdmobBanner).getVisibility());
        assertTrue(((ViewGroup) activity.findViewById(R.id.adViewAdmobBanner)).getChildAt(0) instanceof AdView);
        assertEquals(R.id.adViewAdmobBanner, above(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.spaceallocation).getVisibility());

        // Mediation shows the MoPub banner container and places liner_layout above that instead.
        assertTrue(startApp("{\"adNetwork\":\"mediation\",\"banner\":\"mopub-banner\"}"));
        activity = movieScreen();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.banner_mopub).getVisibility());
        assertEquals(R.id.banner_mopub, above(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.spaceallocation).getVisibility());

        // StartApp shows its own banner and leaves the AdMob container hidden.
        assertTrue(startApp("{\"adNetwork\":\"startapp\"}"));
        activity = movieScreen();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.startAppBanner2).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.adViewAdmobBanner).getVisibility());
    }

    @Test
    public void aBlankAdmobBannerIdRetriesTwiceForTheFirstBannerOnly() {
        // The AdView here rejects an id that is blank after trimming, so the first banner counts
        // two failed requests and ends hidden.
        assertTrue(startApp("{\"adNetwork\":\"admob\",\"admob_banner_1\":\" \",\"admob_banner_2\":\" \"}"));
        MovieActivity activity = movieScreen();
        assertEquals(2, AdHelper.ad_failed_requests);
        assertEquals(View.GONE, activity.findViewById(R.id.adViewAdmobBanner).getVisibility());

        // The failure counter is static, so it is reset by hand; loading banner 2 with a blank id
        // then adds no failed request.
        AdHelper.ad_failed_requests = 0;
        AdHelper.getInstance().loadBanner(activity, new BannerSettings(), "banner", 2);
        idle();
        assertEquals(0, AdHelper.ad_failed_requests);
    }

    @Test
    public void bannerClicksHideTheBannerUntilTheirPeriodPasses() {
        // With bannerMaxNum 2 the first click keeps the banner, the second hides it, and showing
        // stays blocked until bannerTimer's 30 minutes have passed.
        assertTrue(startApp(ADMOB + ",\"limitAdmobBannerClicks\":true,\"bannerMaxNum\":2,\"bannerTimer\":30}"));
        MovieActivity activity = movieScreen();
        GADController controller = AdHelper.getInstance().getController();
        View banner = activity.findViewById(R.id.adViewAdmobBanner);
        controller.bannerLeftApplication(banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        controller.bannerLeftApplication(banner);
        assertEquals(View.GONE, banner.getVisibility());
        assertFalse(controller.canShowBanner());
        passMinutes(30);
        assertTrue(controller.canShowBanner());
    }

    @Test
    public void admobInterstitialShowsOnceThenItsLimitsHoldItBack() {
        assertTrue(startApp(ADMOB + ",\"limitAdmobInterImpressions\":true,\"interstitialMaxImpressions\":1,"
                + "\"interImpressionTimer\":10,\"limitInterstitialLoading\":true,\"loadingTimer\":5}"));
        MovieActivity activity = movieScreen();
        GADController controller = AdHelper.getInstance().getController();
        assertNotNull(ReflectionHelpers.getField(AdHelper.getInstance(), "mInterstitialAd"));
        // With limitInterstitialLoading on, canLoadInterstitial is already false right after the
        // first load.
        assertFalse(controller.canLoadInterstitial());

        // The first display shows the ad; its dismissal clears mInterstitialAd, and with one
        // allowed impression no further show is permitted.
        AdHelper.getInstance().displayInterstitial(activity);
        idle();
        assertNull(ReflectionHelpers.getField(AdHelper.getInstance(), "mInterstitialAd"));
        assertFalse(controller.canShowInterstitialAdmob());
        // A second display within the impression period loads nothing, so the field stays null.
        AdHelper.getInstance().displayInterstitial(activity);
        idle();
        assertNull(ReflectionHelpers.getField(AdHelper.getInstance(), "mInterstitialAd"));

        // Ten minutes clear the 10-minute impression limit and also pass the 5-minute loading
        // timer, so the next display leaves an ad in the field.
        passMinutes(10);
        assertTrue(controller.canShowInterstitialAdmob());
        AdHelper.getInstance().displayInterstitial(activity);
        idle();
        assertNotNull(ReflectionHelpers.getField(AdHelper.getInstance(), "mInterstitialAd"));
    }

    @Test
    public void mediationInterstitialIsHeldBackByClicksUntilTheirPeriodPasses() {
        assertTrue(startApp("{\"adNetwork\":\"mediation\",\"interstitial\":\"mopub-inter\","
                + "\"limitAdmobInterstitialClicks\":true,\"interstitialMaxNum\":1,\"interstitialTimer\":30}"));
        MovieActivity activity = movieScreen();
        MoPubInterstitial interstitial = ReflectionHelpers.getField(AdHelper.getInstance(), "mInterstitial");
        // The MoPub interstitial is ready as soon as the screen opens.
        assertTrue(interstitial.isReady());

        // With interstitialMaxNum 1, one click holds the interstitial back: display leaves it
        // ready.
        AdHelper.getInstance().getController().interstitialLeftApplication();
        AdHelper.getInstance().displayInterstitial(activity);
        assertTrue(interstitial.isReady());

        // After the 30-minute period display uses it, so it is no longer ready; idle() then lets
        // the next load finish.
        passMinutes(30);
        AdHelper.getInstance().displayInterstitial(activity);
        assertFalse(interstitial.isReady());
        idle();
        assertTrue(interstitial.isReady());
    }

    @Test
    public void globalClicksHoldAdmobInterstitialsBack() {
        assertTrue(startApp(ADMOB + ",\"limit_global_ad_clicks\":1,\"cd\":2,\"bannerTimer\":30}"));
        MovieActivity activity = movieScreen();
        GADController controller = AdHelper.getInstance().getController();
        // With limit_global_ad_clicks 1 and cd 2, a banner click alone keeps banners allowed, and
        // the interstitial click that follows blocks them.
        controller.bannerLeftApplication(activity.findViewById(R.id.adViewAdmobBanner));
        assertTrue(controller.canShowBanner());
        controller.interstitialLeftApplication();
        assertFalse(controller.canShowBanner());

        // While held back, display leaves the loaded AdMob interstitial in place; after 30 minutes
        // it is shown and the field is cleared.
        AdHelper.getInstance().displayInterstitial(activity);
        idle();
        assertNotNull(ReflectionHelpers.getField(AdHelper.getInstance(), "mInterstitialAd"));
        passMinutes(30);
        AdHelper.getInstance().displayInterstitial(activity);
        idle();
        assertNull(ReflectionHelpers.getField(AdHelper.getInstance(), "mInterstitialAd"));
    }
}
