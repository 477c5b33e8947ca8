/*
 * Holds the checkout layout's root, toolbar, back icon and total label. bind looks each child up
 * by id under the given view and builds the holder, or throws when one is missing.
 */
package com.braronia.elpaisa.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.braronia.elpaisa.R;

/**
 * Views of activity_checkout: the toolbar with its back icon and the order total.
 */
public final class ActivityCheckoutBinding {
    public final LinearLayout root;
    public final Toolbar toolbar;
    public final ImageView navIcon;
    public final TextView tvTotal;

    public ActivityCheckoutBinding(LinearLayout root, Toolbar toolbar, ImageView navIcon, TextView tvTotal) {
        this.root = root;
        this.toolbar = toolbar;
        this.navIcon = navIcon;
        this.tvTotal = tvTotal;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityCheckoutBinding bind(View view) {
        // id is reassigned before each lookup, so after a miss it still holds that view's id; for
        // example, if nav_icon is absent, the exception names R.id.nav_icon.
        int id = R.id.toolbar;
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = R.id.nav_icon;
            ImageView navIcon = (ImageView) ViewBindings.findChildViewById(view, id);
            if (navIcon != null) {
                id = R.id.tvTotal;
                TextView tvTotal = (TextView) ViewBindings.findChildViewById(view, id);
                if (tvTotal != null) {
                    // Reached only when all three lookups succeed, and the given view itself must
                    // be a LinearLayout for this cast.
                    return new ActivityCheckoutBinding((LinearLayout) view, toolbar, navIcon, tvTotal);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
