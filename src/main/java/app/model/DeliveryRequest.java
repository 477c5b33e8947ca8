/*
 * Request body holding a drop-off address, an order value as a long and a delivery time string. It
 * is filled through setters and serialized to snake_case keys.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import com.braronia.app.core.models.EstimateAddress;

import kotlin.jvm.internal.Intrinsics;

public final class DeliveryRequest {
    @SerializedName("dropoff_address")
    private EstimateAddress dropoffAddress;

    @SerializedName("order_value")
    private long orderValue;

    /**
     * Starts as an empty string; setDeliveryTime throws on null rather than storing it.
     */
    @SerializedName("delivery_time")
    private String deliveryTime = "";

    public final void setDeliveryTime(String deliveryTime) {
        Intrinsics.checkNotNullParameter(deliveryTime, "<set-?>");
        this.deliveryTime = deliveryTime;
    }

    public final String getDeliveryTime() {
        return this.deliveryTime;
    }

    public final void setDropoffAddress(EstimateAddress estimateAddress) {
        this.dropoffAddress = estimateAddress;
    }

    public final void setOrderValue(long orderValue) {
        this.orderValue = orderValue;
    }
}
