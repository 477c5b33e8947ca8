/*
 * Loyalty program settings read from snake_case JSON keys and exposed through getters. The boolean
 * and int fields read as false and 0 when a key is missing, while the boxed Integer fields stay
 * null. Callers of the Integer getters must therefore handle null.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class LoyaltySettings {
    @SerializedName("earn_on_all_orders")
    private boolean earnOnAllOrders;
    @SerializedName("label")
    private String label;
    @SerializedName("max_points_per_order")
    private Integer maxPointsPerOrder;
    @SerializedName("min_amount_to_up")
    private Integer minAmountToUp;
    @SerializedName("min_points_to_order")
    private Integer minPointsToOrder;
    /**
     * nbPoints and perXUsd are primitive ints, so an absent "nb_points" or "per_x_usd" reads as 0
     * rather than null.
     */
    @SerializedName("nb_points")
    private int nbPoints;
    @SerializedName("per_x_usd")
    private int perXUsd;
    /**
     * A boxed Integer: getPercentToCover() returns null when "percent_to_cover" is missing, and
     * unboxing it without a check would throw.
     */
    @SerializedName("percent_to_cover")
    private Integer percentToCover;
    @SerializedName("expiry_after")
    private Integer expiryAfter;

    public final boolean isEarnOnAllOrders() {
        return earnOnAllOrders;
    }

    public final String getLabel() {
        return label;
    }

    public final Integer getMaxPointsPerOrder() {
        return maxPointsPerOrder;
    }

    public final Integer getMinAmountToUp() {
        return minAmountToUp;
    }

    public final Integer getMinPointsToOrder() {
        return minPointsToOrder;
    }

    public final int getNbPoints() {
        return nbPoints;
    }

    public final int getPerXUsd() {
        return perXUsd;
    }

    public final Integer getPercentToCover() {
        return percentToCover;
    }
}
