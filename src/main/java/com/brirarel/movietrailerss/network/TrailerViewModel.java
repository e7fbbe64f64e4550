package com.brirarel.movietrailerss.network;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.brirarel.movietrailerss.models.Trailer;

import java.util.List;

public class TrailerViewModel extends ViewModel {

    // Repository that loads the movie trailers
    private final TrailerRepository trailerRepository;

    /**
     * The repository is tied to this ViewModel's lifetime, so it is kept across configuration
     * changes.
     */
    public TrailerViewModel() {
        // Get a reference to the repository.
        trailerRepository = new TrailerRepository();
    }

    // Returns the repository's LiveData of trailers
    public LiveData<List<Trailer>> getAllTrailers() {
        // Trailer results arrive through the returned LiveData.
        return trailerRepository.getMutableLiveData();
    }
}
