/*
 * Request body pairing a password with a reason, with value equality and hashing over both fields,
 * either of which may be null.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ComponentHelper;

public final class DeleteAccountBody {
    @SerializedName("password")
    private String password;

    @SerializedName("reason")
    private String reason;

    public DeleteAccountBody() {
        // Both fields start null, so a body built this way equals any other empty body and hashes
        // to 0.
        this(null, null);
    }

    public final String toString() {
        return ComponentHelper.concatStrings("DeleteAccountBody:  password ", this.password, ", reason ", this.reason);
    }

    public DeleteAccountBody(String password, String reason) {
        this.password = password;
        this.reason = reason;
    }

    /**
     * Comparison is null-safe: two null passwords count as equal, as do two null reasons.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeleteAccountBody)) {
            return false;
        }
        DeleteAccountBody deleteAccountBody = (DeleteAccountBody) obj;
        if (!Intrinsics.areEqual(this.password, deleteAccountBody.password)) {
            return false;
        }
        return Intrinsics.areEqual(this.reason, deleteAccountBody.reason);
    }

    public final int hashCode() {
        String password = this.password;
        int i = 0;
        // Combines as 31 × hash(password) + hash(reason), counting null as 0; for example,
        // password null and reason "a" gives 0 + 97 = 97.
        int hashCode = (password == null ? 0 : password.hashCode()) * 31;
        String reason = this.reason;
        if (reason != null) {
            i = reason.hashCode();
        }
        return hashCode + i;
    }
}
