/*
 * Holds two nullable Boolean flags keyed creditCard and cash in JSON, with null-safe equality and
 * hashing over both.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentMethodsV2 {
    @SerializedName("creditCard")
    private Boolean creditCard;

    @SerializedName("cash")
    private Boolean cash;

    public final String toString() {
        Boolean creditCard = this.creditCard;
        Boolean cash = this.cash;
        return "PaymentMethodsV2(creditCard=" + creditCard + ", cash=" + cash + ")";
    }

    public final Boolean getCash() {
        return this.cash;
    }

    public final Boolean getCreditCard() {
        return this.creditCard;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaymentMethodsV2)) {
            return false;
        }
        PaymentMethodsV2 paymentMethodsV2 = (PaymentMethodsV2) obj;
        if (!Intrinsics.areEqual(this.creditCard, paymentMethodsV2.creditCard)) {
            return false;
        }
        return Intrinsics.areEqual(this.cash, paymentMethodsV2.cash);
    }

    public final int hashCode() {
        int i = 0;
        // Result is 31 × hash(creditCard) + hash(cash), with null as 0. Boolean.hashCode gives
        // 1231 for true and 1237 for false, so creditCard true with cash null yields 38161.
        int hashCode = (this.creditCard == null ? 0 : this.creditCard.hashCode()) * 31;
        Boolean cash = this.cash;
        if (cash != null) {
            i = cash.hashCode();
        }
        return hashCode + i;
    }
}
