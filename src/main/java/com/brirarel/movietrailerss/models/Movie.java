/*
 * Carries one search result from the JSON to the screen. It is Serializable so MovieActivity can
 * receive it as an Intent extra, and its field names match the JSON keys.
 */
package com.brirarel.movietrailerss.models;

import java.io.Serializable;

/**
 * A movie as the movie database's JSON gives it.
 */
public class Movie implements Serializable {

    private int id;
    private String title;
    private String overview;
    private String release_date;
    private String original_language;
    /**
     * MovieActivity shows this through String.valueOf, so 8.2 appears as "8.2".
     */
    private double vote_average;
    private String poster_path;
    private String backdrop_path;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getOverview() {
        return overview;
    }

    public String getRelease_date() {
        return release_date;
    }

    public String getOriginal_language() {
        return original_language;
    }

    public double getVote_average() {
        return vote_average;
    }
}
