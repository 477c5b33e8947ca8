/*
 * Holds one of two layouts, and the constructor used decides which. The twelve-argument
 * constructor fills the success-order views and sets layoutType 0. The nine-argument one fills the
 * location popup views and sets layoutType 1. Each nulls every field of the other layout, so a
 * caller must check layoutType, or know how the binding was made, before reading a field. inflate
 * builds only the type-1 form, and getRoot serves both.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.braronia.elpaisa.R;

/**
 * One holder for two layouts: fragment_success_order (layoutType 0, built by its fragment) and
 * fragment_location_popup (layoutType 1, from inflate). Each fills its own layout's views and
 * leaves the other's null.
 */
public final class LocationPopupBinding {
    /**
     * 0 or 1, set by the constructor and never changed; it is the only field telling which group
     * of view fields below is non-null.
     */
    public final int layoutType;
    public final LinearLayout root;

    /**
     * The fields down to tvTotal are filled only by the type-0 constructor and are null when
     * layoutType is 1.
     */
    public final ImageView btnClose;
    public final Button btnHome;
    public final Button btnReceipt;
    public final Button btnTrack;
    public final LottieAnimationView iconSuccess;
    public final RelativeLayout layoutHeader;
    public final TableLayout layoutHeaderContent;
    public final TableRow tableSubtotal;
    public final TableRow tableTotal;
    public final TextView tvDate;
    public final TextView tvTotal;

    /**
     * The fields down to btnDismiss are filled only by the type-1 constructor and are null when
     * layoutType is 0.
     */
    public final FrameLayout loadingContainer;
    public final LottieAnimationView loadingView;
    public final TextView tvLocationName;
    public final TextView tvLocationAddress;
    public final TextView tvAddress;
    public final Button btnGetDirections;
    public final Button btnDirections;
    public final Button btnChangeLocation;
    public final TextView btnDismiss;

    /**
     * Sets layoutType to 0, stores the success-order views unchecked and nulls all nine popup
     * fields, including tvAddress.
     */
    public LocationPopupBinding(LinearLayout root, ImageView btnClose, Button btnHome, Button btnReceipt, Button btnTrack,
            LottieAnimationView iconSuccess, RelativeLayout layoutHeader, TableLayout layoutHeaderContent,
            TableRow tableSubtotal, TableRow tableTotal, TextView tvDate, TextView tvTotal) {
        this.layoutType = 0;
        this.root = root;
        this.btnClose = btnClose;
        this.btnHome = btnHome;
        this.btnReceipt = btnReceipt;
        this.btnTrack = btnTrack;
        this.iconSuccess = iconSuccess;
        this.layoutHeader = layoutHeader;
        this.layoutHeaderContent = layoutHeaderContent;
        this.tableSubtotal = tableSubtotal;
        this.tableTotal = tableTotal;
        this.tvDate = tvDate;
        this.tvTotal = tvTotal;
        this.loadingContainer = null;
        this.loadingView = null;
        this.tvLocationName = null;
        this.tvLocationAddress = null;
        this.tvAddress = null;
        this.btnGetDirections = null;
        this.btnDirections = null;
        this.btnChangeLocation = null;
        this.btnDismiss = null;
    }

    /**
     * Sets layoutType to 1, stores the popup views unchecked and nulls all eleven success-order
     * fields.
     */
    public LocationPopupBinding(LinearLayout root, FrameLayout loadingContainer, LottieAnimationView loadingView,
            TextView tvLocationName, TextView tvLocationAddress, Button btnGetDirections, Button btnDirections,
            Button btnChangeLocation, TextView btnDismiss) {
        this.layoutType = 1;
        this.root = root;
        this.loadingContainer = loadingContainer;
        this.loadingView = loadingView;
        this.tvLocationName = tvLocationName;
        this.tvLocationAddress = tvLocationAddress;
        // tvAddress has no argument of its own; it aliases tvLocationAddress, so in type 1 both
        // names reach one TextView.
        this.tvAddress = tvLocationAddress;
        this.btnGetDirections = btnGetDirections;
        this.btnDirections = btnDirections;
        this.btnChangeLocation = btnChangeLocation;
        this.btnDismiss = btnDismiss;
        this.btnClose = null;
        this.btnHome = null;
        this.btnReceipt = null;
        this.btnTrack = null;
        this.iconSuccess = null;
        this.layoutHeader = null;
        this.layoutHeaderContent = null;
        this.tableSubtotal = null;
        this.tableTotal = null;
        this.tvDate = null;
        this.tvTotal = null;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates fragment_location_popup (the map of the current store, with its name, address and
     * actions). A missing view throws NullPointerException naming its id.
     */
    public static LocationPopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so parent only supplies layout params, then adds the
        // view by hand. A null parent works when attachToParent is false, but with true, addView
        // is called on null.
        View view = inflater.inflate(R.layout.fragment_location_popup, parent, false);
        // The add happens before any lookup, so if a lookup fails, the exception is thrown with
        // the view already inside parent.
        if (attachToParent) {
            parent.addView(view);
        }
        // id always holds the resource id last tried. Each lookup is nested inside the previous
        // success, so the first missing view drops straight to the throw with id still naming it.
        // For example, if tvLocationName is absent, the two lookups before it succeed, id is
        // R.id.tvLocationName, and the message names that id.
        int id = R.id.loading_container;
        // The casts run only on non-null results. A view of the wrong class under one of these ids
        // throws ClassCastException here rather than the NullPointerException below.
        FrameLayout loadingContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (loadingContainer != null) {
            id = R.id.loading_view;
            LottieAnimationView loadingView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
            if (loadingView != null) {
                id = R.id.tvLocationName;
                TextView tvLocationName = (TextView) ViewBindings.findChildViewById(view, id);
                if (tvLocationName != null) {
                    id = R.id.tvLocationAddress;
                    TextView tvLocationAddress = (TextView) ViewBindings.findChildViewById(view, id);
                    if (tvLocationAddress != null) {
                        id = R.id.btn_get_directions;
                        Button btnGetDirections = (Button) ViewBindings.findChildViewById(view, id);
                        if (btnGetDirections != null) {
                            id = R.id.btn_directions;
                            Button btnDirections = (Button) ViewBindings.findChildViewById(view, id);
                            if (btnDirections != null) {
                                id = R.id.btn_change_location;
                                Button btnChangeLocation = (Button) ViewBindings.findChildViewById(view, id);
                                if (btnChangeLocation != null) {
                                    id = R.id.btn_dismiss;
                                    TextView btnDismiss = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (btnDismiss != null) {
                                        // All eight views were found. The cast needs the layout's
                                        // root to be a LinearLayout, and this constructor tags the
                                        // result as layoutType 1.
                                        return new LocationPopupBinding((LinearLayout) view, loadingContainer, loadingView,
                                                tvLocationName, tvLocationAddress, btnGetDirections, btnDirections,
                                                btnChangeLocation, btnDismiss);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id of the first missing view into its resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
