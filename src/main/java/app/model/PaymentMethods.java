/*
 * Holds four optional strings read from JSON that describe payment forms and cash options.
 * Equality and hashing cover all four fields with null-safe comparison. standardForm is the only
 * field without a getter.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentMethods {
    @SerializedName("cloverForm")
    private String cloverForm;

    @SerializedName("standardForm")
    private String standardForm;

    @SerializedName("cashPickup")
    private String cashPickup;

    @SerializedName("cashDelivery")
    private String cashDelivery;

    public final String toString() {
        String cloverForm = this.cloverForm;
        String standardForm = this.standardForm;
        String cashPickup = this.cashPickup;
        String cashDelivery = this.cashDelivery;
        return "PaymentMethods(cloverForm=" + cloverForm + ", standardForm=" + standardForm + ", cashPickup=" + cashPickup + ", cashDelivery=" + cashDelivery + ")";
    }

    public final String getCashDelivery() {
        return this.cashDelivery;
    }

    public final String getCashPickup() {
        return this.cashPickup;
    }

    public final String getCloverForm() {
        return this.cloverForm;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaymentMethods)) {
            return false;
        }
        PaymentMethods paymentMethods = (PaymentMethods) obj;
        // Fields are compared in declaration order and the first mismatch returns false; two nulls
        // count as equal.
        if (!Intrinsics.areEqual(this.cloverForm, paymentMethods.cloverForm)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.standardForm, paymentMethods.standardForm)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cashPickup, paymentMethods.cashPickup)) {
            return false;
        }
        return Intrinsics.areEqual(this.cashDelivery, paymentMethods.cashDelivery);
    }

    public final int hashCode() {
        // Chains the four hashes with multiplier 31 in declaration order, counting null as 0. All
        // null gives 0, and only cashDelivery = "x" gives 120, its String hash, since the last
        // field is not multiplied.
        int m = (this.cloverForm == null ? 0 : this.cloverForm.hashCode()) * 31;

        return ((m + (this.standardForm == null ? 0 : this.standardForm.hashCode())) * 31 + (this.cashPickup == null ? 0 : this.cashPickup.hashCode())) * 31 + (this.cashDelivery == null ? 0 : this.cashDelivery.hashCode());

    }
}
