/*
 * Carries a saved card token, its value, type, cardholder name and expiry as five strings, mapped
 * to snake_case JSON keys and passed between Android components as a Parcel. writeToParcel and the
 * Parcel constructor move the fields in one fixed order, and CREATOR rebuilds instances through
 * that constructor.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardToken implements Parcelable {
    @Expose
    @SerializedName("saved_token")
    private String savedToken;
    @Expose
    @SerializedName("value")
    private String value;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("cardholder_name")
    private String cardholderName;
    @Expose
    @SerializedName("exp_date")
    private String expDate;

    /**
     * Reads the five strings in the same order writeToParcel writes them; adding or reordering a
     * field on one side without the other shifts every later value into the wrong field.
     */
    public CardToken(Parcel in) {
        this.savedToken = in.readString();
        this.value = in.readString();
        this.type = in.readString();
        this.cardholderName = in.readString();
        this.expDate = in.readString();
    }

    public CardToken() {}

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.savedToken);
        dest.writeString(this.value);
        dest.writeString(this.type);
        dest.writeString(this.cardholderName);
        dest.writeString(this.expDate);
    }

    public static final Parcelable.Creator<CardToken> CREATOR = new Parcelable.Creator<CardToken>() {
        public CardToken createFromParcel(Parcel in) {
            return new CardToken(in);
        }

        @Override
        public CardToken[] newArray(int size) {
            return new CardToken[size];
        }
    };
}
