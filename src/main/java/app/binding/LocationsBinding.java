package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Views of the store-location chooser (LocationsFragment): the shimmer shown while loading, the list
 * and the confirm button. listContainer and contentLayout are the same list.
 */
public final class LocationsBinding {
    public final View root;
    public final LinearLayout shimmerLayout;
    public final ShimmerFrameLayout shimmer;
    public final NestedScrollView scrollView;
    public final RecyclerView contentLayout;
    public final RecyclerView listContainer;
    public final Button confirmButton;

    public LocationsBinding(View root, LinearLayout shimmerLayout, ShimmerFrameLayout shimmer, NestedScrollView scrollView,
            RecyclerView contentLayout, Button confirmButton) {
        this.root = root;
        this.shimmerLayout = shimmerLayout;
        this.shimmer = shimmer;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.listContainer = contentLayout;
        this.confirmButton = confirmButton;
    }

    public View getRoot() {
        return root;
    }
}
