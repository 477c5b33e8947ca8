/*
 * Handles the quantity button clicks for the product fragment, working like the first two kinds of
 * ButtonClickListener. Kind 0 raises the item view model's quantity unless the maximum is reached,
 * and any other kind lowers it.
 */
package app.modifiers;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
    // Selects which of the click handlers below runs
    public final int kind;
    public final ProductDetailFragment fragment;

    @Override
    public final void onClick(View view) {
        ProductDetailFragment productDetailFragment = this.fragment;
        switch (this.kind) {
            case 0:
                int i = ProductDetailFragment.NO_FLAGS;
                ItemViewModel viewModel = productDetailFragment.getItemViewModel();
                // Increments only when isMaxQuantityReached() is false, matching the increment
                // buttons' enabled state.
                if (!viewModel.isMaxQuantityReached()) {
                    productDetailFragment.getItemViewModel().incrementQuantity();
                }
                return;
            // Every kind other than 0 decrements, with no bound checked before the call.
            default:
                int i2 = ProductDetailFragment.NO_FLAGS;
                ItemViewModel viewModel2 = productDetailFragment.getItemViewModel();
                viewModel2.decrementQuantity();
                return;
        }
    }

    public ToggleClickListener(ProductDetailFragment productDetailFragment, int i) {
        this.kind = i;
        this.fragment = productDetailFragment;
    }
}
