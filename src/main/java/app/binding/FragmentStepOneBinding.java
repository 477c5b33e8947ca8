/*
 * Holds the views of checkout step one, including three nested bindings for included layouts: two
 * SummaryCardBinding and one EarnPointsBinding. The constructor stores its 34 arguments, then sets
 * 23 more fields to those same views under second names. Several alias names do not match the type
 * or role of their source, so trace an alias back to its source before changing either one.
 * getRoot returns the root LinearLayout.
 */
package app.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import binding.EarnPointsBinding;

/**
 * Views of fragment_checkout_step_1 with its coupon, earn-points and points includes.
 */
public final class FragmentStepOneBinding {
    public final LinearLayout rootView;
    public final TextView btnAddInfos;
    public final TextView btnChange;
    public final Button btnLogin;
    public final Button btnNext;
    /**
     * includeCoupons and includePoints are bindings of included layouts, not views. Reach their
     * inner views through their own fields. Both share a type, so only argument order keeps them
     * apart.
     */
    public final SummaryCardBinding includeCoupons;
    public final EarnPointsBinding includeEarn;
    public final SummaryCardBinding includePoints;
    public final LinearLayout layoutAddInfo;
    public final RelativeLayout layoutAddress;
    public final RelativeLayout layoutEarnedPtsForGuest;
    public final LinearLayout layoutInfos;
    public final RelativeLayout layoutLoyalty;
    public final LinearLayout layoutOrderTypes;
    public final RelativeLayout layoutPayMethod;
    public final LinearLayout layoutSingleOrderType;
    public final RelativeLayout layoutTime;
    public final TextView lblAddress;
    public final TextView lblAddressSmall;
    public final TextView lblOrderingTime;
    public final TextView lblOrderingTimeSmall;
    public final TextView lblPayMethod;
    public final TextView lblPayMethodSmall;
    public final TextView lblPtsWillEarn;
    public final RecyclerView recyclerOrderType;
    public final NestedScrollView scrollView;
    public final TextView tvAddress;
    public final TextView tvDropOffNote;
    public final TextView tvEmail;
    public final TextView tvName;
    public final TextView tvOrderType;
    public final MaterialTextView tvPaymentMethod;
    public final TextView tvPhone;
    public final TextView tvSelectedTime;
    /**
     * From root onward every field is an alias set from an argument above. btnChange, btnLogin,
     * layoutAddress, layoutOrderTypes, the ordering-time and pay-method labels, scrollView,
     * tvPaymentMethod and tvSelectedTime have no alias.
     */
    public final LinearLayout root;
    /**
     * addressLayout is typed TextView because it is the lblAddress label, not a container.
     * noAddressLayout likewise is the lblAddressSmall label.
     */
    public final TextView addressLayout;
    public final TextView addressText;
    public final TextView dropOffNoteText;
    public final RelativeLayout guestPointsLayout;
    public final RelativeLayout guestPointsNote;
    public final TextView guestPointsText;
    /**
     * infoBanner is includeCoupons, loyaltyInfo is includePoints, and loyaltyPoints is
     * includeEarn. Each alias is the whole nested binding, so any of its inner views is shared
     * too.
     */
    public final SummaryCardBinding infoBanner;
    public final SummaryCardBinding loyaltyInfo;
    public final EarnPointsBinding loyaltyPoints;
    public final TextView noAddressLayout;
    public final RelativeLayout optionalRow;
    public final RelativeLayout optionalSection;
    public final RecyclerView orderTypesList;
    public final LinearLayout signInLayout;
    public final LinearLayout singleOrderTypeLayout;
    public final TextView singleOrderTypeText;
    public final Button submitButton;
    public final TextView userDetailsHeader;
    public final LinearLayout userDetailsLayout;
    public final TextView userEmailText;
    public final TextView userNameText;
    public final TextView userPhoneText;

