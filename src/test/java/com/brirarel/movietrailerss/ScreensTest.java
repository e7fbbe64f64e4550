/*
 * Checks, on Robolectric, the screen behaviour that the fetched configuration switches on: the
 * offer button and the page it opens, the forced update, the rating prompt, the Play review flow
 * and the night mode stored in preferences. Each test passes a JSON configuration to startApp,
 * opens the movie screen, then clicks views or calls the AdHelper singleton directly. It reads the
 * outcome from the latest dialog, the next started intent or preferences through Robolectric's
 * shadows. Some tests restart with a second configuration within one method and keep using the
 * screen opened earlier.
 */
package com.brirarel.movietrailerss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import com.brirarel.movietrailerss.activities.MovieActivity;
import com.brirarel.movietrailerss.activities.WebViewActivity;
import com.brirarel.movietrailerss.ads.AdHelper;
import com.brirarel.movietrailerss.utils.Constant;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.google.android.play.core.tasks.Task;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import me.naiimab.smart_rating.SmartRating;

public class ScreensTest extends AppTestBase {

    /**
     * Offer configuration with ads off, cut off just before the value of link_offer, so each use
     * appends a quoted link and the closing brace.
     */
    private static final String OFFER = "{\"adNetwork\":\"none\",\"website_offer\":true,"
            + "\"text_offer\":\"Free movies\",\"offerTimer\":60,\"link_offer\":";

