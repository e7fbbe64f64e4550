/*
 * Checks the movie screen against the server that AppTestBase starts. It covers the generated
 * binding's view fields and what the search and trailer view models deliver for known queries and
 * ids. It also covers the screen filled from a query or a Movie extra, including the intent a
 * tapped trailer sends. Results are awaited by driving the main looper.
 */
package com.brirarel.movietrailerss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.brirarel.movietrailerss.activities.MovieActivity;
import com.brirarel.movietrailerss.databinding.ActivityMovieBinding;
import com.brirarel.movietrailerss.models.Movie;
import com.brirarel.movietrailerss.models.Trailer;
import com.brirarel.movietrailerss.network.SearchViewModel;
import com.brirarel.movietrailerss.network.TrailerViewModel;
import com.brirarel.movietrailerss.utils.Constant;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class MovieTest extends AppTestBase {

    private static <T> T await(LiveData<T> data) {
        // fetch's LiveData holds null until an answer arrives and a list afterwards, empty on
        // failure, so non-null means the request finished.
        assertTrue(waitFor(() -> data.getValue() != null, 10_000));
        return data.getValue();
    }

    private static MovieActivity open(Intent intent) {
        // setClass aims the intent at MovieActivity while keeping the extras the test put in.
        return Robolectric.buildActivity(MovieActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), MovieActivity.class)).setup().get();
    }

    private static String text(MovieActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theBindingHoldsTheViewsOfActivityMovie() {
        MovieActivity activity = movieScreen();
        ActivityMovieBinding binding = ActivityMovieBinding.inflate(activity.getLayoutInflater());
        // Both inflate and bind must give a binding whose root is the relativelayout field and
        // whose other fields are the views with those ids.
        assertSame(binding.getRoot(), binding.relativelayout);
        assertSame(binding.getRoot().findViewById(R.id.spaceallocation), binding.spaceallocation);

        View root = activity.getLayoutInflater().inflate(R.layout.activity_movie, null);
        ActivityMovieBinding bound = ActivityMovieBinding.bind(root);
        assertSame(root, bound.relativelayout);
        assertSame(root.findViewById(R.id.liner_layout), bound.linerLayout);
        assertSame(root.findViewById(R.id.startAppBanner2), bound.startAppBanner2);
    }

    @Test
    public void searchDeliversTheMoviesWhoseTitleHoldsTheQuery() {
        SearchViewModel search = new ViewModelProvider(movieScreen()).get(SearchViewModel.class);
        List<Movie> found = await(search.getSearchedMovies("MATRIX"));
        // Depends on the server's data: two titles match MATRIX, with The Matrix first, so the
        // search ignores case.
        assertEquals(2, found.size());
        Movie matrix = found.get(0);
        assertEquals(603, matrix.getId());
        assertEquals("The Matrix", matrix.getTitle());
        assertEquals("1999-03-30", matrix.getRelease_date());
        assertEquals("en", matrix.getOriginal_language());
        assertEquals(8.2, matrix.getVote_average(), 0);
        assertEquals("The Matrix Reloaded", found.get(1).getTitle());

        // No match and an empty query both deliver an empty list rather than null.
        assertTrue(await(search.getSearchedMovies("no such film")).isEmpty());
        assertTrue(await(search.getSearchedMovies("")).isEmpty());
    }

    @Test
    public void trailersAreTheVideosOfTheCurrentMovie() {
        TrailerViewModel trailers = new ViewModelProvider(movieScreen()).get(TrailerViewModel.class);
        // Set before getAllTrailers because the request path is built from MOVIE_ID at call time.
        // Id 1 has no videos on the server.
        Constant.MOVIE_ID = 603;
        List<Trailer> found = await(trailers.getAllTrailers());
        assertEquals(2, found.size());
        assertEquals("matrixTrailer1", found.get(0).getKey());
        assertEquals("The Matrix - Teaser", found.get(1).getName());

        Constant.MOVIE_ID = 1;
        assertTrue(await(trailers.getAllTrailers()).isEmpty());
    }

    @Test
    public void theMovieScreenShowsTheFirstMatchAndOpensATappedTrailer() {
        MovieActivity activity = open(new Intent().putExtra(SearchManager.QUERY, "matrix"));
        RecyclerView list = activity.findViewById(R.id.listOfTrailers);
        // Two rows mean both the search and the trailers have arrived; by then the fields show the
        // first match.
        assertTrue(waitFor(() -> list.getChildCount() == 2, 10_000));
        assertEquals("The Matrix", text(activity, R.id.titleOfMovie));
        assertEquals("1999-03-30", text(activity, R.id.releaseDateOfMovie));
        assertEquals("en", text(activity, R.id.languageOfMovie));
        assertEquals("8.2", text(activity, R.id.ratingOfMovie));
        assertTrue(text(activity, R.id.descriptionOfMovie).startsWith("A hacker"));
        assertEquals("The Matrix - Trailer", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.noTrailers).getVisibility());

        // The tap opens the first trailer, whose key becomes the v parameter of the watch address.
        list.getChildAt(0).performClick();
        // Robolectric records the started intent instead of launching it.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://www.youtube.com/watch?v=matrixTrailer1", opened.getDataString());
    }

    @Test
    public void aMovieWithoutVideosShowsNoTrailers() {
        // Gson builds a Movie with only id and title set, so the other text fields are null.
        Movie movie = new Gson().fromJson("{\"id\":129,\"title\":\"Spirited Away\"}", Movie.class);
        MovieActivity activity = open(new Intent().putExtra(Constant.MOVIE, movie));
        // Id 129 has no videos on the server, so the observer shows noTrailers.
        assertTrue(waitFor(() -> activity.findViewById(R.id.noTrailers).getVisibility() == View.VISIBLE, 10_000));
        assertEquals("Spirited Away", text(activity, R.id.titleOfMovie));
    }
}
