/*
 * Result type for network calls, with the Success, Error, ErrorId and Idle variants nested here.
 * The base toString picks its text by runtime variant. getData and getErrorMessage give callers
 * the payload or the message without casting and return null for every other variant. Each nested
 * variant with a field overrides equals and hashCode to compare by that one field, while Idle
 * keeps identity equality.
 */
package app.network.response;

import kotlin.jvm.internal.Intrinsics;

public abstract class ApiResponse<T> {
    /**
     * Picks the text by runtime class; a subclass that is none of Success, Error or ErrorId and
     * does not override toString falls through to NoWhenBranchMatchedException.
     */
    public String toString() {
        if (this instanceof Success) {
            StringBuilder sb = new StringBuilder("Success[data=");
            return sb.append(((Success) this).data).append("]").toString();
        } else if (this instanceof Error) {
            StringBuilder sb2 = new StringBuilder("Error[");
            return sb2.append(((Error) this).error).append("]").toString();
        } else if (this instanceof ErrorId) {
            StringBuilder sb3 = new StringBuilder("Error [ID=");
            return sb3.append(((ErrorId) this).errorId).append("]").toString();
        } else {
            throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    public final T getData() {
        // Unchecked cast of Success.data to T; every other variant gives null, and so does a
        // Success built with no data, so callers cannot tell the two apart.
        return this instanceof Success ? (T) ((Success) this).data : null;
    }

    public final String getErrorMessage() {
        // Only Error yields its message; Success and every other variant give null, including
        // ApiErrorResponse, which is not an Error subclass.
        return ((this instanceof Success) || !(this instanceof Error)) ? null : ((Error) this).error;
    }

    /**
     * Failure identified by a numeric code instead of text; the code may be null, which hashes to
     * 0.
     */
    public static final class ErrorId<T> extends ApiResponse<T> {
        public final Integer errorId;

        public ErrorId(Integer num) {
            this.errorId = num;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ErrorId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.errorId, ((ErrorId) obj).errorId)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            Integer num = this.errorId;
            return num == null ? 0 : num.hashCode();
        }

        public final String toString() {
            // Its own toString prints the ErrorInt prefix, so this override, not the base
            // toString's "Error [ID=" form, is what callers see.
            StringBuilder sb = new StringBuilder("ErrorInt(errorId=");
            return sb.append(this.errorId).append(")").toString();
        }
    }

    /**
     * Failure carrying a text message, which getErrorMessage reads back.
     */
    public static final class Error<T> extends ApiResponse<T> {
        public final String error;

        public Error(String str) {
            this.error = str;
        }

        public final String toString() {
            return "Error(error=" + this.error + ")";
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Error)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.error, ((Error) obj).error)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            String str = this.error;
            return str == null ? 0 : str.hashCode();
        }
    }

    /**
     * No answer yet: the coupons sheet resets its form for it as for an Error.
     */
    public static final class Idle<T> extends ApiResponse<T> {
        public final String toString() {
            return "Idle";
        }
    }

    /**
     * Successful result whose payload getData returns; equality and hash follow the payload alone.
     */
    public static final class Success<T> extends ApiResponse<T> {
        public final T data;

        public Success(T t) {
            this.data = t;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Success)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.data, ((Success) obj).data)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            T t = this.data;
            return t == null ? 0 : t.hashCode();
        }

        public final String toString() {
            StringBuilder sb = new StringBuilder("Success(data=");
            return sb.append(this.data).append(")").toString();
        }

        /**
         * Delegates with null data, so getData on this instance returns null.
         */
        public Success() {
            this(null);
        }
    }

}
