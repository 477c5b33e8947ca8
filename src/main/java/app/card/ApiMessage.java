/*
 * Wraps one Gson-mapped message string and carries it across Android Parcels, where the creator
 * rebuilds it from the single string that writeToParcel writes.
 */
package app.card;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class ApiMessage implements Parcelable {
    @SerializedName("message") private String message;

    /**
     * Leaves message null, and gives Gson a no-argument constructor to fill from JSON.
     */
    public ApiMessage() {
        this(null);
    }

    public ApiMessage(String message) {
        this.message = message;
    }

    public static final Creator<ApiMessage> CREATOR = new ApiMessageCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(message);
    }

    public String getMessage() {
        return message;
    }

    public static final class ApiMessageCreator implements Creator<ApiMessage> {
        @SuppressWarnings("deprecation")
        @Override
        public ApiMessage createFromParcel(Parcel parcel) {
            // Reads back the one string that writeToParcel wrote, so a null message round-trips as
            // null.
            return new ApiMessage(
                    parcel.readString());
        }

        @Override
        public ApiMessage[] newArray(int size) {
            return new ApiMessage[size];
        }
    }
}
