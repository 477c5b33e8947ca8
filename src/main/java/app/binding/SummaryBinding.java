/*
 * Holds the views of the order summary: the ordering-from block with icon, name and address; the
 * tip choices (list, custom CurrencyEditText and cash-only note); the row and text of each charge;
 * and the order, close and not-now actions. The constructor keeps each argument under its layout
 * name, then stores a second name for the location and charge views. Both names lead to one
 * object, so visibility or text set through either name shows under the other.
 */
package app.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.braronia.app.widgets.currencyinput.CurrencyEditText;

/**
 * Views of fragment_summary.
 */
public final class SummaryBinding {
    public final LinearLayoutCompat rootView;
    public final ImageView btnClose;
    public final Button btnOrder;
    /**
     * edtTip is a CurrencyEditText and layoutCustomTip is a LinearLayoutCompat; neither has a
     * second name.
     */
    public final CurrencyEditText edtTip;
    public final ImageView iconLocation;
    public final LinearLayoutCompat layoutCustomTip;
    public final LinearLayout layoutOrderingFrom;
    public final LinearLayout layoutTips;
    public final TextView lblLoyalty;
    public final TextView lblServiceFee;
    /**
     * Each table field is a charge row matched by suffix to its tv text (tableCoupon with
     * tvCoupon); tvSubtotal, tvTax and tvTotal have no row field here.
     */
    public final RelativeLayout tableCoupon;
    public final RelativeLayout tableDeliveryFee;
    public final RelativeLayout tableLoyalty;
    public final RelativeLayout tableServiceFee;
    public final RelativeLayout tableTip;
    public final RecyclerView tipsRecycler;
    public final TextView tvAddress;
    public final TextView tvCoupon;
    public final TextView tvDeliveryFee;
    public final TextView tvLoyalty;
    public final TextView tvName;
    public final TextView tvNotNow;
    public final TextView tvOnlyCashTip;
    public final TextView tvServiceFee;
    public final TextView tvSubtotal;
    public final TextView tvTax;
    public final TextView tvTip;
    public final TextView tvTotal;
    /**
     * The second names differ from the layout names: coupon becomes discount, loyalty becomes
     * promo, and ordering-from becomes location.
     */
    public final ImageView addressIcon;
    public final RelativeLayout deliveryFeeLayout;
    public final RelativeLayout discountLayout;
    public final LinearLayout locationLayout;
    public final RelativeLayout promoLayout;
    public final RelativeLayout serviceFeeLayout;
    public final RelativeLayout tipLayout;
    public final TextView tvDiscount;
    public final TextView tvLocationAddress;
    public final TextView tvLocationName;
    public final TextView tvPromo;
    public final TextView tvPromoLabel;
    public final TextView tvServiceFeeLabel;

    /**
     * Argument order must match the parameter list exactly. Many parameters share a type
     * (TextView, RelativeLayout), so swapped arguments still compile but put views under the wrong
     * names.
     */
    public SummaryBinding(LinearLayoutCompat rootView, ImageView btnClose, Button btnOrder, CurrencyEditText edtTip, ImageView iconLocation, LinearLayoutCompat layoutCustomTip, LinearLayout layoutOrderingFrom, LinearLayout layoutTips, TextView lblLoyalty, TextView lblServiceFee, RelativeLayout tableCoupon, RelativeLayout tableDeliveryFee, RelativeLayout tableLoyalty, RelativeLayout tableServiceFee, RelativeLayout tableTip, RecyclerView tipsRecycler, TextView tvAddress, TextView tvCoupon, TextView tvDeliveryFee, TextView tvLoyalty, TextView tvName, TextView tvNotNow, TextView tvOnlyCashTip, TextView tvServiceFee, TextView tvSubtotal, TextView tvTax, TextView tvTip, TextView tvTotal) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnOrder = btnOrder;
        this.edtTip = edtTip;
        this.iconLocation = iconLocation;
        this.layoutCustomTip = layoutCustomTip;
        this.layoutOrderingFrom = layoutOrderingFrom;
        this.layoutTips = layoutTips;
        this.lblLoyalty = lblLoyalty;
        this.lblServiceFee = lblServiceFee;
        this.tableCoupon = tableCoupon;
        this.tableDeliveryFee = tableDeliveryFee;
        this.tableLoyalty = tableLoyalty;
        this.tableServiceFee = tableServiceFee;
        this.tableTip = tableTip;
        this.tipsRecycler = tipsRecycler;
        this.tvAddress = tvAddress;
        this.tvCoupon = tvCoupon;
        this.tvDeliveryFee = tvDeliveryFee;
        this.tvLoyalty = tvLoyalty;
        this.tvName = tvName;
        this.tvNotNow = tvNotNow;
        this.tvOnlyCashTip = tvOnlyCashTip;
        this.tvServiceFee = tvServiceFee;
        this.tvSubtotal = tvSubtotal;
        this.tvTax = tvTax;
        this.tvTip = tvTip;
        this.tvTotal = tvTotal;
        this.addressIcon = iconLocation;
        this.deliveryFeeLayout = tableDeliveryFee;
        // discountLayout and tvDiscount are the coupon row and text, while promoLayout, tvPromo
        // and tvPromoLabel are the loyalty row, text and label.
        this.discountLayout = tableCoupon;
        this.locationLayout = layoutOrderingFrom;
        this.promoLayout = tableLoyalty;
        this.serviceFeeLayout = tableServiceFee;
        this.tipLayout = tableTip;
        this.tvDiscount = tvCoupon;
        // tvLocationAddress is tvAddress and tvLocationName is tvName, and locationLayout is
        // layoutOrderingFrom.
        this.tvLocationAddress = tvAddress;
        this.tvLocationName = tvName;
        this.tvPromo = tvLoyalty;
        this.tvPromoLabel = lblLoyalty;
        this.tvServiceFeeLabel = lblServiceFee;
    }

    /**
     * Returns rootView; unlike the location and charge views, the root has no second name.
     */
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
