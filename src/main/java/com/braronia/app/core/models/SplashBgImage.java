/*
 * Carries one splash background image as strings keyed by screen-density bucket (mdpi through
 * xxxhdpi) plus a "public" entry; Gson fills each one, leaves any absent entry null, and the
 * constants repeat the six JSON keys.
 */
package com.braronia.app.core.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class SplashBgImage {
    public static final Companion Companion = new Companion(null);

    @SerializedName("hdpi")
    private String hdpi;

    @SerializedName("mdpi")
    private String mdpi;

    @SerializedName("public")
    private String public_;

    @SerializedName("xhdpi")
    private String xhdpi;

    @SerializedName("xxhdpi")
    private String xxhdpi;

    @SerializedName("xxxhdpi")
    private String xxxhdpi;

    public static final String HDPI = "hdpi";
    public static final String MDPI = "mdpi";
    public static final String PUBLIC = "public";
    public static final String XHDPI = "xhdpi";
    public static final String XXHDPI = "xxhdpi";
    public static final String XXXHDPI = "xxxhdpi";

    /**
     * An empty holder with no members; the single Companion instance is created at class load and
     * carries no state.
     */
    public static final class Companion  {
        private Companion() {}
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Each getter returns null for any density the payload did not include, so callers have to
     * handle a missing bucket.
     */
    public final String getHdpi() {
        return this.hdpi;
    }

    public final String getMdpi() {
        return this.mdpi;
    }

    public final String getPublic() {
        return this.public_;
    }

    public final String getXhdpi() {
        return this.xhdpi;
    }

    public final String getXxhdpi() {
        return this.xxhdpi;
    }

    public final String getXxxhdpi() {
        return this.xxxhdpi;
    }

    public final void setHdpi(String str) {
        this.hdpi = str;
    }

    public final void setMdpi(String str) {
        this.mdpi = str;
    }

    public final void setPublic(String str) {
        this.public_ = str;
    }

    public final void setXhdpi(String str) {
        this.xhdpi = str;
    }

    public final void setXxhdpi(String str) {
        this.xxhdpi = str;
    }

    public final void setXxxhdpi(String str) {
        this.xxxhdpi = str;
    }
}
