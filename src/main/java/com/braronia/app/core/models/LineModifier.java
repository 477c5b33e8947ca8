/*
 * A modifier applied to an order line: its name, a reference to the modifier, its amount and a
 * quantity.
 */
package com.braronia.app.core.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import app.checkout.payload.ItemRef;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class LineModifier {
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String MODIFIER = "modifier";
    public static final String AMOUNT = "amount";
    public final static Companion Companion = new Companion(null);

    /**
     * Starts as an empty string; setName accepts null.
     */
    @SerializedName(NAME)
    private String name = "";
    @SerializedName(MODIFIER)
    private ItemRef modifier;
    /**
     * Filled from the JSON key "amount" but read and written through getPrice and setPrice.
     */
    @SerializedName(AMOUNT)
    private Long price;
    /**
     * A primitive int with no serialized-name annotation, so it is 0 until set and never null.
     */
    private int qty;

    public final ItemRef getModifier() {
        return this.modifier;
    }

    public final String getName() {
        return this.name;
    }

    public final Long getPrice() {
        return this.price;
    }

    public final int getQty() {
        return this.qty;
    }

    public final void setModifier(ItemRef modifier) {
        this.modifier = modifier;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPrice(Long price) {
        this.price = price;
    }

    public final void setQty(int qty) {
        this.qty = qty;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
