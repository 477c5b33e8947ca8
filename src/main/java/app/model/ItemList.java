/*
 * BaseResponse subtype whose only data is a Gson-filled items list, returned by getCode2. Its
 * Parcelable form carries no data: writeToParcel writes the int 1, and the creator reads it back
 * and returns a new ItemList whose items are null.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.braronia.app.core.models.Item;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ItemList extends BaseResponse {
    @SerializedName("items")
    private ArrayList<Item> items;

    /**
     * Returns the stored list itself, so a caller that modifies it changes this response.
     */
    public final ArrayList<Item> getCode2() {
        return this.items;
    }

    public static final class ItemListCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            parcel.readInt();
            // Nothing but the marker int was written, so the new instance is all that can be
            // rebuilt.
            return new ItemList();
        }

        @Override
        public final Object[] newArray(int i) {
            return new ItemList[i];
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(1);
    }

    public static final Parcelable.Creator<ItemList> CREATOR = new ItemListCreator();
}
