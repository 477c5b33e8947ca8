/*
 * Handles a click on a voucher by starting one of two coroutines on the checkout view model of the
 * fragment: if the flag is set, it removes a reward item by the voucher's uuid, and otherwise it
 * adds the voucher to the cart.
 */
package app.home;

import android.view.View;

import androidx.fragment.app.p0;
import app.cart.AddToCartCoroutine;
import app.cart.CartViewModel;
import app.cart.RemoveRewardItemCoroutine;
import app.model.Voucher;

/**
 * Launches the reward action for the clicked voucher on the fragment's checkout view model.
 */
public final class RewardClickListener implements View.OnClickListener {
    /**
     * Set at construction, this chooses removal when true and adding when false.
     */
    public final boolean isRewardClaim;
    public final ArticlesFragment fragment;
    public final Voucher item;

    @Override
    public final void onClick(View view) {
        int requestCode = ArticlesFragment.REQUEST_CODE;
        ArticlesFragment fragment = this.fragment;
        Voucher voucher = this.item;
        if (this.isRewardClaim) {
            // Only the uuid is passed to the removal coroutine, while the adding path passes the
            // whole voucher.
            String uuid = voucher.getUuid();
            CartViewModel checkoutViewModel = fragment.getCheckoutViewModel();
            // The view model is read into a local that the lambda captures, so the coroutine uses
            // the instance fetched when the click happened.
            j5.b_2.t(p0.u(checkoutViewModel), null, 0, (scope, continuation) -> new RemoveRewardItemCoroutine(checkoutViewModel, uuid).run((kotlin.coroutines.Continuation) continuation), 3);
            return;
        }
        CartViewModel cartViewModel = fragment.getCheckoutViewModel();
        j5.b_2.t(p0.u(cartViewModel), null, 0, (scope, continuation) -> new AddToCartCoroutine(cartViewModel, voucher).run((kotlin.coroutines.Continuation) continuation), 3);
    }

    public RewardClickListener(boolean isRewardClaim, ArticlesFragment articlesFragment, Voucher voucher) {
        this.isRewardClaim = isRewardClaim;
        this.fragment = articlesFragment;
        this.item = voucher;
    }
}
