/*
 * Holds a title, body, image URL, an action with its data, an optional timestamp and an order
 * uuid, and carries them between Android components as a Parcelable. writeToParcel and
 * ParcelCreator must handle the seven values in the same order, and the nullable timestamp travels
 * behind an int flag. equals and hashCode cover all seven fields. action and actionData are final,
 * but the other five are public and mutable, so changing one changes the hash.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import z8.j_2;

public final class BroadcastData implements Parcelable {
    /**
     * Android finds this static field by the name CREATOR when it rebuilds instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<BroadcastData> CREATOR = new ParcelCreator();
    public final String action;
    public final String actionData;
    public String body;
    public String imageUrl;
    public String orderUuid;
    public String title;
    public Long timestamp;

    /**
     * Stores every argument as given, with no checks, so any of them, timestamp included, may be
     * null.
     */
    public BroadcastData(String title, String body, String imageUrl, String action, String actionData, Long timestamp, String orderUuid) {
        this.title = title;
        this.body = body;
        this.imageUrl = imageUrl;
        this.action = action;
        this.actionData = actionData;
        this.timestamp = timestamp;
        this.orderUuid = orderUuid;
    }

    /**
     * Prints all seven fields in constructor order.
     */
    @Override
    public final String toString() {
        String title = this.title;
        String body = this.body;
        String imageUrl = this.imageUrl;
        Long timestamp = this.timestamp;
        String orderUuid = this.orderUuid;
        StringBuilder sb = new StringBuilder("SooBroadcastData(title=");
        sb.append(title);
        sb.append(", body=");
        sb.append(body);
        sb.append(", imageUrl=");
        sb.append(imageUrl);
        sb.append(", action=");
        sb.append(this.action);
        sb.append(", actionData=");
        sb.append(this.actionData);
        sb.append(", timestamp=");
        sb.append(timestamp);
        sb.append(", orderUuid=");
        return sb.append(orderUuid).append(")").toString();
    }

    public static final class ParcelCreator implements Parcelable.Creator<BroadcastData> {
        @Override // android.os.Parcelable.Creator
        public final BroadcastData createFromParcel(Parcel parcel) {
            j_2.f(parcel, "parcel");
            // Java evaluates arguments left to right, and that keeps the reads in write order. The
            // order is five strings, then the timestamp flag, then a long only when the flag is
            // non-zero, and last orderUuid.
            return new BroadcastData(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong()), parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final BroadcastData[] newArray(int size) {
            return new BroadcastData[size];
        }
    }

    public BroadcastData(int mask) {
        // Builds an instance with every field null.
        this(null, null, null, null, null, null, null);
    }

    public BroadcastData() {
        // Delegates to the int constructor and so gives the same all-null object.
        this(0);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BroadcastData)) {
            return false;
        }
        BroadcastData broadcastData = (BroadcastData) other;
        // Checks the fields in constructor order and returns false at the first one that differs.
        if (!j_2.a(this.title, broadcastData.title)) {
            return false;
        }
        if (!j_2.a(this.body, broadcastData.body)) {
            return false;
        }
        if (!j_2.a(this.imageUrl, broadcastData.imageUrl)) {
            return false;
        }
        if (!j_2.a(this.action, broadcastData.action)) {
            return false;
        }
        if (!j_2.a(this.actionData, broadcastData.actionData)) {
            return false;
        }
        if (!j_2.a(this.timestamp, broadcastData.timestamp)) {
            return false;
        }
        if (!j_2.a(this.orderUuid, broadcastData.orderUuid)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String title = this.title;
        // Each step multiplies by 31. A lone non-null title therefore ends up as its hash times 31
        // to the sixth power, wrapped on overflow. With every field null the result is 0.
        int withTitle = (title == null ? 0 : title.hashCode()) * 31;
        String body = this.body;
        int withBody = (withTitle + (body == null ? 0 : body.hashCode())) * 31;
        String imageUrl = this.imageUrl;
        int withImageUrl = (withBody + (imageUrl == null ? 0 : imageUrl.hashCode())) * 31;
        String action = this.action;
        int withAction = (withImageUrl + (action == null ? 0 : action.hashCode())) * 31;
        String actionData = this.actionData;
        int withActionData = (withAction + (actionData == null ? 0 : actionData.hashCode())) * 31;
        Long timestamp = this.timestamp;
        int withTimestamp = (withActionData + (timestamp == null ? 0 : timestamp.hashCode())) * 31;
        String orderUuid = this.orderUuid;
        return withTimestamp + (orderUuid != null ? orderUuid.hashCode() : 0);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        j_2.f(out, "out");
        out.writeString(this.title);
        out.writeString(this.body);
        out.writeString(this.imageUrl);
        out.writeString(this.action);
        out.writeString(this.actionData);
        Long timestamp = this.timestamp;
        // A 0 marks a missing timestamp. A 1 marks a present one, and its long follows.
        // ParcelCreator checks this flag to decide whether to read the long.
        if (timestamp == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(timestamp.longValue());
        }
        out.writeString(this.orderUuid);
    }
}
