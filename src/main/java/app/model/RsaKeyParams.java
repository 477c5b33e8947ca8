/*
 * Holds the modulus, exponent, id and prefix strings read from the matching JSON keys.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class RsaKeyParams{

    @SerializedName("modulus")
    private String modulus;

    @SerializedName("exponent")
    private String exponent;

    @SerializedName("id")
    private String id;

    @SerializedName("prefix")
    private String prefix;
}
