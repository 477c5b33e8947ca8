/*
 * Read-only coupon model filled from JSON, with its code, name, type, status, value, minimum and
 * maximum amounts, used flag and expiration date held in plain fields behind getters. The amounts
 * and value are primitive longs, so a missing key leaves them at 0 rather than null.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class Coupon {
    @SerializedName("code")
    private String code;
    @SerializedName("maxAmount")
    private long maxAmount;
    @SerializedName("minAmount")
    private long minAmount;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;
    @SerializedName("status")
    private String status;
    @SerializedName("value")
    private long value;
    @SerializedName("used")
    private boolean used;
    @SerializedName("expirationDate")
    private String expirationDate;
    /**
     * Defaults to true. When Gson builds the coupon through its implicit no-arg constructor and
     * the JSON has no "isEnabled" key, isEnabled() still returns true.
     */
    @SerializedName("isEnabled")
    private boolean isEnabled = true;

    /**
     * Public and unannotated. isEnabled() reads only isEnabled and never this field, so setting it
     * does not change that getter's result.
     */
    public boolean enabledOverride;

    @Override
    public String toString() {
        return "name " + this.name + " code " + this.code + " status " + this.status
                + " type " + this.type + " value " + this.value + " minAmount " + this.minAmount;
    }

    public final String getCode() {
        return code;
    }

    public final boolean isEnabled() {
        return isEnabled;
    }

    public final String getExpirationDate() {
        return expirationDate;
    }

    public final long getMaxAmount() {
        return maxAmount;
    }

    public final long getMinAmount() {
        return minAmount;
    }

    public final String getName() {
        return name;
    }

    public final String getType() {
        return type;
    }

    public final boolean isUsed() {
        return used;
    }

    public final long getValue() {
        return value;
    }

}
