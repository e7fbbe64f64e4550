/*
 * Reuses SearchRepository.fetch, so trailers share its base address, its api_key and its
 * empty-list rule.
 */
package com.brirarel.movietrailerss.network;

import androidx.lifecycle.MutableLiveData;

import com.brirarel.movietrailerss.models.Trailer;
import com.brirarel.movietrailerss.utils.Constant;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class TrailerRepository {

    // The videos of the movie whose id the movie screen put in Constant.MOVIE_ID
    public MutableLiveData<List<Trailer>> getMutableLiveData() {
        // With Constant.MOVIE_ID set to 603, the path is movie/603/videos.
        return SearchRepository.fetch("movie/" + Constant.MOVIE_ID + "/videos", new RequestParams(),
                Trailer[].class);
    }
}
