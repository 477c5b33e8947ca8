/*
 * Holds one promotion read from JSON: a title, description, image, url, callAction, a featured
 * flag and a uuid. Setters let callers change every field after parsing. equals and hashCode cover
 * all seven fields, so changing a field also changes the hash. writeToParcel writes a single int,
 * and the creator reads that int back before it returns a new default instance.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

import z8.j_2;

public final class Promotion implements Parcelable {

    /**
     * Boxed, so it can be null when the key is absent, unlike a primitive boolean.
     */
    @SerializedName("isFeatured")
    private Boolean isFeatured;

    @SerializedName("callAction")
    private String callAction;

    @SerializedName("description")
    private String description;

    @SerializedName("image")
    private String image;

    @SerializedName("title")
    private String title;

    @SerializedName("url")
    private String url;

    @SerializedName("uuid")
    private String uuid = "";

    /**
     * Android finds this field by the name CREATOR when it rebuilds instances from a Parcel.
     */
    public static final Parcelable.Creator<Promotion> CREATOR = new ParcelCreator();

    public final String getCallAction() {
        return this.callAction;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final Boolean getIsFeatured() {
        return this.isFeatured;
    }

    public final void setCallAction(String callAction) {
        this.callAction = callAction;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setFeatured(Boolean featured) {
        this.isFeatured = featured;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setUuid(String uuid) {
        j_2.f(uuid, "<set-?>");
        this.uuid = uuid;
    }

    public static final class ParcelCreator implements Parcelable.Creator<Promotion> {
        @Override // android.os.Parcelable.Creator
        public final Promotion createFromParcel(Parcel parcel) {
            j_2.f(parcel, "parcel");
            // Consumes the marker int; the returned instance has an empty uuid and every other
            // field null.
            parcel.readInt();
            return new Promotion();
        }

        @Override // android.os.Parcelable.Creator
        public final Promotion[] newArray(int size) {
            return new Promotion[size];
        }
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof Promotion)) {
            return false;
        }
        Promotion promotion = (Promotion) other;
        // Compares in a different order from the field declarations but over the same seven fields
        // that hashCode uses. The first mismatch stops the chain.
        return j_2.a(promotion.uuid, this.uuid) && j_2.a(promotion.callAction, this.callAction) && j_2.a(promotion.image, this.image) && j_2.a(promotion.url, this.url) && j_2.a(promotion.title, this.title) && j_2.a(promotion.description, this.description) && j_2.a(promotion.isFeatured, this.isFeatured);
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode combines the elements in array order, so the order affects the result.
        // With all seven fields null the result is 31 to the seventh power, wrapped to int.
        return Arrays.hashCode(new Object[]{this.uuid, this.callAction, this.image, this.url, this.title, this.description, this.isFeatured});
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        j_2.f(out, "out");
        // Only this marker int crosses the parcel; the creator reads it back and discards it.
        out.writeInt(1);
    }
}
