/*
 * Holds category display settings that Gson reads from JSON, and keeps layout and style as raw
 * strings. Callers turn those strings into the CategoryLayout and CategoryStyle enums through each
 * enum's Companion lookup. That lookup lowercases the text and falls back to l1 or list instead of
 * throwing. The two Boolean flags start with defaults, and those defaults stay in place when their
 * keys are missing from the JSON.
 */
package com.braronia.app.core.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import logging.Logger;

import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class CategorySettings {

    public static final String ALLOW_USER_CHANGE_STYLE = "allowCustomerToChangeStyle";
    public static final String CATEGORY_PLACE_HOLDER_ENABLED = "categoriesPlaceHolderEnabled";
    public static final String LAYOUT = "layout";
    public static final String STYLE = "style";

    public static final Companion Companion = new Companion(null);

    /**
     * Gson builds the object through the implicit no-arg constructor, so a missing key leaves
     * FALSE here. An explicit JSON null still replaces it with null, so the getter can return
     * null.
     */
    @SerializedName("allowCustomerToChangeStyle")
    private Boolean allowCustomerToChangeStyle = Boolean.FALSE;
    /**
     * Kept as text; turn it into an enum with CategoryLayout.Companion.getLayout before use.
     */
    @SerializedName("layout")
    private String layout;
    /**
     * Defaults to TRUE, the opposite of the other flag, so a missing key turns placeholders on.
     */
    @SerializedName("categoriesPlaceHolderEnabled")
    private Boolean placeholderEnabled = Boolean.TRUE;
    @SerializedName("style")
    private String style;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Constant names must stay lowercase: getLayout lowercases its input before valueOf, so an
     * uppercase constant could never be matched.
     */
    public enum CategoryLayout {
        l1,
        l2;

        public static final Companion Companion = new Companion(null);

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            // Falls back to l1 when the value is null or unknown
            public final CategoryLayout getLayout(String value) {
                // Worked cases: "L2" becomes "l2" and returns l2. "tiles" makes valueOf throw
                // IllegalArgumentException, which is logged and yields l1. A null input is never
                // logged and resolves to l1 through l1's own name.
                try {
                    String key;
                    if (value != null) {
                        key = value.toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(key, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    } else {
                        key = CategoryLayout.l1.name();
                    }
                    return CategoryLayout.valueOf(key);
                } catch (Exception e) {
                    Logger.logException(e);
                    return CategoryLayout.l1;
                }
            }
        }
    }

    /**
     * As with CategoryLayout, the names must stay lowercase to match the lowercased input.
     */
    public enum CategoryStyle {
        grid,
        list;

        public static final Companion Companion = new Companion(null);

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            // Falls back to list when the value is null or unknown
            public final CategoryStyle getStyle(String value) {
                // Worked cases: "GRID" maps to grid. An empty string makes valueOf throw, is
                // logged and yields list. Null resolves to list without logging.
                try {
                    String key;
                    if (value != null) {
                        key = value.toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(key, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    } else {
                        key = CategoryStyle.list.name();
                    }
                    return CategoryStyle.valueOf(key);
                } catch (Exception e) {
                    Logger.logException(e);
                    return CategoryStyle.list;
                }
            }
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
