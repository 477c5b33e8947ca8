/*
 * Models a card with Gson JSON names: holder name, full number, expiry, cvv, billing address,
 * first six and last four digits, and brand, all as strings. It is Parcelable. It writes fourteen
 * strings in a fixed order, and CloverCardCreator reads them back through the constructor, whose
 * parameter order matches the write order rather than the field order. toString prints expiry,
 * zip, digit fragments and brand, masks cvv, and leaves out name, number and street address.
 */
package app.card;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public final class CloverCard implements Parcelable {
    @SerializedName("name") private String name;
    /**
     * This is the full card number as given, and toString never prints it.
     */
    @SerializedName("number") private String number;
    @SerializedName("exp_year") private String expYear;
    @SerializedName("exp_month") private String expMonth;
    @SerializedName("address_zip") private String addressZip;
    @SerializedName("address_line1") private String addressLine1;
    @SerializedName("address_line2") private String addressLine2;
    @SerializedName("address_city") private String addressCity;
    @SerializedName("address_state") private String addressState;
    @SerializedName("address_country") private String addressCountry;
    /**
     * toString shows only *** in place of this value when it is set.
     */
    @SerializedName("cvv") private String cvv;
    @SerializedName("last4") private String last4;
    @SerializedName("first6") private String first6;
    @SerializedName("brand") private String brand;

    /**
     * Sets every field to null, and gives Gson a no-argument constructor to fill from JSON.
     */
    public CloverCard() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Parameters follow the Parcel order, not the field order: cvv, last4 and first6 come before
     * the address lines, so positional callers must match this sequence exactly.
     */
    public CloverCard(String name,
                      String number,
                      String expYear,
                      String expMonth,
                      String addressZip,
                      String cvv,
                      String last4,
                      String first6,
                      String addressLine1,
                      String addressLine2,
                      String addressCity,
                      String addressState,
                      String addressCountry,
                      String brand) {
        this.name = name;
        this.number = number;
        this.expYear = expYear;
        this.expMonth = expMonth;
        this.addressZip = addressZip;
        this.cvv = cvv;
        this.last4 = last4;
        this.first6 = first6;
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.addressCity = addressCity;
        this.addressState = addressState;
        this.addressCountry = addressCountry;
        this.brand = brand;
    }

    public static final Creator<CloverCard> CREATOR = new CloverCardCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(number);
        out.writeString(expYear);
        out.writeString(expMonth);
        out.writeString(addressZip);
        out.writeString(cvv);
        out.writeString(last4);
        out.writeString(first6);
        out.writeString(addressLine1);
        out.writeString(addressLine2);
        out.writeString(addressCity);
        out.writeString(addressState);
        out.writeString(addressCountry);
        out.writeString(brand);
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CloverCard{");
        sb.append(", expYear").append("='").append(expYear).append("'");
        sb.append(", expMonth").append("='").append(expMonth).append("'");
        // Masks the cvv: a set value shows as ***, while a null one still prints as null so that
        // absence stays visible.
        sb.append(", cvv").append("='").append(cvv == null ? null : "***").append("'");
        sb.append(", zip").append("='").append(addressZip).append("'");
        sb.append(", last4").append("='").append(last4).append("'");
        sb.append(", first6").append("='").append(first6).append("'");
        sb.append(", brand").append("='").append(brand).append("'");
        sb.append("}");
        return(sb.toString());
    }

    public static final class CloverCardCreator implements Creator<CloverCard> {
        @SuppressWarnings("deprecation")
        @Override
        public CloverCard createFromParcel(Parcel parcel) {
            // The fourteen reads map one to one onto the constructor parameters, matching
            // writeToParcel; for example, the sixth string read is cvv and the seventh is last4.
            return new CloverCard(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString());
        }

        @Override
        public CloverCard[] newArray(int size) {
            return new CloverCard[size];
        }
    }

    /**
     * SavedCardFactory uses this brand as the saved card's cardType.
     */
    public String getBrand() {
        return brand;
    }

    /**
     * Returns the raw string; SavedCardFactory puts it before the expiry year, so 07 and 2027 give
     * 072027.
     */
    public String getExpMonth() {
        return expMonth;
    }

    public String getExpYear() {
        return expYear;
    }

    public String getFirst6() {
        return first6;
    }

    public String getLast4() {
        return last4;
    }

    public String getNumber() {
        return number;
    }

    public String getAddressZip() {
        return addressZip;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public void setExpMonth(String expMonth) {
        this.expMonth = expMonth;
    }

    public void setExpYear(String expYear) {
        this.expYear = expYear;
    }

    public void setFirst6(String first6) {
        this.first6 = first6;
    }

    public void setLast4(String last4) {
        this.last4 = last4;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * This sets the zip that SavedCardFactory copies into a SavedCard.
     */
    public void setAddressZip(String addressZip) {
        this.addressZip = addressZip;
    }
}
