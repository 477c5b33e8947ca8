/*
 * Represents what a checkout request can lead to, as an abstract type with five subclasses. They
 * are a selected method held as a UiState, an error text, a phone verification request with a cash
 * type, a new-card request with a save flag, and the RequestClover singleton. The four
 * data-carrying subclasses are value types with field-wise equals and hashCode. The base toString
 * gives a shorter bracketed summary, which only RequestClover uses without overriding it.
 */
package app.checkout4;

import kotlin.NoWhenBranchMatchedException;

import app.event.UiState;

import kotlin.jvm.internal.Intrinsics;

public abstract class CheckoutRequest {

    /**
     * The no-argument constructor leaves method null; equals and hashCode are null-aware, so two
     * empty selections are equal.
     */
    public static final class MethodSelected extends CheckoutRequest {
        public final UiState method;

        public MethodSelected() {
            this(null);
        }

        public MethodSelected(UiState uiState) {
            this.method = uiState;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MethodSelected)) {
                return false;
            }
            return Intrinsics.areEqual(this.method, ((MethodSelected) obj).method);
        }

        @Override
        public final int hashCode() {
            UiState uiState = this.method;
            if (uiState == null) {
                return 0;
            }
            return uiState.hashCode();
        }

        /**
         * Labels the value Success rather than the class name, so its text reads
         * Success(method=...).
         */
        public final String toString() {
            return "Success(method=" + this.method + ")";
        }
    }

    public static final class RequestClover extends CheckoutRequest {
        /**
         * Holds no fields and does not override equals, so two RequestClover objects are equal
         * only when they are the same object, as INSTANCE is.
         */
        public static final RequestClover INSTANCE = new RequestClover();
    }

    public static final class RequestError extends CheckoutRequest {
        public final String error;

        public RequestError() {
            this(null);
        }

        public RequestError(String str) {
            this.error = str;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RequestError)) {
                return false;
            }
            return Intrinsics.areEqual(this.error, ((RequestError) obj).error);
        }

        @Override
        public final int hashCode() {
            String str = this.error;
            if (str == null) {
                return 0;
            }
            return str.hashCode();
        }

        public final String toString() {
            return "Error(error=" + this.error + ")";
        }
    }

    public static final class RequestNewCard extends CheckoutRequest {
        public final boolean canSaveCard;

        public RequestNewCard() {
            this(false);
        }

        public RequestNewCard(boolean canSaveCard) {
            this.canSaveCard = canSaveCard;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Equality rests on the flag alone: RequestNewCard(true) equals any other
            // RequestNewCard(true).
            return (obj instanceof RequestNewCard) && this.canSaveCard == ((RequestNewCard) obj).canSaveCard;
        }

        @Override
        public final int hashCode() {
            boolean canSaveCard = this.canSaveCard;
            // Maps true to 1 and false to 0; the ternary below is reached only when the flag is
            // false, so it always yields 0.
            if (canSaveCard) {
                return 1;
            }
            return canSaveCard ? 1 : 0;
        }

        public final String toString() {
            return "RequestNewCard(canSaveCard=" + this.canSaveCard + ")";
        }
    }

    public static final class RequestPhoneVerify extends CheckoutRequest {
        public final int cashType;
        public final String phone;

        public RequestPhoneVerify() {
            // Defaults to no phone and cash type 0.
            this(null, 0);
        }

        public RequestPhoneVerify(String str, int cashType) {
            this.phone = str;
            this.cashType = cashType;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RequestPhoneVerify)) {
                return false;
            }
            RequestPhoneVerify requestPhoneVerify = (RequestPhoneVerify) obj;
            String str = this.phone;
            if (!Intrinsics.areEqual(str, requestPhoneVerify.phone)) {
                return false;
            }
            // The phone is compared first with null-aware equality, then cashType as an int.
            return this.cashType == requestPhoneVerify.cashType;
        }

        @Override
        public final int hashCode() {
            String str = this.phone;
            int hashCode = (str == null ? 0 : str.hashCode()) * 31;
            int cashType = this.cashType;
            // Computes 31 * hash(phone) + cashType in int arithmetic that wraps on overflow; with
            // a null phone and cashType 2 the hash is 2.
            return hashCode + cashType;
        }

        public final String toString() {
            StringBuilder sb = new StringBuilder("RequestPhoneVerify(phone=");
            sb.append(this.phone);
            sb.append(", cashType=");
            sb.append(this.cashType);
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Chains instanceof checks over the subclasses; each one is final, so the checks are disjoint
     * and their order does not change the result. Among the subclasses, only RequestClover, which
     * has no toString of its own, reaches this method.
     */
    public String toString() {
        StringBuilder sb;
        String str;
        if (this instanceof MethodSelected) {
            sb = new StringBuilder("Success[data=");
            sb.append(((MethodSelected) this).method);
            sb.append("]");
            str = sb.toString();
        } else {
            boolean isRequestError = this instanceof RequestError;
            if (isRequestError) {
                sb = new StringBuilder("Error[");
                sb.append(((RequestError) this).error);
                sb.append("]");
                str = sb.toString();
            } else if (this instanceof RequestPhoneVerify) {
                sb = new StringBuilder("RequestPhoneVerify phone [");
                sb.append(((RequestPhoneVerify) this).phone);
                sb.append("]");
                str = sb.toString();
            } else if (this instanceof RequestClover) {
                str = "RequestClover";
            } else {
                if (!(this instanceof RequestNewCard)) {
                    // Any other subclass of CheckoutRequest ends here with
                    // NoWhenBranchMatchedException.
                    throw new NoWhenBranchMatchedException();
                }
                // RequestNewCard is printed under the label RequestNewClover, followed by its
                // canSaveCard flag.
                sb = new StringBuilder("RequestNewClover canSaveCard [");
                sb.append(((RequestNewCard) this).canSaveCard);
                sb.append("]");
                str = sb.toString();
            }
        }
        return str;
    }
}
