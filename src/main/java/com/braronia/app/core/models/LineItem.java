/*
 * One line of an order as Gson reads it: the uid, a reference to the ordered item, its modifiers,
 * name, note, price and quantity. Every field except id starts as null.
 */
package com.braronia.app.core.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import app.checkout.payload.ItemRef;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class LineItem {
    public static final String ID = "uid";
    public static final String ITEM = "item";
    public static final String LIST_MODIFIERS = "modifications";
    public static final String NAME = "name";
    public static final String PRICE = "price";
    public static final String NOTE = "note";

    public final static Companion Companion = new Companion(null);
    /**
     * Starts as an empty string, and setId throws on null.
     */
    @SerializedName(ID)
    private String id = "";
    @SerializedName(ITEM)
    private ItemRef item;
    /**
     * Wrapped in Elements rather than a plain list; null when the key is absent.
     */
    @SerializedName(LIST_MODIFIERS)
    private Elements<LineModifier> modifiers;
    @SerializedName(NAME)
    private String name;
    @SerializedName(NOTE)
    private String note;
    /**
     * Null when the price is absent; unboxing it without a check throws.
     */
    @SerializedName(PRICE)
    private Long price;

    public final void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public final String getId() {
        return this.id;
    }

    public final ItemRef getItem() {
        return this.item;
    }

    public final Elements<LineModifier> getModifiers() {
        return this.modifiers;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNote() {
        return this.note;
    }

    public final Long getPrice() {
        return this.price;
    }

    public final Integer getQuantity() {
        return this.quantity;
    }

    public final void setItem(ItemRef item) {
        this.item = item;
    }

    public final void setModifiers(Elements<LineModifier> modifiers) {
        this.modifiers = modifiers;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final void setPrice(Long price) {
        this.price = price;
    }

    public final void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    /**
     * Declared after the accessors and, unlike the fields above, carries no serialized-name
     * annotation; getQuantity returns null until it is set.
     */
    private Integer quantity;

    public static final class Companion {

        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
