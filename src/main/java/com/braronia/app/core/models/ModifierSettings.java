/*
 * Carries quantity and display options for modifiers as three flags that Gson maps to JSON, with
 * the constants repeating those keys.
 */
package com.braronia.app.core.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class ModifierSettings {
    public static final Companion Companion = new Companion(null);

    @SerializedName("qtyForZeroPrice")
    private boolean qtyForZeroPrice;

    @SerializedName("qtyForAll")
    private boolean qtyForAll;

    /**
     * This flag is boxed, unlike the other two, so an explicit JSON null leaves it null even
     * though the constructor sets false.
     */
    @SerializedName("minimized")
    private Boolean minimized;

    public static final String QTY_FOR_ALL = "qtyForAll";
    public static final String QTY_FOR_ZERO_PRICE = "qtyForZeroPrice";
    public static final String MINIMIZED = "minimized";

    /**
     * qtyForAll starts true, while qtyForZeroPrice, a primitive, starts false. Gson keeps these
     * defaults for keys absent from the JSON.
     */
    public ModifierSettings() {
        this.qtyForAll = true;
        this.minimized = false;
    }

    public static final class Companion  {
        private Companion() {}
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final Boolean getMinimized() {
        return this.minimized;
    }

    public final boolean getQtyForAll() {
        return this.qtyForAll;
    }

    public final boolean getQtyForZeroPrice() {
        return this.qtyForZeroPrice;
    }

    public final void setMinimized(Boolean bool) {
        this.minimized = bool;
    }

    public final void setQtyForAll(boolean qtyForAll) {
        this.qtyForAll = qtyForAll;
    }

    public final void setQtyForZeroPrice(boolean qtyForZeroPrice) {
        this.qtyForZeroPrice = qtyForZeroPrice;
    }

    /**
     * Lists only the two quantity flags; minimized is left out.
     */
    @Override
    public String toString() {
        return "qtyForAll " + this.qtyForAll + " qtyForZeroPrice " + this.qtyForZeroPrice;
    }
}
