/*
 * Builds the concrete binding for activity_movie by walking the inflated view tree once,
 * collecting views by id into a fixed array and handing each slot to the parent constructor as a
 * typed field. The layout has no variables or observed fields, so the dirty-flag cycle only
 * records that a rebind was asked for. invalidateAll sets a bit and requests a rebind, and
 * executeBindings clears it without touching any view.
 */
package com.brirarel.movietrailerss.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brirarel.movietrailerss.R;

public class ActivityMovieBindingImpl extends ActivityMovieBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings gets null here.
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for
        // the root, so ids start at 1, and the 22 slots passed in the constructor cover indexes 0
        // through 21.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.liner_layout, 1);
        sViewsWithIds.put(R.id.backdropImage, 2);
        sViewsWithIds.put(R.id.fab, 3);
        sViewsWithIds.put(R.id.pl, 4);
        sViewsWithIds.put(R.id.titleOfMovie, 5);
        sViewsWithIds.put(R.id.genreOne, 6);
        sViewsWithIds.put(R.id.genreTwo, 7);
        sViewsWithIds.put(R.id.genreThree, 8);
        sViewsWithIds.put(R.id.releaseDateOfMovie, 9);
        sViewsWithIds.put(R.id.languageOfMovie, 10);
        sViewsWithIds.put(R.id.ratingOfMovie, 11);
        sViewsWithIds.put(R.id.descriptionOfMovie, 12);
        sViewsWithIds.put(R.id.txtSeaAll, 13);
        sViewsWithIds.put(R.id.listOfTrailers, 14);
        sViewsWithIds.put(R.id.noTrailers, 15);
        sViewsWithIds.put(R.id.listOfReviews, 16);
        sViewsWithIds.put(R.id.noReviews, 17);
        sViewsWithIds.put(R.id.spaceallocation, 18);
        sViewsWithIds.put(R.id.banner_mopub, 19);
        sViewsWithIds.put(R.id.adViewAdmobBanner, 20);
        sViewsWithIds.put(R.id.startAppBanner2, 21);
    }

    public ActivityMovieBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Traverses root once and places each view whose id appears in sViewsWithIds into its
        // slot; for example, R.id.fab maps to 3, so bindings[3] becomes the fab field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityMovieBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type of its field, so a view of a different class under the
        // same id in the layout fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.ImageView) bindings[2]
            , (com.mopub.mobileads.MoPubView) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.webkit.WebView) bindings[18]
            , (com.startapp.sdk.ads.banner.Banner) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the root's tag, which marked the view for mapping; setRootTag then stores this
        // binding on root, so a later bind call on the same view returns it.
        this.relativelayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 1 keeps hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags, because no variable value has to be pushed into a view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
