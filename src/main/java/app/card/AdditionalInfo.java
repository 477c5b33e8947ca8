/*
 * Gson-mapped card extras: a purchase-card flag that defaults to false, and a zip.
 */
package app.card;

import com.google.gson.annotations.SerializedName;

public final class AdditionalInfo {
    @SerializedName("isPurchaseCard") private Boolean purchaseCard = false;
    @SerializedName("zip") private String zip;
}
