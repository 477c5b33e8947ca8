package app.checkout;

import com.braronia.app.checkout.CheckoutActivity;

/**
 * Dismiss action for the maintenance and 401 dialog. It finishes checkout with no order.
 */
public final class DismissCheckoutErrorAction extends z8.k_2 implements y8.a_2 {

    public final CheckoutActivity activity;

    public DismissCheckoutErrorAction(CheckoutActivity checkoutActivity) {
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
