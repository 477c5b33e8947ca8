/*
 * Describes a menu category that Gson maps from JSON and that moves between Android components as
 * a Parcelable. The main constructor requires a non-null uuid and locationId. The defaulting
 * constructor replaces any argument whose bit is set in a mask, and the no-arg constructor sets
 * every bit. A bare Category therefore starts with an empty uuid, locationId and menuId, sortOrder
 * 0 and isAvailable true. writeToParcel and Creator.createFromParcel must write and read the
 * fields in the same order, with sortOrder behind a presence flag.
 */
package com.braronia.app.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public class Category implements Parcelable {
    public static final String UUID = "uuid";
    public static final String NAME = "name";
    public static final String ALTERNATE_NAME = "alternateName";
    public static final String DESCRIPTION = "description";
    public static final String IMAGE_URL = "imageUrl";
    public static final String CUSTOM_HOURS = "customHours";
    public static final String SORT_ORDER = "sortOrder";
    public static final String MENU_ID = "menuId";
    public static final String LOCATION_ID = "locationId";

    public static final Companion Companion = new Companion(null);

    @SerializedName(value = UUID)
    private String uuid;
    @SerializedName(value = NAME)
    private String name;
    @SerializedName(value = ALTERNATE_NAME)
    private String alternateName;
    @SerializedName(value = DESCRIPTION)
    private String description;
    @SerializedName(value = IMAGE_URL)
    private String imgUrl;
    @SerializedName(value = CUSTOM_HOURS)
    private String customHours;
    @SerializedName(value = LOCATION_ID)
    private String locationId;
    @SerializedName(value = MENU_ID)
    private String menuId;
    @SerializedName(value = SORT_ORDER)
    private Integer sortOrder;
    private boolean isAvailable;

    public static final Parcelable.Creator<Category> CREATOR = new Creator();

    public final String getAlternateName() {
        return alternateName;
    }

    public final String getCustomHours() {
        return customHours;
    }

    public final String getDescription() {
        return description;
    }

    public final String getImgUrl() {
        return imgUrl;
    }

    public final String getLocationId() {
        return locationId;
    }

    public final String getMenuId() {
        return menuId;
    }

    public final String getName() {
        return name;
    }

    public final Integer getSortOrder() {
        return sortOrder;
    }

    public final String getUuid() {
        return uuid;
    }

    public final boolean isAvailable() {
        return isAvailable;
    }

    public final void setAlternateName(String str) {
        this.alternateName = str;
    }

    public final void setAvailable(boolean z) {
        this.isAvailable = z;
    }

    public final void setCustomHours(String str) {
        this.customHours = str;
    }

    public final void setDescription(String str) {
        this.description = str;
    }

    public final void setImgUrl(String str) {
        this.imgUrl = str;
    }

    public final void setLocationId(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.locationId = str;
    }

    public final void setMenuId(String str) {
        this.menuId = str;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final void setSortOrder(Integer num) {
        this.sortOrder = num;
    }

    public final void setUuid(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.uuid = str;
    }

    /**
     * Throws if uuid (str) or locationId (str7) is null; every other value may be null.
     */
    public Category(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, Integer num, boolean z) {
        Intrinsics.checkNotNullParameter(str, "uuid");
        Intrinsics.checkNotNullParameter(str7, "locationId");
        this.uuid = str;
        this.name = str2;
        this.alternateName = str3;
        this.description = str4;
        this.imgUrl = str5;
        this.customHours = str6;
        this.locationId = str7;
        this.menuId = str8;
        this.sortOrder = num;
        this.isAvailable = z;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each bit of i, from 1 for uuid up to 512 for isAvailable, replaces that argument with its
     * default. The defaults are an empty string for uuid, locationId and menuId, null for the
     * other strings, 0 for sortOrder and true for isAvailable. Example: i = 64 keeps every
     * argument except locationId, which becomes "".
     */
    public /* synthetic */ Category(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, Integer num, boolean z, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? "" : str, (i & 2) != 0 ? null : str2, (i & 4) != 0 ? null : str3, (i & 8) != 0 ? null : str4, (i & 16) != 0 ? null : str5, (i & 32) != 0 ? null : str6, (i & 64) != 0 ? "" : str7, (i & 128) != 0 ? "" : str8, (i & 256) != 0 ? Integer.valueOf(0) : num, (i & 512) != 0 ? true : z);
    }

    public Category() {
        // 1023 sets all ten bits (1 through 512), so every value passed here, including false, is
        // replaced by its default, and isAvailable ends up true.
        this(null, null, null, null, null, null, null, null, null, false, 1023, null);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The order of these writes must match the order of the readString calls in
        // createFromParcel, because swapping two lines silently swaps the fields.
        parcel.writeString(this.uuid);
        parcel.writeString(this.name);
        parcel.writeString(this.alternateName);
        parcel.writeString(this.description);
        parcel.writeString(this.imgUrl);
        parcel.writeString(this.customHours);
        parcel.writeString(this.locationId);
        parcel.writeString(this.menuId);
        // sortOrder is written as a 0 or 1 presence flag, followed by the value only when it is
        // present. Example: sortOrder 5 and available writes 1, 5, then 1, and a null sortOrder
        // writes 0, then 1.
        Integer num = this.sortOrder;
        if (num == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(num.intValue());
        }
        parcel.writeInt(this.isAvailable ? 1 : 0);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class Creator implements Parcelable.Creator<Category> {
        @Override
        public final Category createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the eight strings, the sortOrder flag
            // with its optional value, and the availability int are read in the order
            // writeToParcel wrote them. A uuid or locationId read as null makes the constructor
            // throw.
            Category category = new Category(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() != 0);
            return category;
        }

        @Override
        public final Category[] newArray(int i) {
            return new Category[i];
        }
    }
}
