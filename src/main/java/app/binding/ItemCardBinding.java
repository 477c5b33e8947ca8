/*
 * Holds one set of view fields shared by nine item layouts; each constructor stores its layout's
 * views and fixes layoutType to a distinct value from 0 to 8. The two getters switch on
 * layoutType, but every branch performs the same cast of container, so the result depends only on
 * the class actually stored there. They succeed for instances whose constructor passed that class
 * and throw ClassCastException for the rest. Fields are typed View, ViewGroup or Object so that
 * every layout's differing classes fit.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemCardBinding {
    /**
     * Tags the constructor used: 0 has a CoordinatorLayout container, 1 and 8 a RelativeLayout, 2,
     * 5 and 7 a LinearLayoutCompat, 3 a ConstraintLayout, 4 a CardView and 6 a LinearLayout.
     */
    public final int layoutType;
    public final ViewGroup container;
    public final View actionButton;
    public final View thumbnail;
    /**
     * Object rather than View because the type 2 constructor stores a nested FragmentFaqsBinding
     * here; in the other layouts it holds an ImageView, LinearLayout, ConstraintLayout or
     * FrameLayout.
     */
    public final Object extra;
    public final View detailView;
    public final TextView titleText;
    public final View subtitleText;

    public ItemCardBinding(CardView container, MaterialButton actionButton, ImageView thumbnail, ImageView extra,
            TextView titleText, TextView subtitleText, TextView detailView) {
        layoutType = 4;
        this.container = container;
        this.actionButton = actionButton;
        this.thumbnail = thumbnail;
        this.extra = extra;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailView = detailView;
    }

    /**
     * Works for types 1 and 8, whose container is a RelativeLayout; for type 4, say, the CardView
     * container is not a RelativeLayout and the cast throws ClassCastException.
     */
    public final RelativeLayout getContainerRelative() {
        int type = this.layoutType;
        ViewGroup container = this.container;
        switch (type) {
            case 1:
                return (RelativeLayout) container;
            default:
                return (RelativeLayout) container;
        }
    }

    /**
     * Succeeds for types 2, 5 and 7; type 7 reaches the default branch, which performs the same
     * cast. Type 6 stores a plain LinearLayout, which is not a LinearLayoutCompat, so the cast
     * throws.
     */
    public final LinearLayoutCompat getContainerCompat() {
        int type = this.layoutType;
        ViewGroup container = this.container;
        switch (type) {
            case 2:
                return (LinearLayoutCompat) container;
            case 5:
                return (LinearLayoutCompat) container;
            default:
                return (LinearLayoutCompat) container;
        }
    }

    /**
     * Type 6: detailView holds a SwipeLayout and actionButton a LinearLayout.
     */
    public ItemCardBinding(LinearLayout container, LinearLayout actionButton, ImageView thumbnail, LinearLayout extra,
            SwipeLayout detailView, TextView titleText, TextView subtitleText) {
        layoutType = 6;
        this.container = container;
        this.actionButton = actionButton;
        this.thumbnail = thumbnail;
        this.extra = extra;
        this.detailView = detailView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Type 7: thumbnail is a TextView and actionButton a ShapeableImageView, so callers must not
     * cast thumbnail to ImageView for this layout.
     */
    public ItemCardBinding(LinearLayoutCompat container, ShapeableImageView actionButton, LinearLayout extra,
            TextView titleText, TextView subtitleText, TextView thumbnail, View detailView) {
        layoutType = 7;
        this.container = container;
        this.actionButton = actionButton;
        this.extra = extra;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.thumbnail = thumbnail;
        this.detailView = detailView;
    }

    /**
     * Type 3: container and extra are both ConstraintLayouts, and actionButton is a plain Button.
     */
    public ItemCardBinding(ConstraintLayout container, TextView titleText, Button actionButton, ImageView thumbnail,
            ConstraintLayout extra, TextView subtitleText, TextView detailView) {
        layoutType = 3;
        this.container = container;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.thumbnail = thumbnail;
        this.extra = extra;
        this.subtitleText = subtitleText;
        this.detailView = detailView;
    }

    public ItemCardBinding(RelativeLayout container, ShapeableImageView actionButton, LinearLayout extra,
            ImageView thumbnail, TextView titleText, TextView subtitleText, TextView detailView) {
        layoutType = 8;
        this.container = container;
        this.actionButton = actionButton;
        this.extra = extra;
        this.thumbnail = thumbnail;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailView = detailView;
    }

    /**
     * Type 2: subtitleText is a RecyclerView and thumbnail a LinearLayout; extra is a binding
     * object, not a view.
     */
    public ItemCardBinding(LinearLayoutCompat container, MaterialButton actionButton, FragmentFaqsBinding extra,
            LinearLayout thumbnail, RecyclerView subtitleText, TextView titleText, View detailView) {
        layoutType = 2;
        this.container = container;
        this.actionButton = actionButton;
        this.extra = extra;
        this.thumbnail = thumbnail;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.detailView = detailView;
    }

    /**
     * Type 1: thumbnail is a NestedScrollView and detailView a RecyclerView.
     */
    public ItemCardBinding(RelativeLayout container, MaterialButton actionButton, LinearLayout extra,
            NestedScrollView thumbnail, RecyclerView detailView, TextView titleText, TextView subtitleText) {
        layoutType = 1;
        this.container = container;
        this.actionButton = actionButton;
        this.extra = extra;
        this.thumbnail = thumbnail;
        this.detailView = detailView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Type 0: actionButton is a FragmentContainerView and detailView a Toolbar.
     */
    public ItemCardBinding(CoordinatorLayout container, FragmentContainerView actionButton, FrameLayout extra,
            ImageView thumbnail, TextView titleText, Toolbar detailView, TextView subtitleText) {
        layoutType = 0;
        this.container = container;
        this.actionButton = actionButton;
        this.extra = extra;
        this.thumbnail = thumbnail;
        this.titleText = titleText;
        this.detailView = detailView;
        this.subtitleText = subtitleText;
    }

    /**
     * Type 5: thumbnail is a ShimmerFrameLayout, subtitleText a RecyclerView and detailView a
     * NestedScrollView.
     */
    public ItemCardBinding(LinearLayoutCompat container, LinearLayoutCompat actionButton, LinearLayout extra,
            ShimmerFrameLayout thumbnail, RecyclerView subtitleText, NestedScrollView detailView, TextView titleText) {
        layoutType = 5;
        this.container = container;
        this.actionButton = actionButton;
        this.extra = extra;
        this.thumbnail = thumbnail;
        this.subtitleText = subtitleText;
        this.detailView = detailView;
        this.titleText = titleText;
    }
}
