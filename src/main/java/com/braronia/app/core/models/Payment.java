/*
 * Holds the outcome of one payment as parsed by Gson: amount, tax and tip as Long values, a result
 * and failure message, a last4 string, a timestamp and an id.
 */
package com.braronia.app.core.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class Payment {

    /**
     * Field names differ from JSON keys here: amount reads "payment_amount", createdAt reads
     * "created_at_hf" and uuid reads "payment_uuid". Renaming a field therefore leaves parsing
     * unchanged, but editing an annotation does not.
     */
    @SerializedName("payment_amount")
    private Long amount;

    @SerializedName("created_at_hf")
    private String createdAt;

    @SerializedName("failure_message")
    private String failureMessage;

    @SerializedName("last4")
    private String last4;

    @SerializedName("result")
    private String result;

    @SerializedName("tax_amount")
    private Long taxAmount;

    @SerializedName("tip_amount")
    private Long tipAmount;

    @SerializedName("payment_uuid")
    private String uuid;

    /**
     * The three amount fields start at 0, so they read non-null when the JSON omits them. The
     * string fields start null.
     */
    public Payment() {
        Long valueOf = 0L;
        this.amount = valueOf;
        this.taxAmount = valueOf;
        this.tipAmount = valueOf;
    }

    public final Long getAmount() {
        return amount;
    }

    public final String getCreatedAt() {
        return createdAt;
    }

    public final String getFailureMessage() {
        return failureMessage;
    }

    public final String getLast4() {
        return last4;
    }

    public final String getResult() {
        return result;
    }

    public final Long getTaxAmount() {
        return taxAmount;
    }

    public final Long getTipAmount() {
        return tipAmount;
    }

    public final String getUuid() {
        return uuid;
    }

    public final void setAmount(Long l) {
        amount = l;
    }

    public final void setCreatedAt(String str) {
        createdAt = str;
    }

    public final void setFailureMessage(String str) {
        failureMessage = str;
    }

    public final void setLast4(String str) {
        last4 = str;
    }

    public final void setResult(String str) {
        result = str;
    }

    public final void setTaxAmount(Long l) {
        taxAmount = l;
    }

    public final void setTipAmount(Long l) {
        tipAmount = l;
    }

    public final void setUuid(String str) {
        uuid = str;
    }
}
