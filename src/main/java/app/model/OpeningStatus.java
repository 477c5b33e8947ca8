/*
 * Store opening state read from JSON: status, store time, time zone, current time, a message,
 * flags for accepting orders when closed and for scheduling, and pickup and delivery time tables.
 * Two public fields, scheduleDay and scheduleTime, carry no JSON annotation and are set from
 * outside. equals, hashCode and toString all cover the same eleven fields in the same order, so
 * two statuses are equal only when every field matches, the schedule fields included.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class OpeningStatus {

    @SerializedName("status")
    private String status;

    @SerializedName("storeTime")
    private String storeTime;

    /**
     * Maps a string key to a list of strings. Map equality compares keys and list contents in
     * order, so ["10:00","11:00"] and ["11:00","10:00"] under the same key make two statuses
     * unequal.
     */
    @SerializedName("pickupTime")
    private HashMap<String, ArrayList<String>> pickupTime;

    @SerializedName("timeZone")
    private String timeZone;

    @SerializedName("currentTime")
    private String currentTime;

    @SerializedName("deliveryTime")
    private HashMap<String, ArrayList<String>> deliveryTime;

    /**
     * A boxed Boolean, so an absent key leaves it null rather than false, and
     * getAcceptOrdersWhenClosed() can return null.
     */
    @SerializedName("acceptOrdersWhenClosed")
    private Boolean acceptOrdersWhenClosed;

    @SerializedName("message")
    private String message;

    @SerializedName("scheduleOrders")
    private Boolean scheduleOrders;

    public String scheduleDay;
    public String scheduleTime;


    @Override
    public String toString() {
        // Copies each field to a local before building the string. Null fields print as "null",
        // and the maps print through HashMap.toString, whose entry order is not fixed.
        final String status = this.status;
        final String storeTime = this.storeTime;
        final HashMap<String, ArrayList<String>> pickupTime = this.pickupTime;
        final String timeZone = this.timeZone;

        final String currentTime = this.currentTime;
        final HashMap<String, ArrayList<String>> deliveryTime = this.deliveryTime;
        final Boolean acceptOrdersWhenClosed = this.acceptOrdersWhenClosed;
        final String message = this.message;

        final Boolean scheduleOrders = this.scheduleOrders;
        final String scheduleDay = this.scheduleDay;
        final String scheduleTime = this.scheduleTime;


        return "OpeningStatus(status=" + status + ", storeTime=" + storeTime +
                ", pickupTime=" + pickupTime + ", timeZone=" + timeZone +
                ", currentTime=" + currentTime + ", deliveryTime=" + deliveryTime +
                ", acceptOrdersWhenClosed=" + acceptOrdersWhenClosed +
                ", message=" + message + ", scheduleOrders=" + scheduleOrders +
                ", scheduleDay=" + scheduleDay + ", scheduleTime=" + scheduleTime + ")";
    }


    public final Boolean getAcceptOrdersWhenClosed() {
        return acceptOrdersWhenClosed;
    }

    public final HashMap<String, ArrayList<String>> getDeliveryTime() {
        return deliveryTime;
    }

    public final HashMap<String, ArrayList<String>> getPickupTime() {
        return pickupTime;
    }

    public final String getStatus() {
        return status;
    }

    public final String getStoreTime() {
        return storeTime;

    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        // The instanceof test also rejects null, so equals(null) returns false.
        if (!(other instanceof OpeningStatus))
            return false;

        OpeningStatus that = (OpeningStatus)other;

        // Fields are compared one at a time and the first mismatch returns false.
        // Intrinsics.areEqual counts two nulls as a match.
        if (!Intrinsics.areEqual(status, that.status)) return false;
        if (!Intrinsics.areEqual(storeTime, that.storeTime)) return false;
        if (!Intrinsics.areEqual(pickupTime, that.pickupTime)) return false;
        if (!Intrinsics.areEqual(timeZone, that.timeZone)) return false;

        if (!Intrinsics.areEqual(currentTime, that.currentTime)) return false;
        if (!Intrinsics.areEqual(deliveryTime, that.deliveryTime)) return false;
        if (!Intrinsics.areEqual(acceptOrdersWhenClosed, that.acceptOrdersWhenClosed)) return false;
        if (!Intrinsics.areEqual(message, that.message)) return false;

        if (!Intrinsics.areEqual(scheduleOrders, that.scheduleOrders)) return false;
        if (!Intrinsics.areEqual(scheduleDay, that.scheduleDay)) return false;
        if (!Intrinsics.areEqual(scheduleTime, that.scheduleTime)) return false;
        return true;

    }


    @Override
    public int hashCode() {
        // A 31-based chain over the eleven fields in the same order equals uses, with nulls
        // counting as 0. Equal statuses therefore always hash alike, and reordering these lines
        // changes the hash values.
        var result = (status != null ? status.hashCode() : 0);
        result = (31 * result) + (storeTime != null ? storeTime.hashCode() : 0);
        result = (31 * result) + (pickupTime != null ? pickupTime.hashCode() : 0);
        result = (31 * result) + (timeZone != null ? timeZone.hashCode() : 0);

        result = (31 * result) + (currentTime != null ? currentTime.hashCode() : 0);
        result = (31 * result) + (deliveryTime != null ? deliveryTime.hashCode() : 0);
        result = (31 * result) + (acceptOrdersWhenClosed != null ? acceptOrdersWhenClosed.hashCode() : 0);
        result = (31 * result) + (message != null ? message.hashCode() : 0);

        result = (31 * result) + (scheduleOrders != null ? scheduleOrders.hashCode() : 0);
        result = (31 * result) + (scheduleDay != null ? scheduleDay.hashCode() : 0);
        result = (31 * result) + (scheduleTime != null ? scheduleTime.hashCode() : 0);
        return result;
    }
}
