/*
 * Extends the base API reply with a list of locations that Gson reads from the locations key. The
 * list has a getter and no setter. Its parcel form follows the base class, so one int is written
 * and read back, and a new instance is returned.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.braronia.app.core.models.ApiLocation;

import java.util.ArrayList;

import z8.j_2;

public final class LocationsResponse extends BaseResponse {
    /**
     * Hides the base CREATOR so that unparceling yields a LocationsResponse and not a
     * BaseResponse.
     */
    public static final Parcelable.Creator<LocationsResponse> CREATOR = new ParcelCreator();

    @SerializedName("locations")
    private ArrayList<ApiLocation> locations;

    /**
     * Returns the stored list reference itself, so a caller's changes show up here. The field has
     * no initializer and stays null when the reply lacks the key.
     */
    public final ArrayList<ApiLocation> getLocations() {
        return this.locations;
    }

    public static final class ParcelCreator implements Parcelable.Creator<LocationsResponse> {
        @Override // android.os.Parcelable.Creator
        public final LocationsResponse createFromParcel(Parcel parcel) {
            j_2.f(parcel, "parcel");
            // Reads back the single int that writeToParcel writes; the locations are not restored.
            parcel.readInt();
            return new LocationsResponse();
        }

        @Override // android.os.Parcelable.Creator
        public final LocationsResponse[] newArray(int size) {
            return new LocationsResponse[size];
        }
    }

    @Override // app.model.BaseResponse, android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        j_2.f(out, "out");
        out.writeInt(1);
    }
}
