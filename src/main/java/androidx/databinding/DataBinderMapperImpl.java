/*
 * Answers data binding's lookups for a single layout. The id of activity_movie yields a new
 * ActivityMovieBindingImpl, and its root tag "layout/activity_movie_0" yields
 * R.layout.activity_movie. Every other id or tag, any multi-view request and any BR id gives null
 * or 0, which means no binding.
 */
package androidx.databinding;

import android.view.View;

import com.brirarel.movietrailerss.R;
import com.brirarel.movietrailerss.databinding.ActivityMovieBindingImpl;

/**
 * The mapper that data binding's compiler writes, which DataBindingUtil loads by this name: it
 * gives activity_movie its binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return layoutId == R.layout.activity_movie ? new ActivityMovieBindingImpl(component, view) : null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/activity_movie_0".equals(tag) ? R.layout.activity_movie : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
