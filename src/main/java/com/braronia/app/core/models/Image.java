/*
 * Gson model for one image: the isDefault flag kept as text, plus imageUrl and url strings, each
 * null until JSON or a setter fills it.
 */
package com.braronia.app.core.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class Image {
    public static final String IS_DEFAULT = "isDefault";
    public static final String IMAGE_URL = "imageUrl";
    public static final String URL = "url";

    public final static Companion Companion = new Companion(null);
    @SerializedName(IS_DEFAULT)
    private String isDefault = null;
    @SerializedName(IMAGE_URL)
    private String imageUrl = null;
    @SerializedName(URL)
    private String url = null;

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * Returns the raw text, not a boolean, so callers compare the string themselves; null when
     * unset.
     */
    public final String isDefault() {
        return this.isDefault;
    }

    public final void setDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public static final class Companion {

        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
