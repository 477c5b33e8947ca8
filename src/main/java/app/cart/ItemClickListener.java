/*
 * Forwards a click on a cart row to the adapter's CartActions.openItem with the item captured at
 * bind time, and does nothing when the adapter has no listener.
 */
package app.cart;


import android.view.View;

import app.model.ItemDetail;

public final class ItemClickListener implements View.OnClickListener {
    public final int mode;
    public final CartAdapter adapter;
    public final ItemDetail item;

    @Override
    public final void onClick(View view) {
        // The article row passes mode 0 and the editable row passes 1. Both branches take the same
        // path, so the mode does not change the outcome.
        switch (mode) {
            case 0: {
                z8.j_2.f(adapter, "this$0");
                z8.j_2.f(item, "$item");
                CartAdapter.CartActions cartActions = adapter.listener;
                if (cartActions != null) {
                    cartActions.openItem(item);
                    return;
                }
                return;
            }
            default: {
                int defaultViewType = CartAdapter.CartItemViewHolder.DEFAULT_VIEW_TYPE;
                z8.j_2.f(adapter, "this$0");
                z8.j_2.f(item, "$item");
                CartAdapter.CartActions cartActions2 = adapter.listener;
                if (cartActions2 != null) {
                    cartActions2.openItem(item);
                    return;
                }
                return;
            }
        }
    }

    public ItemClickListener(CartAdapter cartAdapter, ItemDetail itemDetail, int mode) {
        this.mode = mode;
        this.adapter = cartAdapter;
        this.item = itemDetail;
    }
}
