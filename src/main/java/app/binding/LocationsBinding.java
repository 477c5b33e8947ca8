package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Views of the store-location chooser (LocationsFragment, layout fragment_locations): the shimmer
 * shown while loading, the list, the error text and the confirm button. shimmerLayout and shimmer
 * are the same placeholder; listContainer, contentLayout and recyclerView are the same list.
 */
public final class LocationsBinding {
    public final View root;
    public final ShimmerFrameLayout shimmerLayout;
    public final ShimmerFrameLayout shimmer;
    public final NestedScrollView scrollView;
    public final RecyclerView contentLayout;
    public final RecyclerView listContainer;
    public final RecyclerView recyclerView;
    public final TextView errorText;
    public final Button confirmButton;

    public LocationsBinding(View root, ShimmerFrameLayout shimmer, NestedScrollView scrollView,
            RecyclerView contentLayout, TextView errorText, Button confirmButton) {
        this.root = root;
        this.shimmerLayout = shimmer;
        this.shimmer = shimmer;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.listContainer = contentLayout;
        this.recyclerView = contentLayout;
        this.errorText = errorText;
        this.confirmButton = confirmButton;
    }

    public View getRoot() {
        return root;
    }
}
