/*
 * Holds one address identifier, read from and written to the JSON key address_id.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class AddressRef {
    @SerializedName("address_id")
    private String addressId;
}
