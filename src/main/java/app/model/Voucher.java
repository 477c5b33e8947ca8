/*
 * Represents a voucher read from JSON, with a uuid, item name, two custom text lines, a price, a
 * validUntil string, a used flag, an image and a map from string keys to lists of MenuItemKey.
 * equals compares every field except image, and hashCode covers the same set minus itemUuids, so
 * equal vouchers always hash alike. toCartItem turns the voucher into an ItemDetail for the cart.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import com.braronia.app.core.models.Image;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class Voucher {

    @SerializedName(value = "uuid")
    private String uuid = "";

    @SerializedName(value = "itemName")
    private String itemName;

    @SerializedName(value = "customLine1")
    private String customLine1;

    @SerializedName(value = "customLine2")
    private String customLine2;

    @SerializedName(value = "price")
    private Long price;

    @SerializedName(value = "itemUuids")
    private HashMap<String, ArrayList<MenuItemKey>> itemUuids;

    @SerializedName(value = "validUntil")
    private String validUntil;

    @SerializedName(value = "isUsed")
    private Boolean isUsed;

    @SerializedName(value = "image")
    private Image image;

    public final boolean equals(Object obj) {
        // Also returns false for null, since instanceof fails on null.
        if (!(obj instanceof Voucher)) {
            return false;
        }
        Voucher voucher = (Voucher) obj;
        if (!Intrinsics.areEqual(voucher.uuid, this.uuid)) {
            return false;
        }
        if (!Intrinsics.areEqual(voucher.itemName, this.itemName)) {
            return false;
        }
        if (!Intrinsics.areEqual(voucher.customLine1, this.customLine1)) {
            return false;
        }
        if (!Intrinsics.areEqual(voucher.customLine2, this.customLine2)) {
            return false;
        }
        if (!Intrinsics.areEqual(voucher.price, this.price)) {
            return false;
        }
        // Map equality compares the key sets and each key's list element by element in order.
        if (!Intrinsics.areEqual(voucher.itemUuids, this.itemUuids)) {
            return false;
        }
        if (!Intrinsics.areEqual(voucher.validUntil, this.validUntil)) {
            return false;
        }
        return Intrinsics.areEqual(voucher.isUsed, this.isUsed);
    }

    public final int hashCode() {
        // Leaving itemUuids out keeps equal objects hashing equal, because equals checks a
        // superset of these fields; Objects.hash chains with multiplier 31 starting from 1.
        return Objects.hash(this.uuid, this.itemName, this.customLine1, this.customLine2,
                this.price, this.validUntil, this.isUsed);
    }

    /**
     * Builds a new ItemDetail and sets its note to this voucher's uuid. It then passes an empty
     * uuid, the item name and the price as a decimal string to its setters and sets position 1.
     * For example, price 1250 becomes "1250", and a null price gives a null price string.
     */
    public final ItemDetail toCartItem(String itemUuid) {
        ItemDetail itemDetail = new ItemDetail();
        itemDetail.note = this.uuid;
        HashMap<String, ArrayList<MenuItemKey>> hashMap = this.itemUuids;
        if (hashMap != null) {
            Iterable<ArrayList<MenuItemKey>> values = hashMap.values();
            if (values != null) {
                // First list that holds a matching key
                ArrayList<MenuItemKey> matchingList = null;
                for (ArrayList<MenuItemKey> list : values) {
                    // A null list stored in itemUuids makes this check throw before any ItemDetail
                    // is returned.
                    Intrinsics.checkNotNullExpressionValue(list, "list");
                    MenuItemKey found = null;
                    for (MenuItemKey key : list) {
                        if (Intrinsics.areEqual(null, itemUuid)) {
                            found = key;
                            break;
                        }
                    }
                    if (found != null) {
                        matchingList = list;
                        break;
                    }
                }
                if (matchingList != null) {
                    for (MenuItemKey key : matchingList) {
                        if (Intrinsics.areEqual(null, itemUuid)) {
                            break;
                        }
                    }
                }
            }
        }
        // note, set above, is what carries the voucher uuid; setUuid here receives an empty
        // string.
        itemDetail.setUuid("");
        itemDetail.setName(this.itemName);
        Long price = this.price;
        itemDetail.setPrice(price != null ? price.toString() : null);
        itemDetail.position = 1;
        return itemDetail;
    }

    public final String getCustomLine1() {
        return this.customLine1;
    }

    public final String getCustomLine2() {
        return this.customLine2;
    }

    public final Image getImage() {
        return this.image;
    }

    public final String getItemName() {
        return this.itemName;
    }

    public final Long getPrice() {
        return this.price;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final Boolean isUsed() {
        return this.isUsed;
    }

    public final void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public final void setPrice(Long price) {
        this.price = price;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
