/*
 * Models a delivery address as it passes between the server, a Parcel and delivery estimates. Gson
 * fills the fields from the keys named in @SerializedName, and the public string constants repeat
 * those keys; CLMN_IS_DEFAULT names the is_default column instead. writeToParcel and
 * Creator.createFromParcel carry every field across a Parcel in one shared order. getEstimateBody
 * turns the street part of the address into a DeliveryRequest.
 */
package com.braronia.app.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import app.model.DeliveryRequest;

import kotlin.jvm.internal.DefaultConstructorMarker;
import z8.j_2;

@Keep
public final class Address implements Parcelable {
    public static final Companion Companion = new Companion(null);
    public static final String ID = "id";
    public static final String USER_ID = "user_uuid";
    public static final String ADDRESS = "address";
    public static final String CUSTOMER_ID = "customer_id";
    public static final String LINE2 = "line2";
    /**
     * isdefault is the JSON key. CLMN_IS_DEFAULT below names the is_default column that the 3-to-4
     * migration adds to addresses.
     */
    public static final String IS_DEFAULT = "isdefault";
    public static final String CLMN_IS_DEFAULT = "is_default";
    public static final String CITY = "city";
    public static final String STATE = "state";
    public static final String COUNTRY = "country";
    public static final String ZIP_CODE = "zipcode";
    public static final String LAT = "lat";
    public static final String LNG = "lng";
    /**
     * Android looks this object up by the name CREATOR when it rebuilds an Address from a Parcel.
     */
    public static final Parcelable.Creator<Address> CREATOR = new Address.Creator();
    @SerializedName("id")
    private String id = "";
    private String userId;
    @SerializedName("customer_id")
    private String customerId;
    @SerializedName("address")
    private String address;
    @SerializedName("line2")
    private String line2;
    /**
     * A nullable Boolean with three states. null stays distinct from false both in equals and
     * across the Parcel.
     */
    @SerializedName("isdefault")
    private Boolean isDefault;
    @SerializedName("city")
    private String city;
    @SerializedName("state")
    private String state;
    @SerializedName("country")
    private String country;
    @SerializedName("zipcode")
    private String zipCode;
    @SerializedName("lat")
    private String lat;
    @SerializedName("lng")
    private String lng;

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        j_2.f(id, "<set-?>");
        this.id = id;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final String getCustomerId() {
        return this.customerId;
    }

    public final void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public final String getAddress() {
        return this.address;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final String getLine2() {
        return this.line2;
    }

    public final void setLine2(String line2) {
        this.line2 = line2;
    }

    public final String getCity() {
        return this.city;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final String getState() {
        return this.state;
    }

    public final void setState(String state) {
        this.state = state;
    }

    public final String getCountry() {
        return this.country;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final String getZipCode() {
        return this.zipCode;
    }

    public final void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public final String getLat() {
        return this.lat;
    }

    public final void setLat(String lat) {
        this.lat = lat;
    }

    public final String getLng() {
        return this.lng;
    }

    public final void setLng(String lng) {
        this.lng = lng;
    }

    public final Boolean isDefault() {
        return this.isDefault;
    }

    public final void setDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }

    @Override
    public String toString() {
        // Leaves out id, userId, customerId, country and isDefault. A null field prints as the
        // word null; for example, a null line2 gives "... line2 null city ...".
        StringBuilder builder = new StringBuilder("address ");
        builder.append(this.address);
        builder.append(" line2 ");
        builder.append(this.line2);
        builder.append(" city ");
        builder.append(this.city).append(" state ").append(this.state).append(" zipCode ");
        builder.append(this.zipCode).append(" lat ").append(this.lat).append(" lng ");
        return builder.append(this.lng).toString();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Address)) {
            return false;
        } else {
            // Equality uses id, address, line2, city, state, zipCode, lat, lng and isDefault (a list whose default
            // changed is a new list). Two addresses that differ only in userId, customerId or country compare
            // equal.
            if (!j_2.a(((Address)other).isDefault, this.isDefault)) return false;
            return j_2.a(((Address)other).id, this.id) && j_2.a(((Address)other).address, this.address) && j_2.a(((Address)other).line2, this.line2) && j_2.a(((Address)other).city, this.city) && j_2.a(((Address)other).state, this.state) && j_2.a(((Address)other).zipCode, this.zipCode) && j_2.a(((Address)other).lat, this.lat) && j_2.a(((Address)other).lng, this.lng);
        }
    }

    @Override
    public int hashCode() {
        // The same fields as equals, so equal addresses hash alike.
        return java.util.Objects.hash(this.id, this.address, this.line2, this.city, this.state, this.zipCode, this.lat, this.lng, this.isDefault);
    }

    /**
     * Copies address, line2, city, state and zipCode into a new drop-off address as street, unit,
     * city, state and zip code; country, lat and lng are not sent. receipt becomes the order value
     * and time the delivery time, both passed through unchanged. Each call builds new objects, so
     * later setter calls on this Address do not reach a request already built.
     */
    public final DeliveryRequest getEstimateBody(long receipt, String time) {
        j_2.f(time, "time");
        DeliveryRequest deliveryRequest = new DeliveryRequest();
        EstimateAddress dropOffAddress = new EstimateAddress();
        dropOffAddress.setStreet(this.address);
        dropOffAddress.setUnit(this.line2);
        dropOffAddress.setCity(this.city);
        dropOffAddress.setState(this.state);
        dropOffAddress.setZipCode(this.zipCode);

        deliveryRequest.setDropoffAddress(dropOffAddress);
        deliveryRequest.setDeliveryTime(time);
        deliveryRequest.setOrderValue(receipt);

        return deliveryRequest;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the Parcel carries only strings and a Boolean, with no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        j_2.f(out, "out");
        // The marker int 1 comes first, then the fields in the order the creator reads them.
        out.writeInt(1);
        out.writeString(this.id);
        out.writeString(this.userId);
        out.writeString(this.customerId);
        out.writeString(this.address);
        out.writeString(this.line2);
        // writeValue records a type tag ahead of the value, so it can carry a null isDefault; the
        // creator reads it back with readValue.
        out.writeValue(this.isDefault);
        out.writeString(this.city);
        out.writeString(this.state);
        out.writeString(this.country);
        out.writeString(this.zipCode);
        out.writeString(this.lat);
        out.writeString(this.lng);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class Creator implements Parcelable.Creator<Address> {
        @Override
        public final Address createFromParcel(Parcel parcel) {
            j_2.f(parcel, "parcel");
            // Reads what writeToParcel wrote, in the same order. The reader and the writer must
            // stay in step.
            parcel.readInt();
            Address address = new Address();
            address.id = parcel.readString();
            address.userId = parcel.readString();
            address.customerId = parcel.readString();
            address.address = parcel.readString();
            address.line2 = parcel.readString();
            address.isDefault = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
            address.city = parcel.readString();
            address.state = parcel.readString();
            address.country = parcel.readString();
            address.zipCode = parcel.readString();
            address.lat = parcel.readString();
            address.lng = parcel.readString();
            return address;
        }

        @Override
        public final Address[] newArray(int size) {
            return new Address[size];
        }
    }
}
