/*
 * Fills the movie screen from one of two sources: a Movie extra, or else the first result of a
 * search on the query extra through SearchViewModel. showMovie writes the movie into the binding's
 * views and stores its id in Constant.MOVIE_ID. It then observes TrailerViewModel, whose list
 * becomes the rows of the inner TrailerAdapter. AdHelper is called at creation, on back press,
 * from the fab and before a tapped trailer opens.
 */
package com.brirarel.movietrailerss.activities;

import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirarel.movietrailerss.ads.AdHelper;
import com.brirarel.movietrailerss.ads.BannerSettings;
import com.brirarel.movietrailerss.databinding.ActivityMovieBinding;
import com.brirarel.movietrailerss.models.Movie;
import com.brirarel.movietrailerss.models.Trailer;
import com.brirarel.movietrailerss.network.SearchViewModel;
import com.brirarel.movietrailerss.network.TrailerViewModel;
import com.brirarel.movietrailerss.utils.Constant;

import java.util.List;

/**
 * The movie screen: the movie handed in under Constant.MOVIE, else the first one found for the
 * search query, with its trailers, a banner and the offer.
 */
public class MovieActivity extends AppCompatActivity {

    private ActivityMovieBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMovieBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The list lays out no rows until it has a layout manager.
        binding.listOfTrailers.setLayoutManager(new LinearLayoutManager(this));
        binding.fab.setOnClickListener(v -> AdHelper.getInstance().showOffer(this));

        // A Movie extra wins over a query. With neither, the screen keeps the inflated layout's
        // text and fetches nothing.
        Movie movie = (Movie) getIntent().getSerializableExtra(Constant.MOVIE);
        String query = getIntent().getStringExtra(SearchManager.QUERY);
        if (movie != null) {
            showMovie(movie);
        } else if (query != null) {
            new ViewModelProvider(this).get(SearchViewModel.class).getSearchedMovies(query)
                    .observe(this, movies -> {
                        // No match leaves the views untouched. Otherwise only the first result
                        // shows, so "matrix" shows The Matrix and not The Matrix Reloaded.
                        if (!movies.isEmpty()) showMovie(movies.get(0));
                    });
        }

        AdHelper.getInstance().loadBanner(this, new BannerSettings(), "banner", 1);
        AdHelper.getInstance().loadInterstitial(this);
        AdHelper.getInstance().initiateGooglePlayRating(this);
        AdHelper.getInstance().tryToForceUpdate(this);
    }

    private void showMovie(Movie movie) {
        binding.titleOfMovie.setText(movie.getTitle());
        binding.releaseDateOfMovie.setText(movie.getRelease_date());
        binding.languageOfMovie.setText(movie.getOriginal_language());
        binding.ratingOfMovie.setText(String.valueOf(movie.getVote_average()));
        binding.descriptionOfMovie.setText(movie.getOverview());
        // This must come before getAllTrailers, because TrailerRepository builds its request path
        // from Constant.MOVIE_ID when called. A later write would fetch another movie's videos.
        Constant.MOVIE_ID = movie.getId();
        new ViewModelProvider(this).get(TrailerViewModel.class).getAllTrailers()
                .observe(this, trailers -> {
                    // Each delivered list replaces the adapter. An empty list leaves the rows
                    // blank and shows noTrailers instead.
                    binding.noTrailers.setVisibility(trailers.isEmpty() ? View.VISIBLE : View.GONE);
                    binding.listOfTrailers.setAdapter(new TrailerAdapter(trailers));
                });
    }

    @Override
    public void onBackPressed() {
        // These run before super, whose default handling finishes the activity.
        AdHelper.getInstance().showSmartRate(this);
        AdHelper.getInstance().showReviewInfo(this);
        super.onBackPressed();
    }

    /**
     * Inner rather than static so that rows can start activities and hand MovieActivity.this to
     * AdHelper. It keeps the list it was given.
     */
    private class TrailerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<Trailer> trailers;

        TrailerAdapter(List<Trailer> trailers) {
            this.trailers = trailers;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setPadding(0, 24, 0, 24);
            // ViewHolder is abstract, hence the empty anonymous subclass. Each row is a plain
            // TextView with 24 px of padding above and below.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Trailer trailer = trailers.get(position);
            ((TextView) holder.itemView).setText(trailer.getName());
            // Asks for the interstitial first, then opens the watch page as an ACTION_VIEW intent
            // with the trailer's key as its v parameter.
            holder.itemView.setOnClickListener(v -> {
                AdHelper.getInstance().displayInterstitial(MovieActivity.this);
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.youtube.com/watch?v=" + trailer.getKey())));
            });
        }

        @Override
        public int getItemCount() {
            return trailers.size();
        }
    }
}
