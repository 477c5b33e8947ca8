/*
 * ApiResponse subclass that holds one error message and compares by value. Both equals and
 * hashCode use only errorMessage, which may be null; a null message hashes to 0.
 */
package app.network.response;

import kotlin.jvm.internal.Intrinsics;

public final class ApiErrorResponse<T> extends ApiResponse<T> {

    public final String errorMessage;

    public ApiErrorResponse(String str) {
        this.errorMessage = str;
    }

    public final String toString() {
        return "ApiErrorResponse(errorMessage=" + this.errorMessage + ")";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApiErrorResponse)) {
            return false;
        }
        // Intrinsics.areEqual treats two null messages as equal, so two error responses that both
        // lack a message are equal.
        if (!Intrinsics.areEqual(this.errorMessage, ((ApiErrorResponse) obj).errorMessage)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        String str = this.errorMessage;
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }

}
