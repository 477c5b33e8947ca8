/*
 * Extends User with an ID, a display name, a structured Address and a formatted address string,
 * and is Parcelable. The two-argument constructor copies a User's names, contact fields and
 * verification flags, and fills a missing full name from the first and last names. It then stores
 * the address together with the text that AddressFormatKt.formatAddress produces for it. equals
 * compares contact fields and the address, not the ID.
 */
package com.braronia.app.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import app.format.AddressFormatKt;

import com.google.gson.annotations.SerializedName;

import unnamed.LogFormatter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class Customer extends User {

    public static final String ADDRESS = "address";
    public static final String FULL_ADDRESS = "full_address";
    public static final String ID = "id";
    public static final String NAME = "name";

    public static final Companion Companion = new Companion(null);

    /**
     * setAddress leaves fullAddress as it was, so call setFullAddress as well when the text must
     * match the new address.
     */
    @SerializedName("address")
    private Address address;
    @SerializedName("full_address")
    private String fullAddress;
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Compares first and last name, email, phone, both verification flags and the address with
     * null-safe equality. id, name, fullAddress, fullName and fbid play no part, so two customers
     * with different IDs can be equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Customer)) {
            return false;
        }
        Customer customer = (Customer) obj;
        if (Intrinsics.areEqual(customer.getFirstName(), getFirstName()) && Intrinsics.areEqual(customer.getLastName(), getLastName()) && Intrinsics.areEqual(customer.getEmail(), getEmail()) && Intrinsics.areEqual(customer.getEmailVerified(), getEmailVerified()) && Intrinsics.areEqual(customer.getPhone(), getPhone()) && Intrinsics.areEqual(customer.getPhoneVerified(), getPhoneVerified()) && Intrinsics.areEqual(customer.address, this.address)) {
            return true;
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final Address getAddress() {
        return this.address;
    }

    public final String getFullAddress() {
        return this.fullAddress;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setAddress(Address address) {
        this.address = address;
    }

    public final void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes one int, matched by the single readInt in createFromParcel.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(1);
    }

    public static final class Creator implements Parcelable.Creator<Customer> {
        @Override
        public final Customer createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            parcel.readInt();
            return new Customer();
        }

        @Override
        public final Customer[] newArray(int size) {
            return new Customer[size];
        }
    }

    public Customer() {
    }

    /**
     * A null user gives a Customer whose copied User fields are null, except email, which becomes
     * an empty string. The address is still stored and formatted.
     */
    public Customer(User user, Address address) {
        this();
        String fullName;
        String displayName;
        String email;
        String fbid;
        // Without a full name, fall back to "first last"
        if (user == null || (fullName = user.getFullName()) == null) {
            fullName = LogFormatter.join(user != null ? user.getFirstName() : null, " ", user != null ? user.getLastName() : null);
        }
        setFullName(fullName);
        // Computed the same way as fullName above, then kept in this class's own name field rather
        // than set through a setter.
        if (user == null || (displayName = user.getFullName()) == null) {
            displayName = LogFormatter.join(user != null ? user.getFirstName() : null, " ", user != null ? user.getLastName() : null);
        }
        this.name = displayName;
        setFirstName(user != null ? user.getFirstName() : null);
        setLastName(user != null ? user.getLastName() : null);
        // Email falls back to an empty string rather than null, so getEmail is non-null right
        // after this constructor.
        if (user == null || (email = user.getEmail()) == null) {
            email = "";
        }
        setEmail(email);
        setEmailVerified(user != null ? user.getEmailVerified() : null);
        setPhone(user != null ? user.getPhone() : null);
        setPhoneVerified(user != null ? user.getPhoneVerified() : null);
        if (user != null) {
            fbid = user.getFbid();
        } else {
            fbid = null;
        }
        setFbid(fbid);
        this.address = address;
        // Passes the address as given, null included, to AddressFormatKt.formatAddress, and
        // formats it once here.
        this.fullAddress = AddressFormatKt.formatAddress(address);
    }

    public static final Parcelable.Creator<Customer> CREATOR = new Customer.Creator();
}
