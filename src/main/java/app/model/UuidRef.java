/*
 * Wraps a single uuid read from JSON. Two instances are equal when their uuids match, and hashCode
 * follows that uuid.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import z8.j_2;

public final class UuidRef {

    @SerializedName("uuid")
    private String uuid;

    public final String getUuid() {
        return this.uuid;
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof UuidRef) && j_2.a(((UuidRef) other).uuid, this.uuid);
    }

    @Override
    public final int hashCode() {
        // A null uuid hashes to 0.
        return this.uuid != null ? this.uuid.hashCode() : 0;
    }
}
