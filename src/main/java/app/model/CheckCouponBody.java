/*
 * Request body pairing a coupon code with a merchant UUID, serialized as "code" and
 * "merchant_uuid". Equality and hashing both rest on those two fields, so two bodies with the same
 * pair act as the same map key.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CheckCouponBody {
    @SerializedName("code")
    private String code;
    @SerializedName("merchant_uuid")
    private String merchantUuid;

    /**
     * Delegates to the two-argument constructor with nulls, leaving both fields unset.
     */
    public CheckCouponBody() {
        this(null, null);
    }

    @Override
    public String toString() {
        return "CheckCpnBody: "
                + " code " + this.code
                + ", merchantUuid " + this.merchantUuid;
    }

    public CheckCouponBody(String code, String merchantUuid) {
        this.code = code;
        this.merchantUuid = merchantUuid;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CheckCouponBody)) return false;

        CheckCouponBody that = (CheckCouponBody) other;
        // Intrinsics.areEqual treats two nulls as equal, so two bodies made with the no-arg
        // constructor compare equal.
        if (true
                && Intrinsics.areEqual(this.code, that.code)
                && Intrinsics.areEqual(this.merchantUuid, that.merchantUuid))
            return true;
        else
            return false;
    }

    @Override
    public int hashCode() {
        // A null field hashes as 0. For example, code null and merchantUuid "m" gives 31*0 +
        // "m".hashCode() = 109.
        var result = (code == null ? 0 : code.hashCode());
        result= 31 * result + (merchantUuid == null ? 0 : merchantUuid.hashCode());
        return result;
    }
}
