/*
 * One entry of a videos answer's results; MovieActivity lists its name and builds the watch link
 * from key.
 */
package com.brirarel.movietrailerss.models;

/**
 * A video of a movie as the movie database's JSON gives it; key is its id on site.
 */
public class Trailer {

    private String key;
    private String name;
    private String site;
    private String type;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
