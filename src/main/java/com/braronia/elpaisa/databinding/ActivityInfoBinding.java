/*
 * Holds the info layout's root, toolbar and back icon. bind finds the toolbar, then the icon,
 * under the given view, and throws naming the first id it could not find.
 */
package com.braronia.elpaisa.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.braronia.elpaisa.R;

/**
 * Views of activity_info: the toolbar with its back icon.
 */
public final class ActivityInfoBinding {
    public final LinearLayout root;
    public final Toolbar toolbar;
    public final ImageView navIcon;

    public ActivityInfoBinding(LinearLayout root, Toolbar toolbar, ImageView navIcon) {
        this.root = root;
        this.toolbar = toolbar;
        this.navIcon = navIcon;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityInfoBinding bind(View view) {
        // The lookups run in this order, so when both views are missing the message names the
        // toolbar.
        int id = R.id.toolbar;
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = R.id.nav_icon;
            ImageView navIcon = (ImageView) ViewBindings.findChildViewById(view, id);
            if (navIcon != null) {
                // Requires the given view itself to be a LinearLayout; only the two children are
                // looked up.
                return new ActivityInfoBinding((LinearLayout) view, toolbar, navIcon);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
