/*
 * Models the outcome of an order-related API call as one of five final subclasses: Success carries
 * an optional OrderType, and Error, Unavailable, MinNotMet and MaxReached each carry an optional
 * error message. Each subclass has value equality on its single field and its own toString. The
 * base toString builds a bracketed label by testing the runtime subclass in turn.
 */
package app.result;

import kotlin.NoWhenBranchMatchedException;

import app.model.OrderType;

import z8.j_2;

public abstract class ApiResult {

    /**
     * Tests the subclasses in a fixed order, and a subclass outside the five listed reaches
     * NoWhenBranchMatchedException; an Error with message x gives the form Error[x], with no
     * "error=" prefix.
     */
    @Override
    public String toString() {
        String result;
        if (this instanceof Success) {
            result = "Success[data=" + ((Success) this).orderType + "]";
        } else if (this instanceof Error) {
            result = "Error[" + ((Error) this).error + ']';
        } else if (this instanceof Unavailable) {
            result = "Unavailable [" + ((Unavailable) this).error + ']';
        } else if (this instanceof MinNotMet) {
            result = "MinNotMet [" + ((MinNotMet) this).error + ']';
        } else {
            if (!(this instanceof MaxReached)) {
                throw new NoWhenBranchMatchedException();
            }

            result = "MaxReached [" + ((MaxReached) this).error + ']';
        }

        return result;
    }

    public static final class Error extends ApiResult {
        public final String error;

        /**
         * The message may be null; the no-arg constructor below passes null.
         */
        public Error(String error) {
            this.error = error;
        }

        public Error() {
            this(null);
        }

        @Override
        public final String toString() {
            return "Error(error=" + this.error + ')';
        }

        /**
         * Equal for the same instance, or for another Error whose error field passes j_2.a against
         * this one; any other subclass is unequal, even with the same message.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (other instanceof Error) {
                if (j_2.a(this.error, ((Error) other).error)) return true;
            }

            return false;
        }

        @Override
        public final int hashCode() {
            // A null message hashes to 0; otherwise the string's own hash is used.
            return null == this.error ? 0 : this.error.hashCode();
        }
    }

    /**
     * Same shape as Error: one nullable message, value equality limited to MaxReached, and a hash
     * of 0 when the message is null.
     */
    public static final class MaxReached extends ApiResult {
        public final String error;

        public MaxReached(String error) {
            this.error = error;
        }

        @Override
        public final String toString() {
            return "MaxReached(error=" + this.error + ')';
        }

        public MaxReached() {
            this(null);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (other instanceof MaxReached) {
                if (j_2.a(this.error, ((MaxReached) other).error)) return true;
            }

            return false;
        }

        @Override
        public final int hashCode() {
            return null == this.error ? 0 : this.error.hashCode();
        }
    }

    /**
     * Same shape as Error, with equality limited to other Unavailable instances.
     */
    public static final class Unavailable extends ApiResult {
        public final String error;

        public Unavailable(String error) {
            this.error = error;
        }

        @Override
        public final String toString() {
            return "Unavailable(error=" + this.error + ')';
        }

        public Unavailable() {
            this(null);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (other instanceof Unavailable) {
                if (j_2.a(this.error, ((Unavailable) other).error)) return true;
            }

            return false;
        }

        @Override
        public final int hashCode() {
            return null == this.error ? 0 : this.error.hashCode();
        }
    }

    /**
     * Same shape as Error, with equality limited to other MinNotMet instances.
     */
    public static final class MinNotMet extends ApiResult {
        public final String error;

        public MinNotMet(String error) {
            this.error = error;
        }

        @Override
        public final String toString() {
            return "MinNotMet(error=" + this.error + ')';
        }

        public MinNotMet() {
            this(null);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (other instanceof MinNotMet) {
                if (j_2.a(this.error, ((MinNotMet) other).error)) return true;
            }

            return false;
        }

        @Override
        public final int hashCode() {
            return null == this.error ? 0 : this.error.hashCode();
        }
    }

    /**
     * Carries the OrderType on success; the no-arg constructor leaves it null, and equality and
     * hash follow orderType the way the error classes follow their message.
     */
    public static final class Success extends ApiResult {
        public final OrderType orderType;

        public Success() {
            this(null);
        }

        public Success(OrderType orderType) {
            this.orderType = orderType;
        }

        @Override
        public final String toString() {
            return "Success(orderType=" + this.orderType + ')';
        }

        @Override
        public final int hashCode() {
            return null == this.orderType ? 0 : this.orderType.hashCode();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (other instanceof Success) {
                if (j_2.a(this.orderType, ((Success) other).orderType)) return true;
            }

            return false;
        }
    }
}
