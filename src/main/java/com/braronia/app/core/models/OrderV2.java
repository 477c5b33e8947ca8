/*
 * Represents an order summary parsed by Gson, with amounts held as Long values, status and type
 * labels, customer and delivery details, timestamps and a uuid. Each field maps to a JSON key, and
 * the public string constants repeat those keys. The constructor gives the uuid, the tax-removed
 * flag and every amount a non-null default, so callers can read them before any value is set.
 * equals and hashCode rest on uuid plus updatedAt and ignore all other fields, so two snapshots of
 * one order are equal only when their update stamps match.
 */
package com.braronia.app.core.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public class OrderV2 {
    public static final Companion Companion = new Companion(null);

    /**
     * This and the other money fields are Long, holding whatever number the JSON carries, and the
     * constructor sets each to 0.
     */
    @SerializedName("amount")
    private Long amount;

    @SerializedName("channel")
    private String channel;

    @SerializedName("created_at")
    private String createdAt;

    /**
     * A second creation-time string, taken as-is from the "created_at_hf" key and kept apart from
     * createdAt.
     */
    @SerializedName("created_at_hf")
    private String createdAtHf;

    @SerializedName("customer_name")
    private String customerName;

    @SerializedName("delivery_fee")
    private Long deliveryFee;

    @SerializedName("delivery_name")
    private String deliveryName;

    private String locationId;

    @SerializedName("note")
    private String note;

    @SerializedName("order_type_label")
    private String orderTypeLabel;

    @SerializedName("ordertype")
    private String ordertype;

    @SerializedName("original_payment_method")
    private String originalPaymentMethod;

    @SerializedName("payment_method")
    private String paymentMethod;

    @SerializedName("payment_status")
    private String paymentStatus;

    /**
     * An Integer count that the constructor sets to 0.
     */
    @SerializedName("points_used")
    private Integer pointsUsed;

    /**
     * Kept as the raw String from "is_printed"; nothing here converts it to a boolean.
     */
    @SerializedName("is_printed")
    private String printed;

    @SerializedName("refunded_amount")
    private Long refundedAmount;

    @SerializedName("scheduled_time")
    private String scheduledTime;

    @SerializedName("service_fee")
    private Long serviceFee;

    @SerializedName("service_fee_name")
    private String serviceFeeName;

    @SerializedName("special_instructions")
    private String specialInstructions;

    @SerializedName("tax_amount")
    private Long taxAmount;

    /**
     * Boxed and defaulting to false, so an explicit JSON null replaces that default with null.
     */
    @SerializedName("is_tax_removed")
    private Boolean taxRemoved;

    @SerializedName("tip_amount")
    private Long tipAmount;

    @SerializedName("title")
    private String title;

    @SerializedName("updated_at")
    private String updatedAt;

    @SerializedName("uuid")
    private String uuid;

    public static final String UUID = "uuid";
    public static final String TAX_REMOVED = "is_tax_removed";
    public static final String TIP_AMOUNT = "tip_amount";
    public static final String TAX_AMOUNT = "tax_amount";
    public static final String SERVICE_FEE = "service_fee";
    public static final String DELIVERY_FEE = "delivery_fee";
    public static final String REFUNDED_AMOUNT = "refunded_amount";
    public static final String POINT_USED = "points_used";
    public static final String AMOUNT = "amount";
    public static final String CREATED_AT = "created_at";
    public static final String NOTE = "note";
    public static final String CHANNEL = "channel";
    public static final String LOCATION_UUID = "location_uuid";
    public static final String ORIGINAL_PAYMENT_METHOD = "original_payment_method";
    public static final String PAYMENT_METHOD = "payment_method";
    public static final String PAYMENT_STATUS = "payment_status";
    public static final String ORDER_TYPE = "ordertype";
    public static final String ORDER_TYPE_LABEL = "order_type_label";
    public static final String CUSTOMER_NAME = "customer_name";
    public static final String TITLE = "title";
    public static final String SERVICE_FEE_NAME = "service_fee_name";
    public static final String DELIVERY_NAME = "delivery_name";
    public static final String SPECIAL_INSTRUCTIONS = "special_instructions";
    public static final String SCHEDULED_TIME = "scheduled_time";
    public static final String CREATED_AT_HF = "created_at_hf";
    public static final String IS_PRINTED = "is_printed";
    public static final String UPDATED_AT = "updated_at";

    public static final class Companion  {
        private Companion() {}
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * A single boxed 0L is shared by all six amount fields; Long is immutable, so setting one
     * field later does not touch the others. Gson builds instances through this constructor, so
     * keys missing from the JSON keep these defaults. Text fields other than uuid stay null.
     */
    public OrderV2() {
        Long valueOf = 0L;
        String emptyStr = "";
        this.uuid = emptyStr;
        this.taxRemoved = false;
        this.amount = valueOf;
        this.tipAmount = valueOf;
        this.taxAmount = valueOf;
        this.deliveryFee = valueOf;
        this.serviceFee = valueOf;
        this.refundedAmount = valueOf;
        this.pointsUsed = 0;
    }

    /**
     * Two orders are equal when both uuid and updatedAt match, and Intrinsics.areEqual counts null
     * as equal to null. For example, two copies with uuid "a" and the same updatedAt but different
     * payment_status are equal, while a newer updatedAt makes them differ.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof OrderV2)) {
            return false;
        }
        OrderV2 orderV2 = (OrderV2) other;
        if (!Intrinsics.areEqual(orderV2.uuid, this.uuid)) {
            return false;
        }
        return Intrinsics.areEqual(orderV2.updatedAt, this.updatedAt);
    }

    /**
     * Combines the same two fields as equals: hash(uuid) * 31 + hash(updatedAt), with 0 standing
     * in for a null. A null uuid and a null updatedAt together give 0.
     */
    @Override
    public int hashCode() {
        int result = this.uuid != null ? this.uuid.hashCode() : 0;
        return (result * 31) + (this.updatedAt != null ? this.updatedAt.hashCode() : 0);
    }

    /**
     * Returns the boxed value, which is non-null unless it was set or parsed as null.
     */
    public final Long getAmount() {
        return this.amount;
    }

    public final String getChannel() {
        return this.channel;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final String getCreatedAtHf() {
        return this.createdAtHf;
    }

    public final String getCustomerName() {
        return this.customerName;
    }

    public final Long getDeliveryFee() {
        return this.deliveryFee;
    }

    public final String getDeliveryName() {
        return this.deliveryName;
    }

    public final String getLocationId() {
        return this.locationId;
    }

    public final String getNote() {
        return this.note;
    }

    public final String getOrderTypeLabel() {
        return this.orderTypeLabel;
    }

    public final String getOrdertype() {
        return this.ordertype;
    }

    public final String getOriginalPaymentMethod() {
        return this.originalPaymentMethod;
    }

    public final String getPaymentMethod() {
        return this.paymentMethod;
    }

    public final String getPaymentStatus() {
        return this.paymentStatus;
    }

    public final Integer getPointsUsed() {
        return this.pointsUsed;
    }

    public final String getPrinted() {
        return this.printed;
    }

    public final Long getRefundedAmount() {
        return this.refundedAmount;
    }

    public final String getScheduledTime() {
        return this.scheduledTime;
    }

    public final Long getServiceFee() {
        return this.serviceFee;
    }

    public final String getServiceFeeName() {
        return this.serviceFeeName;
    }

    public final String getSpecialInstructions() {
        return this.specialInstructions;
    }

    public final Long getTaxAmount() {
        return this.taxAmount;
    }

    public final Boolean getTaxRemoved() {
        return this.taxRemoved;
    }

    public final Long getTipAmount() {
        return this.tipAmount;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUpdatedAt() {
        return this.updatedAt;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final void setAmount(Long l) {
        this.amount = l;
    }

    public final void setChannel(String str) {
        this.channel = str;
    }

    public final void setCreatedAt(String str) {
        this.createdAt = str;
    }

    public final void setCreatedAtHf(String str) {
        this.createdAtHf = str;
    }

    public final void setCustomerName(String str) {
        this.customerName = str;
    }

    public final void setDeliveryFee(Long l) {
        this.deliveryFee = l;
    }

    public final void setDeliveryName(String str) {
        this.deliveryName = str;
    }

    public final void setLocationId(String str) {
        this.locationId = str;
    }

    public final void setNote(String str) {
        this.note = str;
    }

    public final void setOrderTypeLabel(String str) {
        this.orderTypeLabel = str;
    }

    public final void setOrdertype(String str) {
        this.ordertype = str;
    }

    public final void setOriginalPaymentMethod(String str) {
        this.originalPaymentMethod = str;
    }

    public final void setPaymentMethod(String str) {
        this.paymentMethod = str;
    }

    public final void setPaymentStatus(String str) {
        this.paymentStatus = str;
    }

    public final void setPointsUsed(Integer num) {
        this.pointsUsed = num;
    }

    public final void setPrinted(String str) {
        this.printed = str;
    }

    public final void setRefundedAmount(Long l) {
        this.refundedAmount = l;
    }

    public final void setScheduledTime(String str) {
        this.scheduledTime = str;
    }

    public final void setServiceFee(Long l) {
        this.serviceFee = l;
    }

    public final void setServiceFeeName(String str) {
        this.serviceFeeName = str;
    }

    public final void setSpecialInstructions(String str) {
        this.specialInstructions = str;
    }

    public final void setTaxAmount(Long l) {
        this.taxAmount = l;
    }

    public final void setTaxRemoved(Boolean bool) {
        this.taxRemoved = bool;
    }

    public final void setTipAmount(Long l) {
        this.tipAmount = l;
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    /**
     * updatedAt takes part in equals and hashCode, so changing it on an order held in a HashSet,
     * or used as a HashMap key, leaves that order filed under its old hash.
     */
    public final void setUpdatedAt(String str) {
        this.updatedAt = str;
    }

    /**
     * This is the only setter here that rejects null: checkNotNullParameter throws and uuid keeps
     * its previous value.
     */
    public final void setUuid(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.uuid = str;
    }
}
