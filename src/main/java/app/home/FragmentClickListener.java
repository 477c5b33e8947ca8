/*
 * Click handler for the articles screen that either opens the cart or shows the discounted items
 * fragment, depending on the type given at construction.
 */
package app.home;

import android.view.View;

import androidx.fragment.app.FragmentManager;

public final class FragmentClickListener implements View.OnClickListener {

    /**
     * Per instance despite its constant-style name; it is set once in the constructor.
     */
    public final int TYPE;
    public final ArticlesFragment owner;


    public FragmentClickListener(final ArticlesFragment owner, final int type) {
        this.TYPE = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        // Type 0 (the checkout button) opens the cart. Any other type opens the discounted items
        // fragment.
        switch (TYPE){
            case 0:
                owner.getViewModel().showCart();
                return;
            default:
                // Shown with checkout off and no listener, through the owner's child fragment
                // manager, so the dialog is tied to the articles fragment.
                DiscountedItemsFragment discountedItemFragment = new DiscountedItemsFragment();
                discountedItemFragment.isCheckout = false;
                discountedItemFragment.listener = null;
                FragmentManager childFragmentManager = owner.getChildFragmentManager();
                discountedItemFragment.showIfNotShown(childFragmentManager);
                return;
        }
    }
}
