package com.braronia.app.core.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * A tax rate as an order line sends it: the rate's id, name and rate in the units the menu gives.
 */
@Keep
public final class PostTaxRate {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("rate")
    private long rate;

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final long getRate() {
        return this.rate;
    }

    public final void setRate(long rate) {
        this.rate = rate;
    }
}
