/*
 * Models the outcome of a cart operation as one of three subclasses: Success carries an order type
 * and a flag for prompting reward items, Error carries a message, and ItemError carries a message
 * plus the item it concerns. Each subclass defines value equality and hashing over its own fields,
 * so results can be compared or used as keys. Each subclass also has its own toString.
 */
package app.cart2;

import app.model.ItemDetail;
import app.model.OrderType;

import com.braronia.app.core.models.Item;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public abstract class CartResult {

    @Override
    public String toString() {
        // The base toString picks a format by runtime subclass; any subclass outside the three
        // shown here makes it throw NoWhenBranchMatchedException.
        String text;
        if (this instanceof Success) {
            text = "Success[data=" + ((Success) this).orderType + "]";
        } else if (this instanceof Error) {
            text = "Error[" + ((Error) this).error + "]";
        } else {
            if (!(this instanceof ItemError)) {
                throw new NoWhenBranchMatchedException();
            }
            ItemError itemError = (ItemError) this;
            Item item = itemError.item;
            // A null item prints as "null" in place of a name.
            text = "ItemError [" + (item != null ? item.getName() : null) + ", Error " + itemError.error + "]";
        }
        return text;
    }

    public static final class Success extends CartResult {

        @Override
        public final String toString() {
            return "Success(orderType=" + orderType + ", promptRewardItems=" + promptRewardItems + ")";
        }

        public final OrderType orderType;
        public final boolean promptRewardItems;

        /**
         * Mask 3 has the value-2 bit set, so this always yields promptRewardItems false.
         */
        public Success() {
            this(false, 3);
        }

        public Success(boolean promptRewardItems) {
            this(promptRewardItems, 0);
        }

        // Bit 2 of the mask selects the default value for promptRewardItems.
        public Success(boolean promptRewardItems, int mask) {
            // For example, Success(true) passes mask 0, so the argument is kept and true is
            // stored. Every constructor leaves the order type null.
            boolean value = (mask & 2) != 0 ? false : promptRewardItems;
            orderType = null;
            this.promptRewardItems = value;
        }

        @Override
        public final boolean equals(Object other) {
            boolean result;
            if (this == other) {
                result = true;
            }
            else if (other instanceof Success) {
                Success success = (Success)other;
                // The order type is compared null-safely first; only when it matches does the flag
                // decide equality.
                if (!Intrinsics.areEqual(orderType, success.orderType)) {
                    result = false;
                }
                else if (promptRewardItems == success.promptRewardItems) {
                    result = true;
                }
                else {
                    result = false;
                }
            }
            else {
                result = false;
            }
            return result;
        }

        @Override
        public final int hashCode() {
            OrderType orderType = this.orderType;
            int hashCode = (orderType == null) ? 0 : orderType.hashCode();
            // For example, a null order type with the flag true hashes to 0 * 31 + 1 = 1.
            return hashCode * 31 + (promptRewardItems ? 1 : 0);
        }
    }
    public static final class Error extends CartResult {

        public final String error;

        public Error() {
            this(null);
        }

        public Error(String error) {
            this.error = error;
        }

        @Override
        public final String toString() {
            return "Error(error=" + error + ")";
        }

        @Override
        public final boolean equals(Object other) {
            boolean result;
            if (this == other) {
                result = true;
            }
            else if (other instanceof Error) {
                Error error = (Error)other;
                // Two Errors are equal when their messages match, including when both are null.
                result = Intrinsics.areEqual(this.error, error.error);
            }
            else {
                result = false;
            }
            return result;
        }

        @Override
        public final int hashCode() {
            // A null message hashes to 0, which agrees with equals treating two null messages as
            // equal.
            return error == null ? 0 : error.hashCode();
        }
    }

    public static final class ItemError extends CartResult {

        public final String error;
        public final ItemDetail item;

        public ItemError() {
            this(null, null);
        }

        public ItemError(ItemDetail item, String error) {
            this.error = error;
            this.item = item;
        }

        @Override
        public final boolean equals(Object other) {
            boolean result;

            if (this == other) {
                result = true;
            }
            else if (other instanceof ItemError) {
                ItemError itemError = (ItemError)other;
                String error = itemError.error;

                // Both the message and the item must match, each compared null-safely.
                result = Intrinsics.areEqual(this.error, error) &&
                        Intrinsics.areEqual(item, itemError.item);
            }
            else {
                result = false;
            }

            return result;
        }

        @Override
        public final int hashCode() {
            String error = this.error;
            int hashCode = error == null ? 0 : error.hashCode();
            ItemDetail item = this.item;
            // The message hash is multiplied by 31 and the item hash is added, with null parts
            // counting as 0; an ItemError with both fields null hashes to 0.
            return hashCode * 31 + (item != null ? item.hashCode() : 0);
        }

        @Override
        public final String toString() {
            return "ItemError(error=" + error + ", item=" + item + ")";
        }
    }
}
