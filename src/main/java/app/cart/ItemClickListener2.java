/*
 * Forwards a tap on a cart row's decrease control to the adapter's CartActions listener, with the
 * item and position captured at construction, and does nothing when no listener is set.
 */
package app.cart;

import android.view.View;

import app.model.ItemDetail;

import kotlin.jvm.internal.Intrinsics;

/**
 * Decrease-quantity click for one cart row. Position is captured when the listener is built, not
 * read at click time.
 */
public final class ItemClickListener2 implements View.OnClickListener {
    public final CartAdapter adapter;
    public final ItemDetail item;
    public final int position;

    public ItemClickListener2(CartAdapter cartAdapter, ItemDetail itemDetail, int position) {
        this.adapter = cartAdapter;
        this.item = itemDetail;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        CartAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        ItemDetail item = this.item;
        Intrinsics.checkNotNullParameter(item, "$item");
        CartAdapter.CartActions cartActions = adapter.listener;
        if (cartActions != null) {
            cartActions.decreaseQuantity(item, this.position);
        }
    }
}