    /**
     * Text of the dialog's android.R.id.message view; a dialog without that view makes this throw
     * NullPointerException.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Depth-first search: returns the view itself when it matches, else the first match found
     * child by child, descending fully into each child before the next, else null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The ViewGroup check sits in the loop condition, so a leaf that does not match skips the
        // loop and returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theOfferOpensItsLinkAndCountsTheClick() {
        // A link prefixed with G- shows text_offer in the dialog and opens inside the app, and the
        // URL extra checked below carries the link without the prefix.
        assertTrue(startApp(OFFER + "\"G-https://offer.example/free\"}"));
        MovieActivity activity = movieScreen();
        activity.findViewById(R.id.fab).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Free movies", message(dialog));
        dialog.findViewById(android.R.id.button1).performClick();
        assertFalse(dialog.isShowing());
        // One press of the dialog's positive button counts exactly one offer click in the
        // controller.
        assertEquals(1, AdHelper.getInstance().getController().getNumberOfUserClicksOnOffer());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://offer.example/free", started.getStringExtra(Constant.URL_OF_REVIEW));

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        assertEquals("FREE ACCESS", page.getTitle().toString());
        // The WebView is found by type under the content view rather than by id.
        WebView webView = find(page.findViewById(android.R.id.content), WebView.class);
        assertEquals("https://offer.example/free", shadowOf(webView).getLastLoadedUrl());

        // Without the G- prefix the dialog shows the app's contentTExt string instead of
        // text_offer, and the link leaves the app as an ACTION_VIEW intent.
        assertTrue(startApp(OFFER + "\"https://offer.example/plain\"}"));
        // The screen opened before the restart is clicked again; the changed dialog text shows the
        // new configuration is read at click time.
        activity.findViewById(R.id.fab).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.contentTExt), message(dialog));
        dialog.findViewById(android.R.id.button1).performClick();
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://offer.example/plain", started.getDataString());
    }

    @Test
    public void aForcedUpdateLaunchesTheInstalledAppOrAsksForTheStore() {
        // With PACKAGE as the update link, opening the screen starts an intent for MovieActivity
        // instead of asking for an update.
        assertTrue(startApp("{\"adNetwork\":\"none\",\"updateLink\":\"" + PACKAGE + "\"}"));
        Activity activity = movieScreen();
        Intent launch = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieActivity.class.getName(), launch.getComponent().getClassName());

        // An unknown package gets a dialog that cannot be cancelled; its positive button opens the
        // store's details page for that package.
        assertTrue(startApp("{\"adNetwork\":\"none\",\"updateLink\":\"com.missing.app\"}"));
        activity = movieScreen();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=com.missing.app",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // An empty update link starts nothing and opens no dialog: the latest dialog is still the
        // one from the previous start.
        assertTrue(startApp("{\"adNetwork\":\"none\",\"updateLink\":\"\"}"));
        activity = movieScreen();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theRatingPromptShowsOnEveryThirdBackUntilRatedHigh() {
        // Without a rating in the configuration, back never prompts.
        assertTrue(startApp("{\"adNetwork\":\"none\",\"show_rate\":true}"));
        movieScreen().onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());

        assertTrue(startApp("{\"adNetwork\":\"none\",\"show_rate\":true,\"rating\":3}"));
        MovieActivity activity = movieScreen();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // With rating 3 in the configuration, the first two back presses show nothing and the
        // third shows a SmartRating dialog.
        activity.onBackPressed();
        activity.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        activity.onBackPressed();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof SmartRating && prompt.isShowing());
        // A rating of 2 brings up a text field and leaves the preference under PACKAGE unset or
        // true, since it is read with true as default.
        find(prompt.getWindow().getDecorView(), RatingBar.class).setRating(2);
        assertNotNull(find(prompt.getWindow().getDecorView(), EditText.class));
        assertTrue(prefs.getBoolean(PACKAGE, true));

        // Three more showSmartRate calls bring a new prompt, just as three back presses did.
        for (int i = 0; i < 3; i++) {
            AdHelper.getInstance().showSmartRate(activity);
        }
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(prompt, second);
        // A rating of 4 stores false under PACKAGE, after which three more calls open no new
        // dialog.
        find(second.getWindow().getDecorView(), RatingBar.class).setRating(4);
        assertFalse(prefs.getBoolean(PACKAGE, true));
        for (int i = 0; i < 3; i++) {
            AdHelper.getInstance().showSmartRate(activity);
        }
        assertSame(second, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theReviewFlowLaunchesOnlyWhenRateCounterIsAMultipleOfFive() {
        assertTrue(startApp("{\"adNetwork\":\"none\"}"));
        MovieActivity activity = movieScreen();
        // The screen asks Play's own review manager; with no Play Store here it gets no ReviewInfo.
        assertFalse(ReflectionHelpers.getField(AdHelper.getInstance(), "manager") instanceof FakeReviewManager);
        // FakeReviewManager's request task is already complete, so getResult gives a ReviewInfo at
        // once to put where Play gave none.
        ReflectionHelpers.setField(AdHelper.getInstance(), "reviewInfo",
                new FakeReviewManager(activity).requestReviewFlow().getResult());
        List<ReviewInfo> launched = new ArrayList<>();
        // The manager is swapped for a FakeReviewManager that records each ReviewInfo it is asked
        // to launch before doing the normal fake launch.
        ReflectionHelpers.setField(AdHelper.getInstance(), "manager", new FakeReviewManager(activity) {
            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                launched.add(reviewInfo);
                return super.launchReviewFlow(activity, reviewInfo);
            }
        });
        // rateCounter is static, so the test sets it directly: at 4 nothing launches, at 5 exactly
        // one launch happens with a non-null ReviewInfo.
        AdHelper.rateCounter = 4;
        AdHelper.getInstance().showReviewInfo(activity);
        assertTrue(launched.isEmpty());
        AdHelper.rateCounter = 5;
        AdHelper.getInstance().showReviewInfo(activity);
        assertEquals(1, launched.size());
        assertNotNull(launched.get(0));
    }

    @Test
    public void theStoredNightModeIsAppliedAtStart() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // commit() writes synchronously, so the mode is stored before onCreate runs again and
        // reads it.
        prefs.edit().putInt("mode", AppCompatDelegate.MODE_NIGHT_YES).commit();
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // After clearing, onCreate finds no stored mode and the default becomes follow-system.
        prefs.edit().clear().commit();
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }
}
