/*
 * Gson payload for one cart line: a reference to the item, its modifiers, a display name, a price
 * with a price type, a note and tax rates, all filled through setters. equals compares item,
 * modifications, name and price through j_2.a and ==, so two lines that differ only in note, price
 * type or tax rates count as equal.
 */
package app.checkout.payload;

import com.google.gson.annotations.SerializedName;
import com.braronia.app.core.models.PostTaxRate;

import java.util.ArrayList;

import z8.j_2;

public final class CartItem {

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public void setTaxRates(ArrayList<PostTaxRate> taxRates) {
        this.taxRates = taxRates;
    }

    public CartItem() {}

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (!(other instanceof CartItem) || (!j_2.a(((CartItem) other).item, item) || !j_2.a(((CartItem) other).modifications, modifications) || !j_2.a(((CartItem) other).name, name) || ((CartItem) other).price != price))
            return false;
        return true;
    }

    @SerializedName(value = "item")
    private ItemRef item;

    @SerializedName(value = "modifications")
    private ArrayList<CartModifier> modifications;

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "note")
    private String note;

    @SerializedName(value = "price")
    private long price;

    /**
     * Defaults to "FIXED", so the serialized line carries that type unless setPriceType replaces
     * it.
     */
    @SerializedName(value = "price_type")
    private String priceType = "FIXED";

    /**
     * The JSON key is taxRates exactly as written, in camelCase unlike the snake_case keys of the
     * other fields, so renaming the field leaves the key unchanged.
     */
    @SerializedName(value = "taxRates")
    private ArrayList<PostTaxRate> taxRates;

    public void setItem(ItemRef item) {
        this.item = item;
    }

    public void setModifications(ArrayList<CartModifier> modifications) {
        this.modifications = modifications;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
