/*
 * Handles clicks on the product screen by dispatching on kind to one of three actions on the
 * fragment's item view model: raising the quantity, lowering it, or adding the item to the cart.
 * The quantity actions only call the view model. The add action first gathers the selected
 * modifier groups from the fragment's adapter and the typed instructions from the binding, then
 * passes both to a coroutine.
 */
package app.modifiers;

import android.view.View;

import androidx.fragment.app.p0;

import app.coroutines.CoroutineLauncher;
import app.model.ModifierGroupDetail;
import app.binding.FragmentProductBinding;

import java.util.ArrayList;

public final class ButtonClickListener implements View.OnClickListener {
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
                // The max check runs before the call, so a click at the cap does nothing.
                if (!viewModel.isMaxQuantityReached()) {
                    productDetailFragment.getItemViewModel().incrementQuantity();
                }
                return;
            case 1:
                int i2 = ProductDetailFragment.NO_FLAGS;
                ItemViewModel viewModel2 = productDetailFragment.getItemViewModel();
                // No bound is checked here before decrementing.
                viewModel2.decrementQuantity();
                return;
            // Any kind other than 0 or 1 takes the add-to-cart path.
            default:
                int i3 = ProductDetailFragment.NO_FLAGS;
                ItemViewModel viewModel3 = productDetailFragment.getItemViewModel();
                ModifierGroupAdapter modifierGroupAdapter = productDetailFragment.modifierGroupAdapter;
                // Selections and instructions are read at click time, before the coroutine starts,
                // so the coroutine gets the values as they were at the click.
                ArrayList<ModifierGroupDetail> collectSelectedGroups = modifierGroupAdapter.collectSelectedGroups();
                FragmentProductBinding fragmentProductBinding = productDetailFragment.binding;
                String instructions = fragmentProductBinding.instructionsInput.getText().toString();
                // Adds the item to the cart in the view model's coroutine scope
                j5.b_2.t(p0.u(viewModel3), null, 0, (scope, continuation) -> AddItemToCartCoroutineKt.addItemToCart(viewModel3, instructions, collectSelectedGroups, (kotlin.coroutines.Continuation) continuation), 3);
                return;
        }
    }

    public ButtonClickListener(ProductDetailFragment productDetailFragment, int i) {
        this.kind = i;
        this.fragment = productDetailFragment;
    }
}