    /**
     * Stores each argument unchecked under its own name. Many arguments share TextView,
     * RelativeLayout or LinearLayout, so a swapped pair compiles and moves both the field and
     * every alias built from it.
     */
    public FragmentStepOneBinding(LinearLayout rootView, TextView btnAddInfos, TextView btnChange, Button btnLogin, Button btnNext, SummaryCardBinding includeCoupons, EarnPointsBinding includeEarn, SummaryCardBinding includePoints, LinearLayout layoutAddInfo, RelativeLayout layoutAddress, RelativeLayout layoutEarnedPtsForGuest, LinearLayout layoutInfos, RelativeLayout layoutLoyalty, LinearLayout layoutOrderTypes, RelativeLayout layoutPayMethod, LinearLayout layoutSingleOrderType, RelativeLayout layoutTime, TextView lblAddress, TextView lblAddressSmall, TextView lblOrderingTime, TextView lblOrderingTimeSmall, TextView lblPayMethod, TextView lblPayMethodSmall, TextView lblPtsWillEarn, RecyclerView recyclerOrderType, NestedScrollView scrollView, TextView tvAddress, TextView tvDropOffNote, TextView tvEmail, TextView tvName, TextView tvOrderType, MaterialTextView tvPaymentMethod, TextView tvPhone, TextView tvSelectedTime) {
        this.rootView = rootView;
        this.btnAddInfos = btnAddInfos;
        this.btnChange = btnChange;
        this.btnLogin = btnLogin;
        this.btnNext = btnNext;
        this.includeCoupons = includeCoupons;
        this.includeEarn = includeEarn;
        this.includePoints = includePoints;
        this.layoutAddInfo = layoutAddInfo;
        this.layoutAddress = layoutAddress;
        this.layoutEarnedPtsForGuest = layoutEarnedPtsForGuest;
        this.layoutInfos = layoutInfos;
        this.layoutLoyalty = layoutLoyalty;
        this.layoutOrderTypes = layoutOrderTypes;
        this.layoutPayMethod = layoutPayMethod;
        this.layoutSingleOrderType = layoutSingleOrderType;
        this.layoutTime = layoutTime;
        this.lblAddress = lblAddress;
        this.lblAddressSmall = lblAddressSmall;
        this.lblOrderingTime = lblOrderingTime;
        this.lblOrderingTimeSmall = lblOrderingTimeSmall;
        this.lblPayMethod = lblPayMethod;
        this.lblPayMethodSmall = lblPayMethodSmall;
        this.lblPtsWillEarn = lblPtsWillEarn;
        this.recyclerOrderType = recyclerOrderType;
        this.scrollView = scrollView;
        this.tvAddress = tvAddress;
        this.tvDropOffNote = tvDropOffNote;
        this.tvEmail = tvEmail;
        this.tvName = tvName;
        this.tvOrderType = tvOrderType;
        this.tvPaymentMethod = tvPaymentMethod;
        this.tvPhone = tvPhone;
        this.tvSelectedTime = tvSelectedTime;
        // root, getRoot() and rootView are one LinearLayout.
        this.root = rootView;
        this.addressLayout = lblAddress;
        this.addressText = tvAddress;
        this.dropOffNoteText = tvDropOffNote;
        // The two guest-points layouts come from different sources: guestPointsLayout is
        // layoutEarnedPtsForGuest, while guestPointsNote is layoutLoyalty. Showing one does not
        // show the other.
        this.guestPointsLayout = layoutEarnedPtsForGuest;
        this.guestPointsNote = layoutLoyalty;
        this.guestPointsText = lblPtsWillEarn;
        this.infoBanner = includeCoupons;
        this.loyaltyInfo = includePoints;
        this.loyaltyPoints = includeEarn;
        this.noAddressLayout = lblAddressSmall;
        // optionalRow is the pay-method row and optionalSection is the time row. Hiding either one
        // hides that whole RelativeLayout for code using the original name as well.
        this.optionalRow = layoutPayMethod;
        this.optionalSection = layoutTime;
        this.orderTypesList = recyclerOrderType;
        // signInLayout is layoutAddInfo and userDetailsHeader is the btnAddInfos TextView. The
        // details block itself is userDetailsLayout, which is layoutInfos.
        this.signInLayout = layoutAddInfo;
        this.singleOrderTypeLayout = layoutSingleOrderType;
        this.singleOrderTypeText = tvOrderType;
        // submitButton is btnNext, and btnLogin has no alias.
        this.submitButton = btnNext;
        this.userDetailsHeader = btnAddInfos;
        this.userDetailsLayout = layoutInfos;
        this.userEmailText = tvEmail;
        this.userNameText = tvName;
        this.userPhoneText = tvPhone;
    }

    /**
     * Returns rootView, the same object as root.
     */
    public LinearLayout getRoot() {
        return rootView;
    }
}
