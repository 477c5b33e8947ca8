/*
 * Holds the orders layout's root and six child views: the location bar and its name label, the
 * refresh container, the order list, and the error panel with its text. bind looks them up in that
 * fixed order beneath the given view and builds the holder only when all six are found. Otherwise
 * it throws, naming the first id that was missing.
 */
package com.braronia.elpaisa.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.braronia.elpaisa.R;

/**
 * Views of fragment_orders: the location bar, the pull-to-refresh list and the error panel.
 */
public final class FragmentOrdersBinding {
    public final LinearLayout root;
    public final LinearLayout layoutLocation;
    public final TextView tvLocationName;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerOrders;
    public final LinearLayout layoutError;
    public final TextView tvError;

    /**
     * Stores the views as given; only bind checks that they were found.
     */
    public FragmentOrdersBinding(LinearLayout root, LinearLayout layoutLocation, TextView tvLocationName,
            SwipeRefreshLayout swipeRefresh, RecyclerView recyclerOrders, LinearLayout layoutError, TextView tvError) {
        this.root = root;
        this.layoutLocation = layoutLocation;
        this.tvLocationName = tvLocationName;
        this.swipeRefresh = swipeRefresh;
        this.recyclerOrders = recyclerOrders;
        this.layoutError = layoutError;
        this.tvError = tvError;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static FragmentOrdersBinding bind(View view) {
        // Each step sets id before its lookup, so after a miss id still holds that view's id for
        // the exception message.
        int id = R.id.layout_location;
        LinearLayout layoutLocation = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (layoutLocation != null) {
            id = R.id.tvLocationName;
            TextView tvLocationName = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvLocationName != null) {
                id = R.id.swipeRefresh;
                SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, id);
                if (swipeRefresh != null) {
                    id = R.id.recyclerOrders;
                    RecyclerView recyclerOrders = (RecyclerView) ViewBindings.findChildViewById(view, id);
                    if (recyclerOrders != null) {
                        id = R.id.layoutError;
                        LinearLayout layoutError = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (layoutError != null) {
                            id = R.id.tvError;
                            TextView tvError = (TextView) ViewBindings.findChildViewById(view, id);
                            if (tvError != null) {
                                // Only reached when all six lookups succeeded, and the root itself
                                // must be a LinearLayout.
                                return new FragmentOrdersBinding((LinearLayout) view, layoutLocation, tvLocationName,
                                        swipeRefresh, recyclerOrders, layoutError, tvError);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the id's full resource name for the message, ending in id/tvError
        // when the error text is the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
