/*
 * Describes the outcome of a checkout step: Success with a DeliveryOption, or one of five error
 * kinds, two of which also carry the option and an allowChange flag. Every subclass is a value
 * type whose equals and hashCode cover its own fields but not the inherited public address field.
 * Results that differ only in address therefore compare equal. The base toString builds a
 * bracketed summary by branching on the concrete type, but every subclass overrides it, so it is
 * reached only through an explicit super call.
 */
package app.checkout4;

import kotlin.NoWhenBranchMatchedException;

import com.braronia.app.core.models.Address;

import app.model.DeliveryOption;

import kotlin.jvm.internal.Intrinsics;

public abstract class CheckoutResult {
    /**
     * Mutable and set by no constructor here, so it starts null; no equals or hashCode reads it,
     * so changing it leaves equality unchanged.
     */
    public Address address;

    public static final class ChangeDeliveryTimeError extends CheckoutResult {
        /**
         * Same fields and rules as DeliveryTimeError, but a separate type, so a
         * ChangeDeliveryTimeError never equals a DeliveryTimeError with identical values.
         */
        public final boolean allowChange;
        public final DeliveryOption data;
        public final String error;

        /**
         * Neither data nor error is checked, so both may be null.
         */
        public ChangeDeliveryTimeError(DeliveryOption deliveryOption, String str, boolean allowChange) {
            this.data = deliveryOption;
            this.error = str;
            this.allowChange = allowChange;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ChangeDeliveryTimeError)) {
                return false;
            }
            ChangeDeliveryTimeError changeDeliveryTimeError = (ChangeDeliveryTimeError) obj;
            // All three fields must match, and data and error use null-aware comparison.
            return Intrinsics.areEqual(this.data, changeDeliveryTimeError.data) && Intrinsics.areEqual(this.error, changeDeliveryTimeError.error) && this.allowChange == changeDeliveryTimeError.allowChange;
        }

        @Override
        public final int hashCode() {
            DeliveryOption deliveryOption = this.data;
            int hashCode = (deliveryOption == null ? 0 : deliveryOption.hashCode()) * 31;
            String str = this.error;
            // Folds the fields as (31 * hash(data) + hash(error)) * 31 + (allowChange ? 1 : 0),
            // with nulls counting 0; with null data, null error and allowChange true the hash is
            // 1.
            return ((hashCode + (str != null ? str.hashCode() : 0)) * 31) + (this.allowChange ? 1 : 0);
        }

        public final String toString() {
            return "ChangeDeliveryTimeError(data=" + this.data + ", error=" + this.error + ", allowChange=" + this.allowChange + ")";
        }
    }

    public static final class DeliveryTimeError extends CheckoutResult {
        public final boolean allowChange;
        public final DeliveryOption data;
        public final String error;

        public DeliveryTimeError(DeliveryOption deliveryOption, String str, boolean allowChange) {
            this.data = deliveryOption;
            this.error = str;
            this.allowChange = allowChange;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DeliveryTimeError)) {
                return false;
            }
            DeliveryTimeError deliveryTimeError = (DeliveryTimeError) obj;
            // Compared field by field like ChangeDeliveryTimeError, with a null data or error
            // matching only null.
            return Intrinsics.areEqual(this.data, deliveryTimeError.data) && Intrinsics.areEqual(this.error, deliveryTimeError.error) && this.allowChange == deliveryTimeError.allowChange;
        }

        @Override
        public final int hashCode() {
            DeliveryOption deliveryOption = this.data;
            int hashCode = (deliveryOption == null ? 0 : deliveryOption.hashCode()) * 31;
            String str = this.error;
            // Uses the same folding as ChangeDeliveryTimeError, so equal-valued instances of the
            // two types hash alike even though they are never equal.
            return ((hashCode + (str != null ? str.hashCode() : 0)) * 31) + (this.allowChange ? 1 : 0);
        }

        public final String toString() {
            return "DeliveryTimeError(data=" + this.data + ", error=" + this.error + ", allowChange=" + this.allowChange + ")";
        }
    }

    public static final class GenericError extends CheckoutResult {
        public final String error;

        public GenericError() {
            // Defaults to a null error text, which equals any other GenericError with null text.
            this(null);
        }

        public GenericError(String str) {
            this.error = str;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GenericError)) {
                return false;
            }
            return Intrinsics.areEqual(this.error, ((GenericError) obj).error);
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
            // Labels itself Error rather than GenericError in its text.
            return "Error(error=" + this.error + ")";
        }
    }

    public static final class MinAmountError extends CheckoutResult {
        public final String error;

        public MinAmountError() {
            // Defaults to a null error text; hashCode returns 0 in that case.
            this(null);
        }

        public MinAmountError(String str) {
            this.error = str;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MinAmountError)) {
                return false;
            }
            return Intrinsics.areEqual(this.error, ((MinAmountError) obj).error);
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
            return "MinAmountError(error=" + this.error + ")";
        }
    }

    /**
     * The only result kind whose payload is required; every error kind accepts null fields.
     */
    public static final class Success extends CheckoutResult {
        public final DeliveryOption data;

        public Success(DeliveryOption deliveryOption) {
            // Throws if deliveryOption is null, which lets hashCode call data.hashCode() with no
            // null check.
            Intrinsics.checkNotNullParameter(deliveryOption, "data");
            this.data = deliveryOption;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Success)) {
                return false;
            }
            return Intrinsics.areEqual(this.data, ((Success) obj).data);
        }

        @Override
        public final int hashCode() {
            return this.data.hashCode();
        }

        public final String toString() {
            return "Success(data=" + this.data + ")";
        }
    }

    public static final class ZoneError extends CheckoutResult {
        public final String error;

        public ZoneError() {
            this(null);
        }

        /**
         * Holds only a nullable error text and equals another ZoneError with the same text.
         */
        public ZoneError(String str) {
            this.error = str;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ZoneError)) {
                return false;
            }
            return Intrinsics.areEqual(this.error, ((ZoneError) obj).error);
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
            return "ZoneError(error=" + this.error + ")";
        }
    }

    /**
     * Tests the concrete type in turn; the subclasses are final and disjoint, so the order does
     * not change the result. Every error kind prints as Error[...], so this summary does not show
     * which kind of error it was.
     */
    public String toString() {
        StringBuilder sb;
        String str;
        if (this instanceof Success) {
            sb = new StringBuilder("Success[data=");
            sb.append(((Success) this).data);
            sb.append("]");
            str = sb.toString();
        } else {
            boolean isMinAmountError = this instanceof MinAmountError;
            if (isMinAmountError) {
                sb = new StringBuilder("Error[");
                sb.append(((MinAmountError) this).error);
                sb.append("]");
                str = sb.toString();
            } else if (this instanceof DeliveryTimeError) {
                sb = new StringBuilder("Error[");
                DeliveryTimeError deliveryTimeError = (DeliveryTimeError) this;
                sb.append(deliveryTimeError.error);
                sb.append("] allowChange ");
                sb.append(deliveryTimeError.allowChange);
                str = sb.toString();
            } else if (this instanceof ChangeDeliveryTimeError) {
                sb = new StringBuilder("Error[");
                ChangeDeliveryTimeError changeDeliveryTimeError = (ChangeDeliveryTimeError) this;
                sb.append(changeDeliveryTimeError.error);
                sb.append("] allowChange ");
                sb.append(changeDeliveryTimeError.allowChange);
                str = sb.toString();
            } else if (this instanceof ZoneError) {
                sb = new StringBuilder("Error[");
                ZoneError zoneError = (ZoneError) this;
                sb.append(zoneError.error);
                sb.append("]");
                str = sb.toString();
            } else {
                if (!(this instanceof GenericError)) {
                    // Any other subclass of CheckoutResult ends here with
                    // NoWhenBranchMatchedException.
                    throw new NoWhenBranchMatchedException();
                }
                sb = new StringBuilder("Error[");
                GenericError genericError = (GenericError) this;
                sb.append(genericError.error);
                sb.append("]");
                str = sb.toString();
            }
        }
        return str;
    }
}
