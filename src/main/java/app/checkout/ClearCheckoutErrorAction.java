package app.checkout;

import com.braronia.app.checkout.CheckoutActivity;

/**
 * Back-to-cart action for the low_stock dialog. It finishes checkout with no order.
 */
public final class ClearCheckoutErrorAction extends z8.k_2 implements y8.a_2 {

    public final CheckoutActivity activity;

    public ClearCheckoutErrorAction(CheckoutActivity checkoutActivity) {
        super(0);
        this.activity = checkoutActivity;
    }

    @Override
    public final Object invoke() {
        int defaultValue = CheckoutActivity.DEFAULT_VALUE;
        this.activity.finishWithOrder(null);
        return o8.l_2.a;
    }
}
