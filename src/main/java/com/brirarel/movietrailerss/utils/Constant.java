package com.brirarel.movietrailerss.utils;

public class Constant {

    /**
     * Base for poster and backdrop URLs: append an image path, for example "/abc.jpg", to get
     * w500-sized images.
     */
    public static String IMAGE_URL = "https://image.tmdb.org/t/p/w500";
    public static String MOVIE_NAME = "MOVIE";
    public static String MOVIE = "movie";
    public static String URL_OF_REVIEW = "url";
    // The movie database; the system property movietrailerss.moviedb replaces its address
    public static String MOVIE_DB_URL = "https://api.themoviedb.org/3/";
    public static String MOVIE_DB_API_KEY = "YOUR_MOVIE_DB_API_KEY";
    // Id of the movie on the movie screen, whose trailers TrailerRepository loads
    public static int MOVIE_ID;
}
