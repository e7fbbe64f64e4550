/*
 * Fetches movie database lists over HTTP and delivers them through LiveData; fetch is shared with
 * TrailerRepository.
 */
package com.brirarel.movietrailerss.network;

import androidx.lifecycle.MutableLiveData;

import com.brirarel.movietrailerss.models.Movie;
import com.brirarel.movietrailerss.utils.Constant;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cz.msebera.android.httpclient.Header;

public class SearchRepository {

    public MutableLiveData<List<Movie>> getMutableLiveData(String query) {
        // Searches titles by the query parameter; each call sends a new request.
        return fetch("search/movie", new RequestParams("query", query), Movie[].class);
    }

    /**
     * Asks the movie database for path and delivers the "results" of its answer; a failed request
     * or a malformed answer delivers an empty list.
     */
    static <T> MutableLiveData<List<T>> fetch(String path, RequestParams params, Class<T[]> type) {
        // The value stays null until an answer arrives. Afterwards it is a list, empty on any
        // failure, so null means still waiting.
        final MutableLiveData<List<T>> data = new MutableLiveData<>();
        params.put("api_key", Constant.MOVIE_DB_API_KEY);
        // The movietrailerss.moviedb system property, when set, replaces the base address. path is
        // appended directly, so the base must end with a slash.
        new AsyncHttpClient().get(System.getProperty("movietrailerss.moviedb",
                Constant.MOVIE_DB_URL) + path, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // A missing results key makes fromJson return null and Arrays.asList throw,
                    // and a non-object body throws as well; both land in the catch. setValue needs
                    // the main thread, and the handler reports on the looper of the thread that
                    // built it.
                    data.setValue(new ArrayList<>(Arrays.asList(new Gson().fromJson(JsonParser
                            .parseString(new String(responseBody)).getAsJsonObject().get("results"), type))));
                } catch (RuntimeException e) {
                    data.setValue(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {
                data.setValue(new ArrayList<>());
            }
        });
        return data;
    }
}
