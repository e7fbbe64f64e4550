/*
 * Holds typed references to the views of the activity_movie layout, so screen code can reach them
 * without findViewById. Callers get an instance either by inflating the layout through an inflate
 * overload or by wrapping an already inflated view with bind. The overloads without a component
 * add DataBindingUtil's default component and forward to the deprecated forms, which hand the
 * layout id to ViewDataBinding. The concrete subclass supplies every field through the
 * constructor, so each reference is set once and never changes.
 */
package com.brirarel.movietrailerss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brirarel.movietrailerss.R;
import com.mopub.mobileads.MoPubView;
import com.startapp.sdk.ads.banner.Banner;

public abstract class ActivityMovieBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adViewAdmobBanner;

  @NonNull
  public final ImageView backdropImage;

  @NonNull
  public final MoPubView bannerMopub;

  @NonNull
  public final TextView descriptionOfMovie;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final TextView genreOne;

  @NonNull
  public final TextView genreThree;

  @NonNull
  public final TextView genreTwo;

  @NonNull
  public final TextView languageOfMovie;

  @NonNull
  public final LinearLayout linerLayout;

  @NonNull
  public final RecyclerView listOfReviews;

  @NonNull
  public final RecyclerView listOfTrailers;

  @NonNull
  public final TextView noReviews;

  @NonNull
  public final TextView noTrailers;

  @NonNull
  public final FloatingActionButton pl;

  @NonNull
  public final TextView ratingOfMovie;

  /**
   * Root view of the layout; the subclass fills it from the first slot of its mapped views rather
   * than from an id lookup.
   */
  @NonNull
  public final RelativeLayout relativelayout;

  @NonNull
  public final TextView releaseDateOfMovie;

  @NonNull
  public final WebView spaceallocation;

  @NonNull
  public final Banner startAppBanner2;

  @NonNull
  public final TextView titleOfMovie;

  @NonNull
  public final TextView txtSeaAll;

  /**
   * Receives each view already found in the inflated tree and stores it in its matching final
   * field. _localFieldCount tells ViewDataBinding how many observable fields to track, and the
   * subclass passes 0 because nothing in this layout is observed.
   */
  protected ActivityMovieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adViewAdmobBanner, ImageView backdropImage, MoPubView bannerMopub,
      TextView descriptionOfMovie, FloatingActionButton fab, TextView genreOne, TextView genreThree,
      TextView genreTwo, TextView languageOfMovie, LinearLayout linerLayout,
      RecyclerView listOfReviews, RecyclerView listOfTrailers, TextView noReviews,
      TextView noTrailers, FloatingActionButton pl, TextView ratingOfMovie,
      RelativeLayout relativelayout, TextView releaseDateOfMovie, WebView spaceallocation,
      Banner startAppBanner2, TextView titleOfMovie, TextView txtSeaAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewAdmobBanner = adViewAdmobBanner;
    this.backdropImage = backdropImage;
    this.bannerMopub = bannerMopub;
    this.descriptionOfMovie = descriptionOfMovie;
    this.fab = fab;
    this.genreOne = genreOne;
    this.genreThree = genreThree;
    this.genreTwo = genreTwo;
    this.languageOfMovie = languageOfMovie;
    this.linerLayout = linerLayout;
    this.listOfReviews = listOfReviews;
    this.listOfTrailers = listOfTrailers;
    this.noReviews = noReviews;
    this.noTrailers = noTrailers;
    this.pl = pl;
    this.ratingOfMovie = ratingOfMovie;
    this.relativelayout = relativelayout;
    this.releaseDateOfMovie = releaseDateOfMovie;
    this.spaceallocation = spaceallocation;
    this.startAppBanner2 = startAppBanner2;
    this.titleOfMovie = titleOfMovie;
    this.txtSeaAll = txtSeaAll;
  }

  @NonNull
  public static ActivityMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not pass one; with attachToRoot false, root only
    // supplies layout parameters, and the caller must add the returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMovieBinding>inflateInternal(inflater, R.layout.activity_movie, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attach, so the inflated root has no parent and gets no layout
    // parameters from one until the caller attaches it.
    return ViewDataBinding.<ActivityMovieBinding>inflateInternal(inflater, R.layout.activity_movie, null, false, component);
  }

  public static ActivityMovieBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMovieBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up or creates the binding for this view and activity_movie; the
    // cast assumes the view was inflated from that layout.
    return (ActivityMovieBinding)bind(component, view, R.layout.activity_movie);
  }
}
