/*
 * Wraps the views of toolbar-hosting layouts. The static inflate finds the
 * addresses_nav_host_fragment container and the toolbar, then takes content from the toolbar's
 * parent. getRoot returns container, and getContent casts content to LinearLayoutCompat on every
 * branch, regardless of layoutType.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.braronia.elpaisa.R;

public final class ToolbarLayoutBinding {
    public final int layoutType;
    public final View container;
    public final View header;
    public final View titleView;
    public final View content;
    public final View footer;

    public ToolbarLayoutBinding(ViewGroup container, View header, TextView titleView, TextView content, TextView footer,
            int layoutType) {
        this.layoutType = layoutType;
        this.container = container;
        this.header = header;
        this.titleView = titleView;
        this.content = content;
        this.footer = footer;
    }

    /**
     * Succeeds for instances from inflate; the first constructor stores a TextView in content, so
     * getContent on such an instance throws ClassCastException.
     */
    public final LinearLayoutCompat getContent() {
        int type = layoutType;
        View content = this.content;
        switch (type) {
            case 1:
                return (LinearLayoutCompat) content;
            case 2:
                return (LinearLayoutCompat) content;
            default:
                return (LinearLayoutCompat) content;
        }
    }

    public ToolbarLayoutBinding(LinearLayoutCompat content, View container, View header, View titleView, View footer,
            int layoutType) {
        this.layoutType = layoutType;
        this.content = content;
        this.container = container;
        this.header = header;
        this.titleView = titleView;
        this.footer = footer;
    }

    /**
     * inflate passes the root CoordinatorLayout as both container and header, so those two fields
     * then refer to the same view.
     */
    public ToolbarLayoutBinding(CoordinatorLayout container, FragmentContainerView titleView, CoordinatorLayout header,
            LinearLayoutCompat content, Toolbar footer) {
        layoutType = 0;
        this.container = container;
        this.titleView = titleView;
        this.header = header;
        this.content = content;
        this.footer = footer;
    }

    public final View getRoot() {
        return container;
    }

    /**
     * Inflates activity_addresses: the toolbar above the address_navigation host, both inside a
     * LinearLayoutCompat. Built with the third constructor, so layoutType is 0.
     */
    public static ToolbarLayoutBinding inflate(LayoutInflater inflater) {
        // With a null root, the inflated root view gets no parent layout params and is not
        // attached anywhere; the caller must attach getRoot() itself.
        View view = inflater.inflate(R.layout.activity_addresses, null, false);
        // id holds the id being looked up, so the exception at the end names the first one not
        // found: the nav host id if it is absent, otherwise the toolbar id.
        int id = R.id.addresses_nav_host_fragment;
        FragmentContainerView navHost = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
        if (navHost != null) {
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
            if (toolbar != null) {
                CoordinatorLayout root = (CoordinatorLayout) view;
                // toolbar.getParent() is cast to LinearLayoutCompat. A layout whose toolbar sits
                // directly in the CoordinatorLayout, or in any other parent class, fails here with
                // ClassCastException.
                return new ToolbarLayoutBinding(root, navHost, root, (LinearLayoutCompat) toolbar.getParent(), toolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
