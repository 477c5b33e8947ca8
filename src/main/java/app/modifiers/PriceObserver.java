/*
 * Observes two kinds of value for the product fragment, chosen by kind. Kind 0 receives an Event
 * whose content is an item detail, stores it in the view model's cartItems and redraws the
 * modifier list. Any other kind receives a price as a Long and shows it on the add-to-cart button.
 */
package app.modifiers;

import androidx.lifecycle.Observer;

import com.braronia.elpaisa.R;

import app.model.ItemDetail;
import app.binding.FragmentProductBinding;
import app.event.Event;
import app.format.MoneyUtils;

public final class PriceObserver implements Observer {
    // Selects which of the observer bodies below handles the change
    public final int kind;
    public final ProductDetailFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        ProductDetailFragment productDetailFragment = this.fragment;
        switch (this.kind) {
            case 0:
                Event event = (Event) obj;
                int i = ProductDetailFragment.NO_FLAGS;
                ItemDetail itemDetail = (ItemDetail) event.content;
                // An event with null content changes nothing.
                if (itemDetail != null) {
                    ItemViewModel viewModel = productDetailFragment.getItemViewModel();
                    viewModel.cartItems.setValue(itemDetail);
                    ModifierGroupAdapter modifierGroupAdapter = productDetailFragment.modifierGroupAdapter;
                    String str = itemDetail.specialInstructions;
                    // Groups auto-expand only when the item has no special instructions: null or
                    // "" gives true, "no onions" gives false. notifyDataSetChanged then rebinds
                    // all rows so the flag takes effect.
                    modifierGroupAdapter.autoExpand = str == null || str.length() == 0;
                    modifierGroupAdapter.notifyDataSetChanged();
                }
                return;
            default:
                Long l = (Long) obj;
                int i2 = ProductDetailFragment.NO_FLAGS;
                String formatCurrency = MoneyUtils.formatCurrency(l);
                FragmentProductBinding fragmentProductBinding = productDetailFragment.binding;
                String string = productDetailFragment.getString(R.string.txt_btn_add_to_cart);
                // The label is the add-to-cart string followed by the formatted price in
                // parentheses, so a label "Add" with a formatted price "4.50" becomes "Add
                // (4.50)".
                fragmentProductBinding.addToCartButton.setText(string + " (" + formatCurrency + ")");
                return;
        }
    }

    public PriceObserver(ProductDetailFragment productDetailFragment, int i) {
        this.kind = i;
        this.fragment = productDetailFragment;
    }
}
