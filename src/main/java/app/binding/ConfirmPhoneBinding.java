/*
 * Serves two layouts, the category list and the phone-confirmation screen, with layoutType naming
 * which constructor filled it. Each constructor stores its own layout's views, nulls the other
 * layout's fields so every final field is assigned, and sets some views under several names.
 * getRoot returns the RelativeLayout root for type 0 and the LinearLayoutCompat root for type 1.
 */
package app.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

/**
 * One holder for two layouts: fragment_category (layoutType 0) and fragment_confim_phone
 * (layoutType 1). Each constructor fills its own layout's views and leaves the other's null.
 */
public final class ConfirmPhoneBinding {
    /**
     * 0 after the category constructor, 1 after the phone constructor.
     */
    public final int layoutType;
    public final View root;

    public final ShimmerFrameLayout itemsShimmerContainer;
    public final ShimmerFrameLayout shimmerLayout;
    public final RelativeLayout layoutContent;
    public final ViewStub vsContentLoading;
    public final LinearLayout layoutNoItems;
    public final LinearLayout emptyLayout;
    public final NestedScrollView layoutScroll;
    public final RecyclerView recyclerItems;
    public final RecyclerView rvItems;
    /**
     * recyclerItems, rvItems and recyclerView are three names for one RecyclerView, and the same
     * holds for itemsShimmerContainer and shimmerLayout, layoutNoItems and emptyLayout, and tvName
     * and tvTitle.
     */
    public final RecyclerView recyclerView;
    public final TextView tvDescription;
    public final TextView tvName;
    public final TextView tvTitle;
    public final TextView tvNoItem;

    public final MaterialButton btnVerify;
    public final AppCompatEditText edtPhone;
    /**
     * header holds a nested FragmentFaqsBinding rather than a view, so its own views are reached
     * through it.
     */
    public final FragmentFaqsBinding header;
    public final LottieAnimationView iconPhone;
    public final ConstraintLayout layoutInputPhone;
    public final LinearLayout layoutStatus;
    public final TextView lblPhoneVerified;
    public final TextView lblReceiveCode;

    public ConfirmPhoneBinding(RelativeLayout root, ShimmerFrameLayout itemsShimmerContainer, RelativeLayout layoutContent,
            ViewStub layoutItemsShimmer, LinearLayout layoutNoItems, NestedScrollView layoutScroll, RecyclerView recyclerItems,
            TextView tvDescription, TextView tvName, TextView tvNoItem) {
        this.layoutType = 0;
        this.root = root;
        this.itemsShimmerContainer = itemsShimmerContainer;
        this.shimmerLayout = itemsShimmerContainer;
        this.layoutContent = layoutContent;
        // The ViewStub is passed in as layoutItemsShimmer and kept under the name
        // vsContentLoading; no field carries the parameter's name.
        this.vsContentLoading = layoutItemsShimmer;
        this.layoutNoItems = layoutNoItems;
        this.emptyLayout = layoutNoItems;
        this.layoutScroll = layoutScroll;
        this.recyclerItems = recyclerItems;
        this.rvItems = recyclerItems;
        this.recyclerView = recyclerItems;
        this.tvDescription = tvDescription;
        this.tvName = tvName;
        this.tvTitle = tvName;
        this.tvNoItem = tvNoItem;
        // In a category holder the phone screen's fields, header included, are null.
        this.btnVerify = null;
        this.edtPhone = null;
        this.header = null;
        this.iconPhone = null;
        this.layoutInputPhone = null;
        this.layoutStatus = null;
        this.lblPhoneVerified = null;
        this.lblReceiveCode = null;
    }

    /** root and container are the same view. */
    public ConfirmPhoneBinding(LinearLayoutCompat root, MaterialButton btnVerify, AppCompatEditText edtPhone,
            FragmentFaqsBinding header, LottieAnimationView iconPhone, ConstraintLayout layoutInputPhone,
            LinearLayoutCompat container, LinearLayout layoutStatus, TextView lblPhoneVerified, TextView lblReceiveCode) {
        // The container argument is dropped; root alone keeps that view.
        this.layoutType = 1;
        this.root = root;
        this.btnVerify = btnVerify;
        this.edtPhone = edtPhone;
        this.header = header;
        this.iconPhone = iconPhone;
        this.layoutInputPhone = layoutInputPhone;
        this.layoutStatus = layoutStatus;
        this.lblPhoneVerified = lblPhoneVerified;
        this.lblReceiveCode = lblReceiveCode;
        // In a phone holder every category field, aliases included, is null, so a caller reading
        // recyclerView from the wrong type gets null.
        this.itemsShimmerContainer = null;
        this.shimmerLayout = null;
        this.layoutContent = null;
        this.vsContentLoading = null;
        this.layoutNoItems = null;
        this.emptyLayout = null;
        this.layoutScroll = null;
        this.recyclerItems = null;
        this.rvItems = null;
        this.recyclerView = null;
        this.tvDescription = null;
        this.tvName = null;
        this.tvTitle = null;
        this.tvNoItem = null;
    }

    public View getRoot() {
        return root;
    }
}
