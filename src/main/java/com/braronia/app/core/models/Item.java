/*
 * Menu item model filled by Gson from the keys in its constants, with an availability flag and a
 * stock count alongside. isOutOfStock reads the stock count, and toFullItem copies every field
 * into a new ItemDetail. Parcelling carries one marker int only, so an Item read back from a
 * Parcel is a new item with default values.
 */
package com.braronia.app.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import app.model.ItemDetail;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public class Item implements Parcelable {
    /**
     * Holds no state; its marker constructor only calls the private one.
     */
    public final static Companion Companion = new Companion(null);
    public final static String UUID = "uuid";
    public final static String CLMN_UUID = "itemId";
    public final static String DESCRIPTION = "description";
    public final static String NAME = "name";
    public final static String ALTERNATE_NAME = "alternateName";
    public final static String PRICE = "price";
    public final static String PRICE_TYPE = "priceType";
    public final static String UNIT_NAME = "unitName";
    public final static String CUSTOM_HOURS = "customHours";
    public final static String IMAGE = "image";
    public final static String SORT_ORDER = "sortOrder";
    public final static String STOCK_COUNT = "stockCount";
    public final static String HAS_MODIFIERS = "hasModifiers";

    /**
     * Android looks up CREATOR to rebuild an Item from a Parcel.
     */
    public final static Parcelable.Creator<Item> CREATOR = new Item.Creator();
    /**
     * Starts as an empty string, and setUuid throws on null, so a uuid set through the setter is
     * never null.
     */
    @SerializedName(UUID)
    private String uuid = "";

    @SerializedName(NAME)
    private String name = null;

    @SerializedName(ALTERNATE_NAME)
    private String alternateName = null;

    @SerializedName(DESCRIPTION)
    private String description = null;

    @SerializedName(PRICE_TYPE)
    private String priceType = null;

    @SerializedName(PRICE)
    private String price = null;

    @SerializedName(UNIT_NAME)
    private String unitName = null;

    /**
     * These defaults apply when JSON omits the key: sortOrder 0, hasModifiers false, available
     * true.
     */
    @SerializedName(SORT_ORDER)
    private Integer sortOrder = 0;

    @SerializedName(HAS_MODIFIERS)
    private Boolean hasModifiers = false;

    private boolean isAvailable = true;

    /**
     * Null means no count is known, which isOutOfStock treats as in stock.
     */
    private Long itemStockCount = null;

    @SerializedName(CUSTOM_HOURS)
    private String customHours = null;

    @SerializedName(IMAGE)
    private Image image = null;

    public final void setUuid(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        uuid = id;
    }

    public enum StockStatus {
        tracking_stock,
        not_tracking_stock,
        out_of_stock

    }

    /**
     * Builds a fresh ItemDetail field by field; a field added to Item is not carried over until a
     * matching setter call is added here.
     */
    public final ItemDetail toFullItem() {
        ItemDetail fullItem = new ItemDetail();
        fullItem.setUuid(uuid);
        fullItem.setName(name);
        fullItem.setAlternateName(alternateName);
        fullItem.setDescription(description);
        fullItem.setPriceType(priceType);
        fullItem.setPrice(price);
        fullItem.setUnitName(unitName);
        fullItem.setSortOrder(sortOrder);
        fullItem.setHasModifiers(hasModifiers);
        fullItem.setCustomHours(customHours);
        fullItem.setAvailable(isAvailable);
        fullItem.setItemStockCount(itemStockCount);
        fullItem.setImage(image);
        return fullItem;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getAlternateName() {
        return this.alternateName;
    }

    public final String getCustomHours() {
        return this.customHours;
    }

    public final String getDescription() {
        return this.description;
    }

    public final Boolean getHasModifiers() {
        return this.hasModifiers;
    }

    public final Image getImage() {
        return this.image;
    }

    public final Long getItemStockCount() {
        return this.itemStockCount;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPrice() {
        return this.price;
    }

    public final String getPriceType() {
        return this.priceType;
    }

    public final Integer getSortOrder() {
        return this.sortOrder;
    }

    public final String getUnitName() {
        return this.unitName;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final boolean isAvailable() {
        return this.isAvailable;
    }

    /**
     * Out of stock only with a count at or below zero: 0 or -2 gives true, 5 gives false, null
     * gives false.
     */
    public final boolean isOutOfStock() {
        Long stockCount = this.itemStockCount;
        return stockCount != null && stockCount.longValue() <= 0;
    }

    public final void setAlternateName(String alternateName) {
        this.alternateName = alternateName;
    }

    public final void setAvailable(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    public final void setCustomHours(String customHours) {
        this.customHours = customHours;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setHasModifiers(Boolean hasModifiers) {
        this.hasModifiers = hasModifiers;
    }

    public final void setImage(Image image) {
        this.image = image;
    }

    public final void setItemStockCount(Long itemStockCount) {
        this.itemStockCount = itemStockCount;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPrice(String price) {
        this.price = price;
    }

    public final void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public final void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public final void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    // Only a marker value is parcelled; the item fields are not written
    @Override
    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(1);
    }

    /**
     * Reads back the single marker int so the parcel position stays in step with writeToParcel,
     * then returns a new Item with the defaults above, uuid "" among them.
     */
    public static final class Creator implements Parcelable.Creator<Item> {

        @Override
        public final Item createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            parcel.readInt();
            return new Item();
        }

        @Override
        public final Item[] newArray(int i) {
            return new Item[i];
        }
    }
}
