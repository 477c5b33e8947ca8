/*
 * Holds the views of the loyalty-points screen as final fields, all filled once by the
 * constructor; no view lookup happens here. Each view is reachable under its layout name
 * (btnApply, edtPoints, tvBalance...) and, for most, under a second name set from the same
 * argument, so either name returns the same object.
 */
package app.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Views of fragment_loyalty.
 */
public final class LoyaltyBinding {
    public final LinearLayout rootView;
    public final Button btnApply;
    public final ImageView btnClose;
    public final AppCompatEditText edtPoints;
    public final TextView hintPoints;
    public final TextView lblPoints;
    public final TextView tvAmount;
    public final TextView tvBalance;
    public final TextView tvCustomAmount;
    public final TextView tvMaxPts;
    public final TextView tvMinPts;
    /**
     * The second names start here: each points at an object already stored above, so changing a
     * view through one name shows under the other.
     */
    public final LinearLayout root;
    public final TextView maxPointsText;
    public final TextView minPointsView;
    public final TextView phoneErrorView;
    public final TextView phoneHintView;
    public final TextView pointsBalance;
    public final TextView pointsBalanceLabel;
    public final AppCompatEditText pointsInput;
    public final TextView pointsValueText;

    public LoyaltyBinding(LinearLayout rootView, Button btnApply, ImageView btnClose, AppCompatEditText edtPoints, TextView hintPoints, TextView lblPoints, TextView tvAmount, TextView tvBalance, TextView tvCustomAmount, TextView tvMaxPts, TextView tvMinPts) {
        this.rootView = rootView;
        this.btnApply = btnApply;
        this.btnClose = btnClose;
        this.edtPoints = edtPoints;
        this.hintPoints = hintPoints;
        this.lblPoints = lblPoints;
        this.tvAmount = tvAmount;
        this.tvBalance = tvBalance;
        this.tvCustomAmount = tvCustomAmount;
        this.tvMaxPts = tvMaxPts;
        this.tvMinPts = tvMinPts;
        this.root = rootView;
        this.maxPointsText = tvMaxPts;
        this.minPointsView = tvMinPts;
        // phoneErrorView is the tvCustomAmount view and phoneHintView is the hintPoints view; they
        // are not separate views.
        this.phoneErrorView = tvCustomAmount;
        this.phoneHintView = hintPoints;
        this.pointsBalance = tvBalance;
        this.pointsBalanceLabel = lblPoints;
        this.pointsInput = edtPoints;
        this.pointsValueText = tvAmount;
    }

    /**
     * Returns rootView, which root also holds.
     */
    public LinearLayout getRoot() {
        return rootView;
    }
}
