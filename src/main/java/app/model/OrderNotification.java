/*
 * Extends Notification2 with two JSON fields, an order uuid and an isDisplayed flag, and adds a
 * public extraData string. isDisplayed drives isRead and, together with the inherited uuid,
 * equality and hashing. writeToParcel writes one int, and the creator reads that int back before
 * it builds a new default instance.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import z8.j_2;

public final class OrderNotification extends Notification2 {
    public static final Parcelable.Creator<OrderNotification> CREATOR = new ParcelCreator();
    /**
     * Without a SerializedName, Gson maps this field under its own name. It takes no part in
     * equals or hashCode.
     */
    public String extraData;

    @SerializedName("isDisplayed")
    private Boolean isDisplayed;

    @SerializedName("order_uuid")
    private String orderUuid;

    public static final class ParcelCreator implements Parcelable.Creator<OrderNotification> {
        @Override // android.os.Parcelable.Creator
        public final OrderNotification createFromParcel(Parcel parcel) {
            j_2.f(parcel, "parcel");
            parcel.readInt();
            // Only the marker int is read, so the returned instance carries the superclass
            // defaults.
            return new OrderNotification();
        }

        @Override // android.os.Parcelable.Creator
        public final OrderNotification[] newArray(int size) {
            return new OrderNotification[size];
        }
    }

    public OrderNotification() {
        // Starts from the superclass defaults: an empty uuid, null fields and read false.
        super(0);
    }

    public final String getOrderUuid() {
        return this.orderUuid;
    }

    public final Boolean getIsDisplayed() {
        return this.isDisplayed;
    }

    @Override // app.model.Notification2
    public final boolean isRead() {
        Boolean displayed = this.isDisplayed;
        // A missing isDisplayed counts as not read.
        return displayed != null ? displayed.booleanValue() : false;
    }

    public final void setDisplayed(Boolean displayed) {
        this.isDisplayed = displayed;
    }

    public final void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    @Override // app.model.Notification2
    public final boolean equals(Object other) {
        if (!(other instanceof OrderNotification)) {
            return false;
        }
        OrderNotification orderNotification = (OrderNotification) other;
        // Uses isDisplayed where the superclass uses the read field. orderUuid and extraData are
        // ignored.
        return j_2.a(orderNotification.getUuid(), getUuid()) && j_2.a(orderNotification.isDisplayed, this.isDisplayed);
    }

    @Override // app.model.Notification2
    public final int hashCode() {
        // Matches equals. With an empty uuid and isDisplayed true the result is 0*31 +
        // Boolean.TRUE.hashCode() = 1231; with isDisplayed null it is the uuid hash times 31.
        return (getUuid() == null ? 0 : getUuid().hashCode()) * 31 + (this.isDisplayed == null ? 0 : this.isDisplayed.hashCode());
    }

    @Override // app.model.Notification2, android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        j_2.f(out, "out");
        out.writeInt(1);
    }
}
