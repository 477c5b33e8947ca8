/*
 * Routes taps from cart rows and modifier rows through one listener type, with the behavior picked
 * by actionId. Actions 0 and 1 forward the captured item and row position to the cart adapter's
 * CartActions listener. Any other id lowers the captured modifier's quantity by one and redraws
 * that row through the holder's adapter.
 */
package app.cart;

import android.view.View;

import app.model.ItemDetail;
import app.modifiers.ModifierAdapter;
import com.braronia.app.core.models.Modifier;

import kotlin.jvm.internal.Intrinsics;

/** Click handler shared by cart rows and modifier rows; {@code actionId} selects what a click does. */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * 0 means increase quantity and 1 means confirm delete, and both need owner to be a
     * CartAdapter and item an ItemDetail. Any other value needs owner to be a ModifierViewHolder
     * and item a Modifier, or the casts throw ClassCastException.
     */
    public final int actionId;
    public final Object owner;
    public final Object item;
    public final int position;

    public ActionClickListener(Object owner, int position, int actionId, Object item) {
        this.actionId = actionId;
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        int position = this.position;
        Object item = this.item;
        Object owner = this.owner;
        switch (actionId) {
            case 0: {
                CartAdapter adapter = (CartAdapter) owner;
                ItemDetail itemDetail = (ItemDetail) item;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(itemDetail, "$item");
                CartAdapter.CartActions actions = adapter.listener;
                // With no listener set on the adapter, the tap does nothing.
                if (actions != null) {
                    actions.increaseQuantity(itemDetail, position);
                }
                return;
            }
            case 1: {
                CartAdapter adapter = (CartAdapter) owner;
                ItemDetail itemDetail = (ItemDetail) item;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(itemDetail, "$item");
                CartAdapter.CartActions actions = adapter.listener;
                if (actions != null) {
                    actions.confirmDelete(itemDetail, position);
                }
                return;
            }
            default: {
                ModifierAdapter.ModifierViewHolder holder = (ModifierAdapter.ModifierViewHolder) owner;
                Modifier modifier = (Modifier) item;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(modifier, "$modifier");
                // The quantity floors at zero: a quantity of 3 becomes 2, and a quantity of 0
                // stays 0 rather than going to -1.
                modifier.setQty(Math.max(0, modifier.getQty() - 1));
                // Only the row at the captured position is refreshed, so that position has to
                // still match the modifier's row.
                holder.getAdapter().refreshItem(position);
                return;
            }
        }
    }
}
