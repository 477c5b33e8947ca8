/*
 * Category subtype that adds a Gson-filled items list and a Parcelable form that carries no data.
 * writeToParcel writes only the int 1, and the creator reads that int and returns a new
 * CategoryDetail. A parcelled instance therefore comes back with items null and the Category
 * values as the no-arg constructor sets them.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.braronia.app.core.models.Category;
import com.braronia.app.core.models.Item;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryDetail extends Category {
    @SerializedName("items")
    private ArrayList<Item> items;

    public CategoryDetail() {
        super(null, null, null, null, null, null, null, null, null, false, 1023, null);
    }

    public static final class CategoryDetailCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Consumes the single int written by writeToParcel, so the parcel's read position
            // stays in step with what was written.
            parcel.readInt();
            return new CategoryDetail();
        }

        @Override
        public final Object[] newArray(int i) {
            return new CategoryDetail[i];
        }
    }

    public final ArrayList<Item> getItems() {
        return this.items;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(1);
    }

    public static final Parcelable.Creator<CategoryDetail> CREATOR = new CategoryDetailCreator();
}
