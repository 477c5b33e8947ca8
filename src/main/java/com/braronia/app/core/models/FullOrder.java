/*
 * Order detail model that Gson fills from the keys named by its constants, adding the delivery,
 * line items, address, payments and discounts to OrderV2. Its derived getters turn the raw payment
 * fields into a display label and a status with text and background colour resources, and turn the
 * delivery status into flags for showing progress, tracking and delivery details. Parcelling
 * carries one marker int only, so a FullOrder read back from a Parcel is a new order with default
 * values.
 */
package com.braronia.app.core.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.braronia.elpaisa.R;

import kotlin.text.StringsKt;

import app.format.StringUtils;

import java.util.ArrayList;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Triple;

@Keep
public class FullOrder extends OrderV2 implements Parcelable {
    public static final String ADDRESS = "address";
    public static final String DOOR_DASH_DELIVERY = "doordash_delivery";
    public static final String LINE_ITEMS = "line_items";
    public static final String PAYMENTS = "payments";
    public static final String DISCOUNTS = "discounts";
    public static final Companion Companion = new Companion(null);

    @SerializedName(DOOR_DASH_DELIVERY)
    private DoordashDelivery doordashDelivery;
    /**
     * The three lists start empty, so an order built with the no-argument constructor, or parsed
     * from JSON that lacks the key, returns an empty list rather than null; the setters accept any
     * list, null included.
     */
    @SerializedName(LINE_ITEMS)
    private ArrayList<LineItem> orderLines = new ArrayList<>();
    @SerializedName(ADDRESS)
    private Address address;
    @SerializedName(PAYMENTS)
    private ArrayList<Payment> payments = new ArrayList<>();
    @SerializedName(DISCOUNTS)
    private ArrayList<Discount> discounts = new ArrayList<>();

    public final static Parcelable.Creator<FullOrder> CREATOR = new FullOrder.Creator();

    /**
     * Null when the order has no delivery.
     */
    public final String doordashTrackUrl() {
        DoordashDelivery delivery = doordashDelivery;
        return delivery != null ? delivery.getDeliveryTrackingUrl() : null;
    }

    /**
     * Checked in order: a non-empty payment method is returned as is; else an original method
     * equal, case-sensitively, to the single value in the listed array gives "Credit card"; else
     * an original method equal to "cash" ignoring case gives "Cash"; else null. Example: method ""
     * and original "CASH" yields "Cash".
     */
    public final String getPaymentMethodStr() {

        return !TextUtils.isEmpty(getPaymentMethod()) ?
                getPaymentMethod() :
                ArraysKt.contains(new String[]{"clover"}, getOriginalPaymentMethod()) ?
                        "Credit card" : (getOriginalPaymentMethod() != null &&
                        StringsKt.equals(getOriginalPaymentMethod(), "cash", true)) ?
                        "Cash" :
                        null;
    }

    /**
     * A blank status or "open" in any case gives the text "Pending" with pending colours;
     * otherwise the status text is kept and coloured by the first case-insensitive substring
     * match, "paid" then "refund", else pending. Example: "Refunded" gets refunded colours, and a
     * status holding both words gets paid colours because that test runs first.
     */
    public final Triple<String, Integer, Integer> getStatus() {

        return !TextUtils.isEmpty(getPaymentStatus()) && !StringsKt.equals(getPaymentStatus(), "open", true) ?
            getPaymentStatus() != null && StringsKt.contains(getPaymentStatus(), "paid", true) ?
            new Triple<>(getPaymentStatus(), R.color.color_txt_paid, R.color.color_bg_paid) :
                getPaymentStatus() != null && StringsKt.contains(getPaymentStatus(), "refund", true) ?
                new Triple<>(getPaymentStatus(), R.color.color_txt_refunded, R.color.color_bg_refunded) :
                new Triple<>(getPaymentStatus(), R.color.color_txt_pending, R.color.color_bg_pending) :
                new Triple<>("Pending", R.color.color_txt_pending, R.color.color_bg_pending);
    }

    /**
     * True only for scheduled, assigned or picked_up; with no delivery the null status matches
     * none of them, so the result is false.
     */
    public final boolean showProgress() {
        DoordashDelivery.Status scheduled = DoordashDelivery.Status.scheduled;
        DoordashDelivery.Status assigned = DoordashDelivery.Status.assigned;
        DoordashDelivery.Status pickedUp = DoordashDelivery.Status.picked_up;
        DoordashDelivery delivery = doordashDelivery;
        return ArraysKt.contains(new DoordashDelivery.Status[]{scheduled, assigned, pickedUp}, delivery != null ? delivery.getEnumStatus() : null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * True for any delivery status outside the five listed final ones, so scheduled, assigned and
     * picked_up, which also make showProgress true, show tracking as well.
     */
    public final boolean showTrackStatus() {
        DoordashDelivery.Status delivered = DoordashDelivery.Status.delivered;
        DoordashDelivery.Status cancelled = DoordashDelivery.Status.cancelled;
        DoordashDelivery.Status couldNotDeliver = DoordashDelivery.Status.could_not_deliver;
        DoordashDelivery.Status returned = DoordashDelivery.Status.returned;
        DoordashDelivery.Status undefined = DoordashDelivery.Status.undefined;
        DoordashDelivery delivery = this.doordashDelivery;
        // A missing delivery or status counts as a final state as well
        return !ArraysKt.contains(new DoordashDelivery.Status[]{delivered, cancelled, couldNotDeliver, returned, undefined, null}, delivery != null ? delivery.getEnumStatus() : null);
    }

    public final Address getAddress() {
        return this.address;
    }

    public final ArrayList<Discount> getDiscounts() {
        return this.discounts;
    }

    public final DoordashDelivery getDoordashDelivery() {
        return this.doordashDelivery;
    }

    public final ArrayList<LineItem> getOrderLines() {
        return this.orderLines;
    }

    public final ArrayList<Payment> getPayments() {
        return this.payments;
    }

    public final void setAddress(Address address) {
        this.address = address;
    }

    public final void setDiscounts(ArrayList<Discount> discounts) {
        this.discounts = discounts;
    }

    public final void setDoordashDelivery(DoordashDelivery doordashDelivery) {
        this.doordashDelivery = doordashDelivery;
    }

    public final void setOrderLines(ArrayList<LineItem> orderLines) {
        this.orderLines = orderLines;
    }

    public final void setPayments(ArrayList<Payment> payments) {
        this.payments = payments;
    }

    /**
     * True when the delivery exists and either its uuid or its second order reference is a
     * non-empty string; no delivery gives false.
     */
    public final boolean showDeliveryStatus() {
        DoordashDelivery delivery = this.doordashDelivery;
        return StringUtils.isNotEmpty(delivery != null ? delivery.getUuid() : null) || StringUtils.isNotEmpty(delivery != null ? delivery.getCloverOrder() : null);
    }

    // Only a marker value is parcelled; the order fields are not written
    @Override
    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        // This int is what Creator.createFromParcel reads back; both sides must change together to
        // keep the parcel position in step.
        out.writeInt(1);
    }

    public static final class Companion {

        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Reads the marker int and returns a new FullOrder, so every field comes back at its default:
     * empty lists, no delivery and no address.
     */
    public final static class Creator implements Parcelable.Creator<FullOrder> {

        @Override
        public final FullOrder createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            parcel.readInt();
            return new FullOrder();
        }

        @Override
        public final FullOrder[] newArray(int i) {
            return new FullOrder[i];
        }
    }
}
