/*
 * Immutable latitude and longitude pair with the Gson names lat and lng and value equality. equals
 * compares each coordinate with Double.compare, so NaN equals NaN and 0.0 differs from -0.0.
 * hashCode folds the same bit patterns, which keeps the two methods consistent.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Point2 {

    @SerializedName("lat")
    private final double lat;

    @SerializedName("lng")
    private final double lng;

    public Point2(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public final double getLat() {
        return this.lat;
    }

    public final double getLng() {
        return this.lng;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Point2)) {
            return false;
        }
        Point2 point2 = (Point2) obj;
        if (Double.compare(this.lat, point2.lat) != 0) {
            return false;
        }
        return Double.compare(this.lng, point2.lng) == 0;
    }

    @Override
    public final int hashCode() {
        long doubleToLongBits = Double.doubleToLongBits(this.lat);
        long doubleToLongBits2 = Double.doubleToLongBits(this.lng);
        // Each coordinate's 64 bits are folded to an int by XOR of the high and low halves, and
        // the two ints are combined as 31 * latHash + lngHash.
        return (((int) (doubleToLongBits ^ (doubleToLongBits >>> 32))) * 31) + ((int) (doubleToLongBits2 ^ (doubleToLongBits2 >>> 32)));
    }

    @Override
    public final String toString() {
        double d = this.lat;
        double d2 = this.lng;
        // The text labels the value Point, not Point2.
        return "Point(lat=" + d + ", lng=" + d2 + ")";
    }
}
