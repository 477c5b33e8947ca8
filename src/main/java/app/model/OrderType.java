/*
 * Describes one order type as read from JSON: its uuid, name, a message for when it is
 * unavailable, flags named taxable, isDelivery, useCoupons, allowScOrder, available and
 * allowServiceFee, and minimum and maximum amounts. A public selected flag can be set directly by
 * callers, and like every other field it takes part in equality and hashing. isOnDemandDelivery
 * identifies the type by comparing uuid with the literal onDemandDelivery, which is also uuid's
 * initial value.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class OrderType {
    @SerializedName("uuid")
    private String uuid = "onDemandDelivery";

    @SerializedName("name")
    private String name;

    @SerializedName("unavailableMessage")
    private String unavailableMessage;

    @SerializedName("taxable")
    private boolean taxable;

    @SerializedName("isDelivery")
    private boolean delivery;

    @SerializedName("useCoupons")
    private boolean useCoupons;

    @SerializedName("allowScOrder")
    private boolean allowScOrder;

    /**
     * A missing minAmount or maxAmount key leaves 0.0, which the constructor also sets, so zero
     * and absent look the same.
     */
    @SerializedName("minAmount")
    private double minAmount;

    @SerializedName("maxAmount")
    private double maxAmount;

    @SerializedName("available")
    private boolean available;

    @SerializedName("allowServiceFee")
    private boolean allowServiceFee;

    /**
     * Has no JSON annotation. Because it is part of equals and hashCode, flipping it while the
     * object sits in a HashSet or as a HashMap key leaves it stored under a stale hash.
     */
    public boolean selected;

    public final String toString() {
        String m = uuid;
        String n = name;
        String um = unavailableMessage;
        boolean t = taxable;
        boolean d = delivery;
        boolean u = useCoupons;
        boolean sc = allowScOrder;
        double min = minAmount;
        double max = maxAmount;
        boolean a = available;
        boolean as = allowServiceFee;
        boolean s = selected;

        return "OrderType(uuid=" + m + ", name=" + n + ", unavailableMessage=" + um +
                ", taxable=" + t + ", isDelivery=" + d + ", useCoupons=" + u +
                ", allowScOrder=" + sc + ", minAmount=" + min + ", maxAmount=" + max +
                ", available=" + a + ", allowServiceFee=" + as + ", selected=" + s + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrderType)) {
            return false;
        }
        OrderType orderType = (OrderType) obj;
        if (!Intrinsics.areEqual(this.uuid, orderType.uuid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, orderType.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.unavailableMessage, orderType.unavailableMessage)) {
            return false;
        }
        if (this.taxable != orderType.taxable) {
            return false;
        }
        if (this.delivery != orderType.delivery) {
            return false;
        }
        if (this.useCoupons != orderType.useCoupons) {
            return false;
        }
        if (this.allowScOrder != orderType.allowScOrder) {
            return false;
        }
        // Amounts go through Double.equals, so NaN matches NaN and 0.0 does not match -0.0.
        if (!Intrinsics.areEqual(Double.valueOf(this.minAmount), Double.valueOf(orderType.minAmount))) {
            return false;
        }
        if (!Intrinsics.areEqual(Double.valueOf(this.maxAmount), Double.valueOf(orderType.maxAmount))) {
            return false;
        }
        if (this.available != orderType.available) {
            return false;
        }
        if (this.allowServiceFee != orderType.allowServiceFee) {
            return false;
        }
        return this.selected == orderType.selected;
    }

    @Override
    public final int hashCode() {
        String uuid = this.uuid;
        int result = (uuid == null ? 0 : uuid.hashCode()) * 31;
        String name = this.name;
        result = (result + (name == null ? 0 : name.hashCode())) * 31;
        String unavailableMessage = this.unavailableMessage;
        result = (result + (unavailableMessage == null ? 0 : unavailableMessage.hashCode())) * 31;
        // Booleans add 1 or 0 and each step multiplies by 31. With every string null, every flag
        // false and both amounts 0.0 the result is 0; setting only selected makes it 1, and
        // setting only allowServiceFee makes it 31.
        result = (result + (this.taxable ? 1 : 0)) * 31;
        result = (result + (this.delivery ? 1 : 0)) * 31;
        result = (result + (this.useCoupons ? 1 : 0)) * 31;
        result = (result + (this.allowScOrder ? 1 : 0)) * 31;
        long minAmountBits = Double.doubleToLongBits(this.minAmount);
        long maxAmountBits = Double.doubleToLongBits(this.maxAmount);
        // Each amount's bits are folded high XOR low, the same value Double.hashCode returns.
        result = (result + (int) (minAmountBits ^ (minAmountBits >>> 32))) * 31;
        result = (result + (int) (maxAmountBits ^ (maxAmountBits >>> 32))) * 31;
        result = (result + (this.available ? 1 : 0)) * 31;
        result = (result + (this.allowServiceFee ? 1 : 0)) * 31;
        return result + (this.selected ? 1 : 0);
    }

    /**
     * Every flag starts true, both amounts 0.0, selected false and unavailableMessage null. uuid
     * keeps its field initializer, so new OrderType("x") is on-demand delivery with name x.
     */
    public OrderType(String name) {
        this.name = name;
        this.unavailableMessage = null;
        this.taxable = true;
        this.delivery = true;
        this.useCoupons = true;
        this.allowScOrder = true;
        this.minAmount = 0.0d;
        this.maxAmount = 0.0d;
        this.available = true;
        this.allowServiceFee = true;
        this.selected = false;
    }

    public final boolean isAllowScOrder() {
        return this.allowScOrder;
    }

    public final boolean isAllowServiceFee() {
        return this.allowServiceFee;
    }

    public final boolean isAvailable() {
        return this.available;
    }

    public final double getMaxAmount() {
        return this.maxAmount;
    }

    public final double getMinAmount() {
        return this.minAmount;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isTaxable() {
        return this.taxable;
    }

    public final String getUnavailableMessage() {
        return this.unavailableMessage;
    }

    public final boolean isUseCoupons() {
        return this.useCoupons;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final boolean isDelivery() {
        return this.delivery;
    }

    public final boolean isOnDemandDelivery() {
        // Uses an exact, case-sensitive string match; a null uuid gives false.
        return Intrinsics.areEqual(this.uuid, "onDemandDelivery");
    }
}
