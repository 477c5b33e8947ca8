/*
 * Dialog action passed with the declined-card dialog; it starts hasOnePayMethod for the activity's
 * view model through j5.b_2.t.
 */
package app.checkout;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;


import androidx.fragment.app.p0;

import com.braronia.app.checkout.CheckoutActivity;

public final class RetryLoadAction extends Lambda implements Function0 {

    public final CheckoutActivity activity;

    public RetryLoadAction(CheckoutActivity checkoutActivity) {
        super(0);
        this.activity = checkoutActivity;
    }

    @Override
    public final Object invoke() {
        // A null view model reaches throw null, which raises NullPointerException, and nothing is
        // started.
        CheckoutActivityViewModel checkoutViewModel = this.activity.viewModel;
        if (checkoutViewModel != null) {
            j5.b_2.t(p0.u(checkoutViewModel), null, 0, (scope, c) -> OnePayMethodCheckContinuationKt.hasOnePayMethod(checkoutViewModel, (kotlin.coroutines.Continuation) c), 3);
            return Unit.INSTANCE;
        }
        z8.j_2.m("viewModel");
        throw null;
    }
}
