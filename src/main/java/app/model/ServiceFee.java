/*
 * Service fee with a Gson-filled name, amount and type, plus a public calculatedValue the app can
 * set. The two-argument constructor builds a fee with only a name and a calculated value, leaving
 * amount and type null. equals, hashCode and toString all cover all four values, so changing
 * calculatedValue changes the hash of an instance already stored in a hash-based collection.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceFee {
    @SerializedName("amount")
    private final Double amount;
    /**
     * This field has no SerializedName, so Gson maps it under its own field name. It is the only
     * one of the four values that is not final.
     */
    public long calculatedValue;
    @SerializedName("name")
    private final String name;
    @SerializedName("type")
    private final String type;

    public final Double getAmount() {
        return this.amount;
    }

    public final String getName() {
        return this.name;
    }

    public final String getType() {
        return this.type;
    }

    public ServiceFee(String str, long j) {
        this.name = str;
        this.amount = null;
        this.type = null;
        this.calculatedValue = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServiceFee)) {
            return false;
        }
        ServiceFee serviceFee = (ServiceFee) obj;
        if (!Intrinsics.areEqual(this.name, serviceFee.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.amount, serviceFee.amount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, serviceFee.type)) {
            return false;
        }
        // calculatedValue is compared as a primitive long, so 0 and an unset value are the same.
        if (this.calculatedValue == serviceFee.calculatedValue) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String str = this.name;
        int i = 0;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        Double d = this.amount;
        int hashCode2 = (hashCode + (d == null ? 0 : d.hashCode())) * 31;
        String str2 = this.type;
        if (str2 != null) {
            i = str2.hashCode();
        }
        long j = this.calculatedValue;
        // The long is folded to an int by XOR of its high and low halves before the last
        // 31-multiplier step.
        return ((hashCode2 + i) * 31) + ((int) (j ^ (j >>> 32)));
    }

    @Override
    public final String toString() {
        String str = this.name;
        Double d = this.amount;
        String str2 = this.type;
        long j = this.calculatedValue;
        // The text labels the value ServicesFee, not ServiceFee.
        return "ServicesFee(name=" + str + ", amount=" + d + ", type=" + str2 + ", calculatedValue=" + j + ")";
    }
}
