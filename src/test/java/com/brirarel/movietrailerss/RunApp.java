/*
 * Opens the movie screen the way a search would and prints what it shows instead of asserting
 * anything. The server comes up once for the class. The single run waits for ad setup, starts
 * MovieActivity with the query, and waits for trailers or the empty marker. It then prints the
 * movie's text fields, the trailer names and every banner on screen.
 */
package com.brirarel.movietrailerss;

import android.app.SearchManager;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirarel.movietrailerss.activities.MovieActivity;
import com.brirarel.movietrailerss.ads.AdHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a user would, on Robolectric, against the stand-in server and the
 * configuration that it stores: mvn -B test -Dtest=RunApp -Dquery=matrix. Not a test: surefire's
 * normal run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @BeforeClass
    public static void startServer() throws IOException {
        AppTestBase.startStandIn();
    }

    @Test
    public void run() {
        // The result of the ten-second wait for ad setup is only printed, never asserted.
        System.out.println("Ads configured: "
                + AppTestBase.waitFor(() -> AdHelper.getInstance().getInitialized(), 10_000));
        // The query comes from the query system property and falls back to matrix when none is
        // given.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieActivity.class)
                .putExtra(SearchManager.QUERY, System.getProperty("query", "matrix"));
        MovieActivity screen = Robolectric.buildActivity(MovieActivity.class, intent).setup().get();
        ViewGroup trailers = screen.findViewById(R.id.listOfTrailers);
        // Either a non-empty trailer list or a shown no-trailers view ends the wait, so a movie
        // without trailers is reported too.
        AppTestBase.waitFor(() -> trailers.getChildCount() > 0
                || screen.findViewById(R.id.noTrailers).isShown(), 10_000);

        for (int id : new int[]{R.id.titleOfMovie, R.id.releaseDateOfMovie, R.id.languageOfMovie,
                R.id.ratingOfMovie, R.id.descriptionOfMovie}) {
            System.out.println(screen.getResources().getResourceEntryName(id) + ": "
                    + ((TextView) screen.findViewById(id)).getText());
        }
        List<CharSequence> names = new ArrayList<>();
        // Every child of the trailer list is cast to TextView, so a child of any other type throws
        // ClassCastException here.
        for (int i = 0; i < trailers.getChildCount(); i++) {
            names.add(((TextView) trailers.getChildAt(i)).getText());
        }
        System.out.println("trailers: " + (names.isEmpty() ? screen.getString(R.string.no_trailers) : names));
        for (int id : new int[]{R.id.adViewAdmobBanner, R.id.banner_mopub, R.id.startAppBanner2}) {
            // isShown is true only when the view and all its ancestors are visible, so hidden
            // banner containers print nothing.
            if (screen.findViewById(id).isShown()) {
                System.out.println("banner: " + screen.getResources().getResourceEntryName(id));
            }
        }
    }
}
