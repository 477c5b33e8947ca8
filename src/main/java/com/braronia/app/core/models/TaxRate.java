/*
 * Gson-mapped tax rate holding a uuid, a name and a rate as strings, plus a long value that
 * carries no SerializedName annotation and so takes its JSON key from the Gson field naming
 * policy.
 */
package com.braronia.app.core.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class TaxRate {

    @SerializedName(UUID)
    private String uuid;
    /**
     * The rate is kept as the raw payload string; nothing here parses it into a number, and value
     * is not derived from it.
     */
    @SerializedName(RATE)
    private String rate;
    @SerializedName(NAME)
    private String name;
    private long value;

    public static final Companion Companion = new Companion();

    public static final String UUID = "uuid";
    public static final String NAME = "name";
    public static final String RATE = "rate";

    public static final class Companion {
        private Companion() {
        }
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getRate() {
        return this.rate;
    }

    public final void setRate(String rate) {
        this.rate = rate;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public final long getValue() {
        return this.value;
    }

    public final void setValue(long value) {
        this.value = value;
    }
}
