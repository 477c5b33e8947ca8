/*
 * Describes a merchant's delivery coverage as read from JSON: the merchant's coordinates, a list
 * of areas and three optional amounts named otherZones, freeAfter and fixedFees. Instances are
 * exposed read-only through getters. Equality and hashing cover all six fields, so two instances
 * with the same coordinates, areas and amounts compare equal.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class DeliveryAreas {
    @SerializedName("merchantLat")
    private double merchantLat;

    @SerializedName("merchantLng")
    private double merchantLng;

    @SerializedName("areas")
    private ArrayList<Area> areas;

    /**
     * Boxed Double, so a key missing from the JSON stays null instead of becoming 0.0; callers of
     * the three nullable getters must handle null.
     */
    @SerializedName("otherZones")
    private Double otherZones;

    @SerializedName("freeAfter")
    private Double freeAfter;

    @SerializedName("fixedFees")
    private Double fixedFees;

    public final String toString() {
        return "DeliveryAreas(merchantLat=" + this.merchantLat + ", merchantLng=" + this.merchantLng + ", areas=" + this.areas + ", otherZones=" + this.otherZones + ", freeAfter=" + this.freeAfter + ", fixedFees=" + this.fixedFees + ")";
    }

    public final ArrayList<Area> getAreas() {
        return this.areas;
    }

    public final Double getFixedFees() {
        return this.fixedFees;
    }

    public final Double getFreeAfter() {
        return this.freeAfter;
    }

    public final double getMerchantLat() {
        return this.merchantLat;
    }

    public final double getMerchantLng() {
        return this.merchantLng;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof DeliveryAreas)) {
            return false;
        }

        DeliveryAreas deliveryAreas = (DeliveryAreas) obj;
        // Doubles are compared through Double.equals, so NaN equals NaN and 0.0 differs from -0.0,
        // unlike the == operator.
        if (!Intrinsics.areEqual(Double.valueOf(this.merchantLat), Double.valueOf(deliveryAreas.merchantLat))) {
            return false;
        }
        if (!Intrinsics.areEqual(Double.valueOf(this.merchantLng), Double.valueOf(deliveryAreas.merchantLng))) {
            return false;
        }
        // List equality goes element by element in order, using each Area's own equals; null
        // equals only null.
        if (!Intrinsics.areEqual(this.areas, deliveryAreas.areas)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.otherZones, deliveryAreas.otherZones)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.freeAfter, deliveryAreas.freeAfter)) {
            return false;
        }
        return Intrinsics.areEqual(this.fixedFees, deliveryAreas.fixedFees);
    }

    public final Double getOtherZones() {
        return this.otherZones;
    }

    public final int hashCode() {
        long merchantLatBits = Double.doubleToLongBits(this.merchantLat);
        long merchantLngBits = Double.doubleToLongBits(this.merchantLng);
        // Folds each coordinate's 64 bits into 32 by XOR of the high and low halves, the same
        // value Double.hashCode gives, then chains with multiplier 31; coordinates of 0.0
        // contribute 0.
        int result = (((int) (merchantLatBits ^ (merchantLatBits >>> 32)) * 31) + (int) (merchantLngBits ^ (merchantLngBits >>> 32))) * 31;
        ArrayList<Area> arrayList = this.areas;
        int i = 0;
        int hashCode = (result + (arrayList == null ? 0 : arrayList.hashCode())) * 31;
        Double otherZones = this.otherZones;
        int otherZonesHash = (hashCode + (otherZones == null ? 0 : otherZones.hashCode())) * 31;
        Double freeAfter = this.freeAfter;
        int freeAfterHash = (otherZonesHash + (freeAfter == null ? 0 : freeAfter.hashCode())) * 31;
        Double fixedFees = this.fixedFees;
        // Each nullable field adds 0 when null before the next multiply by 31, which matches
        // equals treating two nulls as equal.
        if (fixedFees != null) {
            i = fixedFees.hashCode();
        }
        return freeAfterHash + i;
    }
}
