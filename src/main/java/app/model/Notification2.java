/*
 * Models one notification with a uuid, title, body, image URL, an action and its data, a status, a
 * createdAt string and an optional timestamp in seconds. It also has a public read flag without a
 * SerializedName annotation. getDisplayDate turns either createdAt or the timestamp into display
 * text. writeToParcel writes all ten values in constructor order and ParcelCreator reads them in
 * that order, so the two must change together. equals and hashCode use only uuid and the read
 * field.
 */
package app.model;

import kotlin.text.StringsKt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.format.DateHelper;
import app.format.StringUtils;
import z8.j_2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Notification2 implements Parcelable {
    public static final Parcelable.Creator<Notification2> CREATOR = new ParcelCreator();

    @SerializedName("action")
    private String action;

    @SerializedName("actionData")
    private String actionData;

    @SerializedName("body")
    private String body;

    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("imageUrl")
    private String imageUrl;
    /**
     * With no SerializedName, Gson still maps this field under its own name, read.
     */
    public boolean read;

    @SerializedName("status")
    private String status;

    @SerializedName("timestamp")
    private Long timestamp;

    @SerializedName("title")
    private String title;

    @SerializedName("uuid")
    private String uuid;

    /**
     * uuid is the only argument passed to j_2.f. The rest are stored as given and may be null.
     */
    public Notification2(String uuid, String title, String body, String imageUrl, String action, String actionData, String status, String createdAt, Long timestamp, boolean read) {
        j_2.f(uuid, "uuid");
        this.uuid = uuid;
        this.title = title;
        this.body = body;
        this.imageUrl = imageUrl;
        this.action = action;
        this.actionData = actionData;
        this.status = status;
        this.createdAt = createdAt;
        this.timestamp = timestamp;
        this.read = read;
    }

    public Notification2(int mask) {
        // Defaults to an empty uuid, null text and time fields, and read false.
        this("", null, null, null, null, null, null, null, null, false);
    }

    public Notification2() {
        this(0);
    }

    // Uses createdAt when present, otherwise the timestamp in seconds.
    public final String getDisplayDate() {
        String result;
        // time starts empty, so a null time of day adds nothing after the joining space.
        String time = "";
        boolean hasCreatedAt = true;
        String createdAt = this.createdAt;
        // An empty createdAt is treated the same as null and falls through to the timestamp
        // branch.
        if (createdAt == null || createdAt.length() == 0) {
            hasCreatedAt = false;
        }
        if (hasCreatedAt) {
            String dateLabel = DateHelper.formatDateLabel(this.createdAt);
            dateLabel = dateLabel == null ? "" : dateLabel;
            String timeOfDay = DateHelper.formatTimeOfDay(this.createdAt);
            if (timeOfDay != null) {
                time = timeOfDay;
            }
            // Trimming drops the joining space when one part is empty. A label with no time gives
            // just the label, and two empty parts give an empty string.
            result = StringsKt.trim((CharSequence) (dateLabel + " " + time)).toString();
        } else {
            result = "";
            // If the timestamp check fails, result stays empty.
            if (StringUtils.isValidTimestamp(this.timestamp)) {
                Long timestamp = this.timestamp;
                long seconds = timestamp != null ? timestamp.longValue() : 0L;
                // Date takes milliseconds, so the seconds are multiplied by 1000; for example, 2
                // seconds becomes 2000 ms. The default locale decides the month name and the AM/PM
                // marker, and hh gives 12-hour time. A new formatter is built on each call.
                result = new SimpleDateFormat("MMM dd, yyyy hh:mma", Locale.getDefault()).format(new Date(seconds * 1000));
                j_2.e(result, "finalTime");
            }
        }
        return result;
    }

    public boolean isRead() {
        return true;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        j_2.f(out, "out");
        // Write order must match ParcelCreator: eight strings, then the timestamp flag with an
        // optional long, then read as 1 or 0.
        out.writeString(this.uuid);
        out.writeString(this.title);
        out.writeString(this.body);
        out.writeString(this.imageUrl);
        out.writeString(this.action);
        out.writeString(this.actionData);
        out.writeString(this.status);
        out.writeString(this.createdAt);
        Long timestamp = this.timestamp;
        if (timestamp == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(timestamp.longValue());
        }
        out.writeInt(this.read ? 1 : 0);
    }

    public static final class ParcelCreator implements Parcelable.Creator<Notification2> {
        @Override // android.os.Parcelable.Creator
        public final Notification2 createFromParcel(Parcel parcel) {
            j_2.f(parcel, "parcel");
            // Arguments evaluate left to right, so the two readInt calls come in write order:
            // first the timestamp flag, then the read flag.
            return new Notification2(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong()), parcel.readInt() != 0);
        }

        @Override // android.os.Parcelable.Creator
        public final Notification2[] newArray(int size) {
            return new Notification2[size];
        }
    }

    public final String getAction() {
        return this.action;
    }

    public final String getActionData() {
        return this.actionData;
    }

    public final String getBody() {
        return this.body;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getStatus() {
        return this.status;
    }

    public final Long getTimestamp() {
        return this.timestamp;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final void setAction(String action) {
        this.action = action;
    }

    public final void setActionData(String actionData) {
        this.actionData = actionData;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setUuid(String uuid) {
        j_2.f(uuid, "<set-?>");
        this.uuid = uuid;
    }

    @Override
    public boolean equals(Object other) {
        // Uses the read field directly, not isRead(). Title, body and the other fields are
        // ignored, so two notifications with the same uuid and read value are equal.
        if (!(other instanceof Notification2)) {
            return false;
        }
        Notification2 notification2 = (Notification2) other;
        return j_2.a(notification2.uuid, this.uuid) && notification2.read == this.read;
    }

    @Override
    public int hashCode() {
        // Uses the same two values as equals. For example, uuid a with read true gives 97*31+1 =
        // 3008, and a null uuid counts as 0.
        return (this.uuid == null ? 0 : this.uuid.hashCode()) * 31 + (this.read ? 1 : 0);
    }
}
