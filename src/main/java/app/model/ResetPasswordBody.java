/*
 * Gson request body for a password reset carrying email, code, new password and its confirmation.
 * The four-argument constructor sets all four fields. The mask constructor takes only email and
 * code and leaves both passwords null, and the no-arg constructor passes mask 15, so every field
 * is null. equals and hashCode cover all four fields, while toString shows only the email.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ResetPasswordBody {
    @SerializedName("email")
    private String email;
    @SerializedName("code")
    private String code;
    @SerializedName("password")
    private String password;
    @SerializedName("password_confirmation")
    private String passwordConfirmation;

    // Bit 1 of i leaves the email null, bit 2 the code
    public ResetPasswordBody(String str, String str2, int i) {
        // Example: mask 2 keeps the email and nulls the code, and mask 0 keeps both. Bits 4 and 8
        // change nothing, because the passwords are null either way.
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : str2, null, null);
    }

    @Override
    public final String toString() {
        return unnamed.LogFormatter.concat("ResetBody:  email ", this.email);
    }

    public ResetPasswordBody(String str, String str2, String str3, String str4) {
        this.email = str;
        this.code = str2;
        this.password = str3;
        this.passwordConfirmation = str4;
    }

    public ResetPasswordBody() {
        this(null, null, 15);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResetPasswordBody)) {
            return false;
        }
        ResetPasswordBody resetPasswordBody = (ResetPasswordBody) obj;
        // Fields are compared one at a time in declaration order, with null equal only to null.
        if (!Intrinsics.areEqual(this.email, resetPasswordBody.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.code, resetPasswordBody.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.password, resetPasswordBody.password)) {
            return false;
        }
        return Intrinsics.areEqual(this.passwordConfirmation, resetPasswordBody.passwordConfirmation);
    }

    @Override
    public final int hashCode() {
        String str = this.email;
        int i = 0;
        // Folds the four fields in declaration order with multiplier 31, using 0 for each null, so
        // equal bodies give equal hashes.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.code;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.password;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.passwordConfirmation;
        if (str4 != null) {
            i = str4.hashCode();
        }
        return hashCode3 + i;
    }
}
