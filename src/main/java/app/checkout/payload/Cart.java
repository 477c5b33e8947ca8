/*
 * Gson payload for the cart sent with an order: a list of cart items and a withoutModifiers flag
 * set through its setter.
 */
package app.checkout.payload;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class Cart  {

    /**
     * Keeps a reference to the given list rather than a copy, so later changes to that list show
     * up in the payload.
     */
    public Cart(@NonNull final ArrayList<CartItem> items) {
        this.items = items;
    }

    public Cart() {}

    /**
     * Compares only the items lists and ignores withoutModifiers; if the other cart's list is null
     * the result is false.
     */
    @Override // java.lang.Object
    public boolean equals(Object o) {
        return (o instanceof Cart)
                && ((Cart) o).items != null
                && ((Cart)o).items.equals(items);
    }

    public void setWithoutModifiers(boolean withoutModifiers) {
        this.withoutModifiers = withoutModifiers;
    }

    @SerializedName(value = "items")
    private ArrayList<CartItem> items;

    @SerializedName(value = "without_modifiers")
    private boolean withoutModifiers;
}
