package com.brirarel.movietrailerss.network;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.brirarel.movietrailerss.models.Movie;

import java.util.List;

public class SearchViewModel extends ViewModel {

    // Repository that loads the searched movies
    private final SearchRepository searchRepository;

    /**
     * The repository lives as long as this ViewModel, so it survives configuration changes of its
     * owner.
     */
    public SearchViewModel() {
        // Get a reference to the repository.
        searchRepository = new SearchRepository();
    }

    // Returns the repository's LiveData of movies for the query
    public LiveData<List<Movie>> getSearchedMovies(String queryString) {
        // The query string goes straight to the repository. Observe the returned LiveData for the
        // results.
        return searchRepository.getMutableLiveData(queryString);
    }
}
