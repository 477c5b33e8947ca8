/*
 * Item display settings read from JSON: layout and style arrive as raw strings, while the
 * placeholder and style-change flags start as true and false. The nested ItemStyle and ItemLayout
 * companions map those strings to enum constants, falling back to grid and l1.
 */
package com.braronia.app.core.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import logging.Logger;

import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class ItemSettings {
    public final static Companion Companion = new Companion(null);
    public final static String LAYOUT = "layout";
    public final static String STYLE = "style";
    public final static String ALLOW_USER_CHANGE_STYLE = "allowCustomerToChangeStyle";
    public final static String ITEM_PLACE_HOLDER_ENABLED = "itemsPlaceHolderEnabled";
    @SerializedName(LAYOUT)
    private String layout;
    @SerializedName(STYLE)
    private String style;
    /**
     * Boxed, so the getters can return null; the initial true or false holds when the key is
     * missing and no setter has changed it.
     */
    @SerializedName(ITEM_PLACE_HOLDER_ENABLED)
    private Boolean placeholderEnabled = true;
    @SerializedName(ALLOW_USER_CHANGE_STYLE)
    private Boolean allowCustomerToChangeStyle = false;

    public enum ItemStyle {
        grid,
        list;

        public final static Companion Companion = new Companion(null);

        public static final class Companion {

            // Unknown values fall back to grid
            public final ItemStyle getStyle(String value) {
                try {
                    // valueOf matches constant names exactly, so the text is lower-cased first, in
                    // Locale.ROOT to avoid locale-specific case rules; null is treated as grid.
                    // Example: "LIST" gives list, while "tile" throws, is logged and gives grid.
                    ItemStyle style = ItemStyle.valueOf(value != null ? value.toLowerCase(Locale.ROOT) : ItemStyle.grid.name());
                    return style;
                } catch (Exception e) {
                    Logger.logError(e);
                    return ItemStyle.grid;
                }
            }

            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }
    }

    public enum ItemLayout {
        l1,
        l2;

        public static final Companion Companion = new Companion(null);

        public static final class Companion {

            // Unknown values fall back to l1
            public final ItemLayout getLayout(String value) {
                try {
                    // Same scheme as getStyle: "L2" gives l2, null gives l1, and "l3" throws, is
                    // logged and gives l1.
                    ItemLayout layout = ItemLayout.valueOf(value != null ? value.toLowerCase(Locale.ROOT) : ItemLayout.l1.name());
                    return layout;
                } catch (Exception e) {
                    Logger.logError(e);
                    return ItemLayout.l1;
                }
            }

            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }
    }

    public final static class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final Boolean getAllowCustomerToChangeStyle() {
        return this.allowCustomerToChangeStyle;
    }

    public final String getLayout() {
        return this.layout;
    }

    public final Boolean getPlaceholderEnabled() {
        return this.placeholderEnabled;
    }

    public final String getStyle() {
        return this.style;
    }

    public final void setAllowCustomerToChangeStyle(Boolean allowCustomerToChangeStyle) {
        this.allowCustomerToChangeStyle = allowCustomerToChangeStyle;
    }

    public final void setLayout(String layout) {
        this.layout = layout;
    }

    public final void setPlaceholderEnabled(Boolean placeholderEnabled) {
        this.placeholderEnabled = placeholderEnabled;
    }

    public final void setStyle(String style) {
        this.style = style;
    }
}
