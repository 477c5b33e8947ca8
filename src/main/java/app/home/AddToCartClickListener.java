/*
 * Click handler for a discounted item's cart button that either removes the item from the cart or
 * adds it, through the adapter's action listener.
 */
package app.home;

import android.view.View;

import app.model.Voucher;
import z8.j_2;

public final class AddToCartClickListener implements View.OnClickListener {
    public final Boolean wasInCart;
    public final DiscountedItemAdapter adapter;
    public final Voucher item;


    @Override
    public final void onClick(View it) {
        DiscountedItemAdapter adapter = this.adapter;
        Voucher item = this.item;
        // Uses the cart state captured when the row was bound, not a fresh lookup, so a click acts
        // on what the row showed.
        boolean inCart = j_2.a(this.wasInCart, Boolean.TRUE);
        DiscountedItemAdapter.DiscountedItemActions listener = adapter.listener;
        if (inCart) {
            // With no listener on the adapter, the click does nothing in either branch.
            if (listener != null) {
                listener.removeFromCart(item.getUuid());
            }
        } else if (listener != null) {
            listener.addToCart(item);
        }

    }

    public AddToCartClickListener(final Boolean wasInCart, final DiscountedItemAdapter adapter, final Voucher item) {
        this.wasInCart = wasInCart;
        this.adapter = adapter;
        this.item = item;
    }
}
