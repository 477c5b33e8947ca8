/*
 * Holds the outcome of a transaction as read from JSON: a uuid, result text, amount and tax amount
 * as longs, and a void reason. The class has no methods.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionResult {
    @Expose
    @SerializedName("uuid")
    private String uuid;
    @Expose
    @SerializedName("result")
    private String result;
    @Expose
    @SerializedName("amount")
    private long amount;
    @Expose
    @SerializedName("tax_amount")
    private long taxAmount;
    @Expose
    @SerializedName("void_reason")
    private String voidReason;
}
