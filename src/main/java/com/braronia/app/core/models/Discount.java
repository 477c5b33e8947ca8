/*
 * Holds a named discount that Gson parses, with a Long amount and a Long percentage.
 */
package com.braronia.app.core.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class Discount {

    public static final String AMOUNT = "amount";
    public static final String NAME = "name";
    public static final String PERCENTAGE = "percentage";

    public static final Companion Companion = new Companion(null);

    /**
     * Both numeric fields are boxed Longs with no default, so either can be null when its key is
     * missing. Nothing in this class picks one over the other or checks that only one is set.
     */
    @SerializedName("amount")
    private Long amount;
    @SerializedName("name")
    private String name;
    @SerializedName("percentage")
    private Long percentage;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final Long getAmount() {
        return this.amount;
    }

    public final String getName() {
        return this.name;
    }

    public final Long getPercentage() {
        return this.percentage;
    }

    public final void setAmount(Long amount) {
        this.amount = amount;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPercentage(Long percentage) {
        this.percentage = percentage;
    }
}
