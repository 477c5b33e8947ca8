/*
 * Holds the views of the about-us screen so a caller can reach each one through a final field
 * after inflation. The constructor takes every view in one positional call and stores it as given,
 * and root is a second name for the same scroll view that getRoot returns.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

/**
 * Views of fragment_about_us. The legal-page and location fields are named by what they show.
 */
public final class AboutUsBinding {
    public final NestedScrollView rootView;
    /**
     * btnChange is the one Button field; the rest are layouts, images, texts and two dividers.
     */
    public final Button btnChange;
    public final ImageView iconLogo;
    public final LinearLayout layoutDescription;
    public final LinearLayout layoutAddress;
    public final ConstraintLayout layoutAgent;
    public final LinearLayout layoutEmail;
    public final LinearLayout layoutLegalPages;
    public final RelativeLayout layoutLocation;
    public final LinearLayout layoutPhone;
    public final RelativeLayout layoutVersion;
    public final TextView layoutTertiaryPage;
    public final TextView layoutPrimaryPage;
    public final TextView layoutSecondaryPage;
    public final ImageView logoAgent;
    public final TextView textDescription;
    public final TextView textAddress;
    public final TextView textAgentName;
    public final TextView textSlogan;
    public final TextView tvAppVersion;
    public final TextView textEmail;
    public final TextView textName;
    public final TextView tvPhone;
    /**
     * The two dividers are plain Views with no narrower type.
     */
    public final View dividerPrimaryPage;
    public final View dividerSecondaryPage;
    public final NestedScrollView root;

    /**
     * Twenty-five views are taken by position and eleven of them are TextViews, so two swapped
     * TextView arguments still compile but bind the wrong views; layoutTertiaryPage comes before
     * layoutPrimaryPage and layoutSecondaryPage in this order.
     */
    public AboutUsBinding(NestedScrollView rootView, Button btnChange, ImageView iconLogo, LinearLayout layoutDescription, LinearLayout layoutAddress, ConstraintLayout layoutAgent, LinearLayout layoutEmail, LinearLayout layoutLegalPages, RelativeLayout layoutLocation, LinearLayout layoutPhone, RelativeLayout layoutVersion, TextView layoutTertiaryPage, TextView layoutPrimaryPage, TextView layoutSecondaryPage, ImageView logoAgent, TextView textDescription, TextView textAddress, TextView textAgentName, TextView textSlogan, TextView tvAppVersion, TextView textEmail, TextView textName, TextView tvPhone, View dividerPrimaryPage, View dividerSecondaryPage) {
        this.rootView = rootView;
        this.btnChange = btnChange;
        this.iconLogo = iconLogo;
        this.layoutDescription = layoutDescription;
        this.layoutAddress = layoutAddress;
        this.layoutAgent = layoutAgent;
        this.layoutEmail = layoutEmail;
        this.layoutLegalPages = layoutLegalPages;
        this.layoutLocation = layoutLocation;
        this.layoutPhone = layoutPhone;
        this.layoutVersion = layoutVersion;
        this.layoutTertiaryPage = layoutTertiaryPage;
        this.layoutPrimaryPage = layoutPrimaryPage;
        this.layoutSecondaryPage = layoutSecondaryPage;
        this.logoAgent = logoAgent;
        this.textDescription = textDescription;
        this.textAddress = textAddress;
        this.textAgentName = textAgentName;
        this.textSlogan = textSlogan;
        this.tvAppVersion = tvAppVersion;
        this.textEmail = textEmail;
        this.textName = textName;
        this.tvPhone = tvPhone;
        this.dividerPrimaryPage = dividerPrimaryPage;
        this.dividerSecondaryPage = dividerSecondaryPage;
        // root is assigned the same object as rootView, so both fields and getRoot always refer to
        // one view.
        this.root = rootView;
    }

    public NestedScrollView getRoot() {
        return rootView;
    }
}
