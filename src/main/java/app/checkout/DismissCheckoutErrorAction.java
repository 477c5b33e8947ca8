/*
 * Dialog action that ends checkout with no order by calling finishWithOrder(null);
 * CheckoutResultObserver attaches it to the dismiss-only error dialog shown for the maintenance
 * and 401 codes.
 */
package app.checkout;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import com.braronia.app.checkout.CheckoutActivity;

public final class DismissCheckoutErrorAction extends Lambda implements Function0 {

    public final CheckoutActivity activity;

    public DismissCheckoutErrorAction(CheckoutActivity checkoutActivity) {
        super(0);
        this.activity = checkoutActivity;
    }

    @Override
    public final Object invoke() {
        int defaultValue = CheckoutActivity.DEFAULT_VALUE;
        this.activity.finishWithOrder(null);
        return Unit.INSTANCE;
    }
}
