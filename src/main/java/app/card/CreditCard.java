/*
 * Models a card in a second Gson shape, holding a cardEncrypted string instead of a full number
 * and keeping expiry month and year as ints. It is Parcelable and writes its nine fields in the
 * constructor's parameter order, so CreditCardCreator can read them straight back. Its toString
 * masks cardEncrypted and cvv.
 */
package app.card;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public final class CreditCard implements Parcelable {
    @SerializedName("holder") private String cardHolder;
    @SerializedName("first6") private String first6;
    @SerializedName("last4") private String last4;
    @SerializedName("cardEncrypted") private String cardEncrypted;
    /**
     * These ints stay 0 when the JSON omits them, so 0 rather than null marks a missing expiry.
     */
    @SerializedName("expYear") private int expYear;
    @SerializedName("expMonth") private int expMonth;
    @SerializedName("zip") private String zip;
    @SerializedName("cvv") private String cvv;
    @SerializedName("brand") private String brand;

    /**
     * Leaves the strings null and both expiry ints 0.
     */
    public CreditCard() {
        this(null, null, 0, null, null, 0, null, null, null);
    }

    /**
     * Parameter order mirrors writeToParcel, not the field list, with the two ints in positions
     * three and six.
     */
    public CreditCard(String cardHolder,
                      String first6,
                      int expYear,
                      String cardEncrypted,
                      String last4,
                      int expMonth,
                      String zip,
                      String cvv,
                      String brand) {
        this.cardHolder = cardHolder;
        this.first6 = first6;
        this.expYear = expYear;
        this.cardEncrypted = cardEncrypted;
        this.last4 = last4;
        this.expMonth = expMonth;
        this.zip = zip;
        this.cvv = cvv;
        this.brand = brand;
    }

    public static final Creator<CreditCard> CREATOR = new CreditCardCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(cardHolder);
        out.writeString(first6);
        // The expiry ints go through writeInt, so the reader must call readInt at the same two
        // positions, or every later string shifts.
        out.writeInt(expYear);
        out.writeString(cardEncrypted);
        out.writeString(last4);
        out.writeInt(expMonth);
        out.writeString(zip);
        out.writeString(cvv);
        out.writeString(brand);
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CreditCard{");
        // The label reads cardNumber; the value of cardEncrypted is masked.
        sb.append("cardNumber").append("='").append(cardEncrypted == null ? null : "****").append("'");
        sb.append(", first6").append("='").append(first6).append("'");
        sb.append(", last4").append("='").append(last4).append("'");
        sb.append(", expYear").append("='").append(expYear).append("'");
        sb.append(", expMonth").append("='").append(expMonth).append("'");
        // A set cvv prints as *** and a null one as null; the expiry ints print as numbers, such
        // as 0 when unset.
        sb.append(", cvv").append("='").append(cvv == null ? null : "***").append("'");
        sb.append(", zip").append("='").append(zip).append("'");
        sb.append("}");
        return(sb.toString());
    }

    public static final class CreditCardCreator implements Creator<CreditCard> {
        @SuppressWarnings("deprecation")
        @Override
        public CreditCard createFromParcel(Parcel parcel) {
            // Reads string, string, int, string, string, int, then three strings, matching the
            // write order exactly.
            return new CreditCard(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString());
        }

        @Override
        public CreditCard[] newArray(int size) {
            return new CreditCard[size];
        }
    }
}
