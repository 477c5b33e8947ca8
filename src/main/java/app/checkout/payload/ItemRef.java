/*
 * Gson reference to an item by id, used by cart items and cart modifiers. Equality compares the
 * ids through j_2.a.
 */
package app.checkout.payload;

import com.google.gson.annotations.SerializedName;

import z8.j_2;

public final class ItemRef {
    public ItemRef(String id) {
        this.id = id;
    }

    public ItemRef() {}

    @SerializedName(value = "id")
    private String id;

    @Override // java.lang.Object
    public boolean equals(Object o) {
        return (o instanceof ItemRef) && j_2.a(((ItemRef) o).id,id);
    }

    public String getId() {
        return id;
    }
}
