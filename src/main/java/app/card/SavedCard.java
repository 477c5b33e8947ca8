/*
 * Represents a stored card reference: a token, card digits, an expiry string, zip and type. It
 * also holds an id, merchant fields, an optional AdditionalInfo, and three public fields without
 * JSON names. SavedCardFactory builds one from a CardResponse by copying values from its nested
 * CloverCard. Equality and hashing rest on the same six card fields, so two instances with
 * different id, merchant or label values can still be equal.
 */
package app.card;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class SavedCard {
    @SerializedName("token") private String token;
    @SerializedName("first6") private String first6;
    @SerializedName("last4") private String last4;
    @SerializedName("expirationDate") private String expirationDate;
    @SerializedName("address_zip") private String zip;
    @SerializedName("cardType") private String cardType;
    /**
     * Starts as an empty string rather than null, and setId is marked NonNull to keep it non-null.
     */
    @SerializedName("id") private String id = "";
    @SerializedName("merchant_uuid") private String merchantUuid;
    @SerializedName("merchant_pub_key") private String merchantPubKey;
    @SerializedName("additionalInfo") private AdditionalInfo additionalInfo;
    /**
     * With no SerializedName, Gson maps label and selected under their own field names.
     */
    public String label;
    public boolean selected;
    /** The user_uuid column: the stored user the card belongs to. */
    public String userId;

    public static final class SavedCardFactory {

        /**
         * Throws NullPointerException when the response is null or carries no card. Token, digits,
         * type, expiry and zip are copied; id, merchant fields, additionalInfo, label and selected
         * keep their defaults.
         */
        public static SavedCard fromCardResponse(CardResponse cardResponse) {
            CloverCard cloverCard = cardResponse.getCard();

            Objects.requireNonNull(cloverCard);

            SavedCard savedCard = new SavedCard();
            savedCard.setCardType(cloverCard.getBrand());
            savedCard.setFirst6(cloverCard.getFirst6());
            savedCard.setLast4(cloverCard.getLast4());
            // month and year are joined without a separator
            savedCard.setExpirationDate(cloverCard.getExpMonth() + cloverCard.getExpYear());
            savedCard.setZip(cloverCard.getAddressZip());
            // The token comes from the response id, not from the card.
            savedCard.setToken(cardResponse.getCardId());
            return savedCard;
        }
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof also rejects null, so equals(null) returns false.
        if (!(obj instanceof SavedCard))
            return false;

        SavedCard savedCard = (SavedCard) obj;

        // Compares only token, first6, last4, cardType, expirationDate and zip, null-safely, so a
        // card with the same values but a different id or merchantUuid counts as equal.
        return Objects.equals(savedCard.token, this.token) &&
                Objects.equals(savedCard.first6, this.first6) &&
                Objects.equals(savedCard.last4, this.last4) &&
                Objects.equals(this.cardType, savedCard.cardType) &&
                Objects.equals(this.expirationDate, savedCard.expirationDate) &&
                Objects.equals(this.zip, savedCard.zip);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal cards always produce the same
        // hash.
        return Objects.hash(token, first6, last4, cardType, expirationDate, zip);
    }

    public String getCardType() {
        return cardType;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public AdditionalInfo getAdditionalInfo() {
        return additionalInfo;
    }

    public String getFirst6() {
        return first6;
    }

    public String getId() {
        return id;
    }

    public String getLast4() {
        return last4;
    }

    public String getMerchantUuid() {
        return merchantUuid;
    }

    public String getMerchantPubKey() {
        return merchantPubKey;
    }

    public String getToken() {
        return token;
    }

    public String getZip() {
        return zip;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setAdditionalInfo(AdditionalInfo additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setFirst6(String first6) {
        this.first6 = first6;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public void setLast4(String last4) {
        this.last4 = last4;
    }

    public void setMerchantUuid(String merchantUuid) {
        this.merchantUuid = merchantUuid;
    }

    public void setMerchantPubKey(String merchantPubKey) {
        this.merchantPubKey = merchantPubKey;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints the token and card fields; cardType, ids and merchant data are not shown.
        StringBuilder sb = new StringBuilder();
        sb.append("SavedCard{");
        sb.append("token").append("='").append(token).append("'");
        sb.append(", first6").append("='").append(first6).append("'");
        sb.append(", last4").append("='").append(last4).append("'");
        sb.append(", expiration").append("='").append(expirationDate).append("'");
        sb.append(", zip").append("='").append(zip).append("'");
        sb.append("}");
        return(sb.toString());
    }
}
