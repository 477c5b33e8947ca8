/*
 * Gson payload for one modifier on a cart item: a reference to the modifier, its name and an
 * optional amount. equals compares only the modifier references through j_2.a, so name and amount
 * play no part.
 */
package app.checkout.payload;

import com.google.gson.annotations.SerializedName;

import z8.j_2;

public final class CartModifier {

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setModifier(ItemRef modifier) {
        this.modifier = modifier;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CartModifier() {}

    @Override // java.lang.Object
    public boolean equals(Object o) {
        return (o instanceof CartModifier) && j_2.a(((CartModifier) o).modifier,modifier);
    }

    /**
     * Boxed Long, so the amount can stay null when no value is set, unlike the primitive price on
     * CartItem.
     */
    @SerializedName(value = "amount")
    private Long amount;

    @SerializedName(value = "modifier")
    private ItemRef modifier;

    @SerializedName(value = "name")
    private String name;
}
