/*
 * Response on top of BaseResponse holding the "menus" list of LocationConfig objects and a
 * "displayType" string. Its Parcelable creator reads one int and returns a fresh, empty instance.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class MenusResponse extends BaseResponse {
    @SerializedName("menus")
    private ArrayList<LocationConfig> menus;
    @SerializedName("displayType")
    private String displayType;

    public final ArrayList<LocationConfig> getMenus() {
        return menus;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Writes only the marker int 1. The menus list and displayType are not parceled, so
        // getMenus() on a recreated copy returns null.
        out.writeInt(1);
    }


    public static final class MenusResponseCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            parcel.readInt();
            return new MenusResponse();
        }


        @Override
        public Object[] newArray(int size) {
            return new MenusResponse[size];
        }
    }

    public static final Parcelable.Creator<MenusResponse> CREATOR = new MenusResponseCreator();

}
