package app.checkout;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;


import com.braronia.app.checkout.CheckoutActivity;
import com.braronia.elpaisa.R;

/**
 * Change-order-type action that navigates to stepOneFragment. navController must already be set
 * when the dialog button is pressed.
 */
public final class NavigateToStepOneAction extends Lambda implements Function0 {

    public final CheckoutActivity activity;

    public NavigateToStepOneAction(CheckoutActivity checkoutActivity) {
        super(0);
        this.activity = checkoutActivity;
    }

    @Override
    public final Object invoke() {
        b1.m_2 navController = this.activity.navController;
        if (navController != null) {
            navController.k(R.id.stepOneFragment, null, new b1.e0_2(false, false, R.id.stepOneFragment, true, false, -1, -1, -1, -1));
            return Unit.INSTANCE;
        }
        z8.j_2.m("navController");
        throw null;
    }
}
