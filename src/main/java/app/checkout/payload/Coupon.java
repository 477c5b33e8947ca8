/*
 * Immutable Gson payload that holds a single coupon code. equals and hashCode both depend only on
 * the code, so two coupons with the same code behave as the same key in maps and sets.
 */
package app.checkout.payload;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

import z8.j_2;

public final class Coupon {

    @NotNull
    @Override
    public final String toString() {
        // Prints as PostCpn(code=...) rather than with the class name.
        return "PostCpn(code=" + this.code + ")";
    }

    public Coupon(@NotNull String code) {
        this.code = code;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof Coupon))
                return false;
            if (!j_2.a(this.code, ((Coupon)o).code))
                return false;
        }
        return true;
    }

    @Override
    public final int hashCode() { return this.code.hashCode(); }

    @SerializedName(value = "code")
    @NotNull
    private final String code;
}
