/*
 * Reward definition read from snake_case JSON: calculation method, active flag, order channels,
 * fixed-point and USD purchase values, update time, uuid and type. The purchase values are boxed
 * Integers, so their getters return null when the keys are absent.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class Reward {

    @SerializedName("calc_method")
    private String calcMethod;
    @SerializedName("is_active")
    private boolean active;
    @SerializedName("order_source")
    private OrderSource orderSource;
    @SerializedName("purchase_fixed_points")
    private Integer purchaseFixedPoints;
    @SerializedName("purchase_usd_value")
    private Integer purchaseUsdValue;
    @SerializedName("updated_at")
    private String updatedAt;
    /**
     * uuid and type start as empty strings. When Gson builds the object through the no-arg
     * constructor and the key is absent, getType() returns "" rather than null.
     */
    @SerializedName("uuid")
    private String uuid = "";
    @SerializedName("type")
    private String type = "";


    public final String getCalcMethod() {
        return calcMethod;
    }

    public final OrderSource getOrderSource() {
        return orderSource;
    }

    public final Integer getPurchaseFixedPoints() {
        return purchaseFixedPoints;
    }

    public final Integer getPurchaseUsdValue() {
        return purchaseUsdValue;
    }

    public final String getType() {
        return type;
    }

    public final boolean isActive() {
        return active;
    }

}
