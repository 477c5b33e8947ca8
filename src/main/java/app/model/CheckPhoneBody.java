/*
 * Request body with a phone number and an Integer code under "phone" and "code". It is built
 * either directly or through an int mask that can null out the phone, and equals and hashCode use
 * both fields.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CheckPhoneBody {


    @SerializedName("phone")
    private String phone;

    @SerializedName("code")
    private Integer code;

    @Override
    public String toString() {
        String res = "CheckPhoneBody: " + " phone " + this.phone
                + "CheckPhoneBody: " + " code " + this.code;
        return res;
    }

    public CheckPhoneBody(String phone, Integer code) {this.phone = phone; this.code = code;}
    // Bit 1 of the mask drops the given phone
    public CheckPhoneBody(String phone, int mask) {this((mask & 1) != 0 ? null : phone, null);}

    public CheckPhoneBody() {
        // The literal 3 is an int, so overload resolution picks the mask constructor over the
        // Integer one. Since 3 & 1 is 1, phone and code both end up null.
        this(null, 3);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        if ((other instanceof CheckPhoneBody) == false)
            return false;

        final CheckPhoneBody that = (CheckPhoneBody) other;

        // Intrinsics.areEqual lets two null phones, or two null codes, count as a match.
        if (!Intrinsics.areEqual(this.phone, that.phone))
            return false;

        if (!Intrinsics.areEqual(this.code, that.code))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // A null field counts as 0, matching equals, which treats two nulls as equal.
        var result = (phone != null ? phone.hashCode() : 0);
        result = 31 * result + (code != null ? code.hashCode() : 0);

        return result;
    }

}
