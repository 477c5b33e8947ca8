/*
 * Promotion discount read from snake_case JSON, whose numeric strings for "get" and
 * "discount_type" are turned into ints on demand. equals and hashCode rest only on uuid, active,
 * eligible and updatedAt. Two discounts with different amounts but the same four values compare
 * equal.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

public final class PromoDiscount {
    /**
     * Starts as the empty string, so when Gson builds the object through the no-arg constructor
     * and "uuid" is absent, equals still compares a non-null id.
     */
    @SerializedName("uuid")
    private String uuid = "";
    @SerializedName("type")
    private String type;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("is_active")
    private boolean active;
    @SerializedName("discount_amount")
    private Long discountAmount;
    @SerializedName("discount_type")
    private String discountType;
    @SerializedName("discount_max_amount")
    private Long discountMaxAmount;
    @SerializedName("eligible")
    private Boolean eligible;
    @SerializedName("get")
    private String getValue;
    @SerializedName("free_item")
    private String freeItem;
    @SerializedName("nb_points")
    private Integer nbPoints;


    public final String getFreeItem() {
        return freeItem;
    }

    public final Long getDiscountAmount() {
        return discountAmount;
    }

    public final Long getDiscountMaxAmount() {
        return discountMaxAmount;
    }

    public final boolean isActive() {
        return active;
    }

    @Override
    public boolean equals(Object other) {
        // instanceof also rules out null, so equals(null) is false without a separate check.
        // Intrinsics.areEqual treats two null eligible or updatedAt values as a match.
        if(other instanceof PromoDiscount && Intrinsics.areEqual(((PromoDiscount) other).uuid, this.uuid)
                && ((PromoDiscount) other).active == this.active
                && Intrinsics.areEqual(((PromoDiscount) other).eligible, this.eligible)
                && Intrinsics.areEqual(((PromoDiscount) other).updatedAt, this.updatedAt)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, which keeps equal objects on equal
        // hashes.
        return Objects.hash(uuid, active, eligible, updatedAt);
    }

    public final int parseGetValue() {
        try {
            var text = this.getValue;
            if (text != null) {
                // Integer.valueOf parses a decimal string and the result is unboxed. "3" gives 3,
                // while "3.5" or " 3" throws NumberFormatException and lands in the catch.
                return Integer.valueOf(text);
            }
            // A missing "get" value yields 0, the same result as a value that fails to parse, so
            // callers cannot tell the two apart.
            return 0;
        } catch (Exception throwable) {
            Logger.d(throwable, "Failed to parse get value: " + this.getValue);
            return 0;
        }
    }

    public final String getType() {
        return type;
    }

    /**
     * Follows the same rules as parseGetValue: null gives 0, "2" gives 2, and unparsable text is
     * passed to Logger.d and gives 0.
     */
    public final int parseDiscountType() {
        try {
            var discountTypeStr = discountType;
            if (discountTypeStr != null) {
                return Integer.valueOf(discountTypeStr);
            }
            return 0;
        } catch (Exception throwable) {
            Logger.d(throwable, "Failed to parse discount_type value: " + this.discountType);
            return 0;
        }
    }

    public final String getUuid() {
        return uuid;
    }

    public final Boolean getEligible() {
        return eligible;
    }

    public final Integer getNbPoints() {
        return nbPoints;
    }

    /**
     * The declared order fixes the ordinals points=0, percentage=1, amount=2. Reordering the
     * constants changes ordinal() and values().
     */
    public enum PromoDiscountType {
        points, percentage, amount;

    }
}
