/*
 * Holds one area record that Gson fills from JSON through the SerializedName keys. It has an id
 * and a name, the money fields minAmount and fee with a feeType, a type and a color, and the
 * geometry fields center, radius and path. No setters exist, so outside code can read these values
 * through the getters but cannot change them through this class. equals, hashCode and toString all
 * cover the same ten fields, and that includes id, which has no getter.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import z8.j_2;

public final class Area {

    @SerializedName("center")
    private Point2 center;

    @SerializedName("color")
    private String color;

    @SerializedName("fee")
    private Double fee;

    @SerializedName("feeType")
    private String feeType;

    @SerializedName("id")
    private int id;

    @SerializedName("minAmount")
    private Double minAmount;

    @SerializedName("name")
    private String name;

    /**
     * Order counts here because the list hash follows element order. The same points in another
     * order give a different hashCode.
     */
    @SerializedName("path")
    private ArrayList<Point2> path;

    /**
     * Boxed, like minAmount and fee, so it stays null when the key is missing from the JSON.
     */
    @SerializedName("radius")
    private Double radius;

    @SerializedName("type")
    private String type;

    public final Point2 getCenter() {
        return this.center;
    }

    public final String getColor() {
        return this.color;
    }

    public final Double getFee() {
        return this.fee;
    }

    public final String getFeeType() {
        return this.feeType;
    }

    public final Double getMinAmount() {
        return this.minAmount;
    }

    public final String getName() {
        return this.name;
    }

    public final ArrayList<Point2> getPath() {
        return this.path;
    }

    public final Double getRadius() {
        return this.radius;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Area)) {
            return false;
        }
        Area area = (Area) other;
        // The int id is compared first with plain inequality. Each later field then goes through
        // j_2.a in turn, and the first mismatch returns false.
        if (this.id != area.id) {
            return false;
        }
        if (!j_2.a(this.name, area.name)) {
            return false;
        }
        if (!j_2.a(this.minAmount, area.minAmount)) {
            return false;
        }
        if (!j_2.a(this.fee, area.fee)) {
            return false;
        }
        if (!j_2.a(this.type, area.type)) {
            return false;
        }
        if (!j_2.a(this.color, area.color)) {
            return false;
        }
        if (!j_2.a(this.center, area.center)) {
            return false;
        }
        if (!j_2.a(this.radius, area.radius)) {
            return false;
        }
        if (!j_2.a(this.path, area.path)) {
            return false;
        }
        if (!j_2.a(this.feeType, area.feeType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order as equals. Each step adds a field hash, or 0 for
        // null, and multiplies by 31. For id 1 and a null name the first step gives (1*31+0)*31 =
        // 961. Later steps can overflow int, and the value then wraps.
        int withName = (this.id * 31 + (this.name == null ? 0 : this.name.hashCode())) * 31;
        Double minAmount = this.minAmount;
        int withMinAmount = (withName + (minAmount == null ? 0 : minAmount.hashCode())) * 31;
        Double fee = this.fee;
        int withFee = (withMinAmount + (fee == null ? 0 : fee.hashCode())) * 31;
        String type = this.type;
        int withType = (withFee + (type == null ? 0 : type.hashCode())) * 31;
        String color = this.color;
        int withColor = (withType + (color == null ? 0 : color.hashCode())) * 31;
        Point2 center = this.center;
        int withCenter = (withColor + (center == null ? 0 : center.hashCode())) * 31;
        Double radius = this.radius;
        int withRadius = (withCenter + (radius == null ? 0 : radius.hashCode())) * 31;
        ArrayList<Point2> path = this.path;
        int withPath = (withRadius + (path == null ? 0 : path.hashCode())) * 31;
        String feeType = this.feeType;
        // The last field is added without a further multiply by 31. This matches the usual shape
        // of the fold.
        return withPath + (feeType != null ? feeType.hashCode() : 0);
    }

    @Override
    public final String toString() {
        int id = this.id;
        String name = this.name;
        Double minAmount = this.minAmount;
        Double fee = this.fee;
        String type = this.type;
        String color = this.color;
        Point2 center = this.center;
        Double radius = this.radius;
        ArrayList<Point2> path = this.path;
        String feeType = this.feeType;
        // Lists the fields in the equals order. StringBuilder prints a null field as the text
        // null.
        StringBuilder builder = new StringBuilder("Area(id=");
        builder.append(id);
        builder.append(", name=");
        builder.append(name);
        builder.append(", minAmount=");
        builder.append(minAmount);
        builder.append(", fee=");
        builder.append(fee);
        builder.append(", type=");
        builder.append(type).append(", color=").append(color).append(", center=");
        builder.append(center);
        builder.append(", radius=");
        builder.append(radius);
        builder.append(", path=");
        builder.append(path);
        builder.append(", feeType=");
        builder.append(feeType);
        builder.append(")");
        return builder.toString();
    }
}
