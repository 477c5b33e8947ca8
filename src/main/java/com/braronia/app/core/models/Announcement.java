/*
 * Holds an announcement's title, its content and whether it is shown at checkout. These are read
 * from JSON through the @SerializedName keys, which the TITLE, CONTENT and SHOW_ON_CHECKOUT
 * constants repeat. equals and hashCode both use all three fields, so two announcements with the
 * same values act as one in sets and as map keys.
 */
package com.braronia.app.core.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import z8.j_2;

@Keep
public final class Announcement {
    public static final Companion Companion = new Companion(null);
    public static final String TITLE = "title";
    public static final String CONTENT = "content";
    public static final String SHOW_ON_CHECKOUT = "showOnCheckout";
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("showOnCheckout")
    private Boolean showOnCheckout;

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getContent() {
        return this.content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final Boolean getShowOnCheckout() {
        return this.showOnCheckout;
    }

    public final void setShowOnCheckout(Boolean showOnCheckout) {
        this.showOnCheckout = showOnCheckout;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof Announcement) {
            if (j_2.a(((Announcement)other).title, this.title) && j_2.a(((Announcement)other).content, this.content) && j_2.a(((Announcement)other).showOnCheckout, this.showOnCheckout)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts nulls, so an announcement with every field null still hashes
        // without error.
        return Objects.hash(this.title, this.content, this.showOnCheckout);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
