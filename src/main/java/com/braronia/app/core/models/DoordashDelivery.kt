/*
 * Holds one delivery record that Gson fills from JSON, with every field nullable and left null
 * when absent. The raw status and dasher_status strings are parsed into the nested enums on every
 * read, falling back to undefined for null or unmatched text. status() turns the parsed order
 * status into display text, and dasherStatus() prefers the server's message over a summary of both
 * parsed values.
 */
package com.braronia.app.core.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import logging.Logger

/**
 * Keeps the class and its members through code shrinking, since Gson reads and writes these fields
 * by reflection.
 */
@Keep
data class DoordashDelivery(
    @SerializedName("external_id") var externalId: Int? = null,
    @SerializedName("uuid") var uuid: String? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("dasher_status") var dasherStatus: String? = null,

    @SerializedName("fee") var fee: Long? = null,
    @SerializedName("tip") var tip: Long? = null,
    @SerializedName("pickup_time") var pickupTime: String? = null,
    @SerializedName("delivery_time") var deliveryTime: String? = null,
    @SerializedName("status_message") var statusMessage: String? = null,
    @SerializedName("dropoff_instructions") var dropoffInstructions: String? = null,
    @SerializedName("delivery_tracking_url") var deliveryTrackingUrl: String? = null,

    @SerializedName("dasher") var dasher: Dasher? = null,
    @SerializedName("clover_order") var cloverOrder: String? = null,
    @SerializedName("created_at") var createdAt: String? = null
) {

    /**
     * valueOf matches constant names exactly against the raw text, so renaming a constant stops
     * that value parsing; undefined is also the fallback.
     */
    enum class DasherStatus {
        unassigned,
        arrived_at_consumer,
        dropped_off,
        accepted,
        arrived_at_store,
        picked_up,
        pending_return,
        arrived_at_return,
        could_not_deliver,
        dropped_off_return,
        undefined
    }

    enum class Status {
        scheduled,
        delivered,
        assigned,
        picked_up,
        cancelled,
        could_not_deliver,
        returned,
        pending_return,
        undefined
    }

    // Falls back to a summary of both parsed statuses when no message is set
    fun dasherStatus() =
        statusMessage ?: "Order Status ${enumStatus.name}, Dasher Status ${enumDasherStatus.name}"

    /**
     * Recomputed on each read without caching; for example "PICKED_UP" fails the case-sensitive
     * valueOf, is logged, and yields undefined.
     */
    val enumDasherStatus: DasherStatus
        get() = try {
            if (dasherStatus != null) {
                // The !! is needed because a mutable var cannot be smart-cast after the null
                // check.
                DasherStatus.valueOf(dasherStatus!!)
            } else {
                DasherStatus.undefined
            }
        } catch (e: Exception) {
            Logger.d(e, "Failed to parse dasher status $dasherStatus")
            DasherStatus.undefined
        }

    /**
     * Same parsing rules as enumDasherStatus, applied to the order status text.
     */
    val enumStatus: Status
        get() = try {
            if (status != null) {
                Status.valueOf(status!!)
            } else {
                Status.undefined
            }
        } catch (e: Exception) {
            Logger.d(e, "Failed to parse status $status")
            Status.undefined
        }

    fun status(): String {
        // The when has no else branch, so adding a Status constant fails to compile until it gets
        // text here.
        return when (enumStatus) {
            Status.scheduled -> "Order In Preparation"
            Status.assigned -> "Picking Up Your Order"
            Status.picked_up -> "On The Route To You"
            Status.delivered -> "Delivered"
            Status.cancelled -> "Canceled"
            Status.could_not_deliver -> "Could Not Deliver"
            Status.returned -> "Returned"
            Status.pending_return -> "Pending Return"
            Status.undefined -> "Couldn't get the current status"
        }
    }
}
