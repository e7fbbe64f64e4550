/*
 * Builds its view in code: a WebView fills the screen, and the title is read from the static
 * Constant.MOVIE_NAME rather than from the intent. The URL extra loads once, at creation.
 */
package com.brirarel.movietrailerss.activities;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.brirarel.movietrailerss.utils.Constant;

/**
 * Shows the page whose address comes in the extra Constant.URL_OF_REVIEW, titled
 * Constant.MOVIE_NAME.
 */
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        setTitle(Constant.MOVIE_NAME);
        webView.loadUrl(getIntent().getStringExtra(Constant.URL_OF_REVIEW));
    }
}
