/*
 * Carries the "categories" list of a JSON response on top of BaseResponse. Its Parcelable CREATOR
 * rebuilds a CategoryResponse from a parcel by reading back one int and returning a new, empty
 * instance.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.braronia.app.core.models.Category;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryResponse extends BaseResponse {
    @SerializedName("categories")
    private ArrayList<Category> categories;

    public final ArrayList<Category> getCategories() {
        return categories;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Only the int 1 is written. The categories list is not put into the parcel, so this
        // marker is all that createFromParcel gets back.
        out.writeInt(1);
    }

    public static final class CategoryResponseCreator implements Parcelable.Creator {

        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads and discards the single int written by writeToParcel. The returned instance
            // has its categories field null.
            parcel.readInt();
            return new CategoryResponse();
        }



        @Override
        public Object[] newArray(int size) {
            return new CategoryResponse[size];
        }
    }

    public static final Parcelable.Creator<CategoryResponse> CREATOR = new CategoryResponseCreator();
}
