/*
 * Dialog action that returns the checkout flow to step one. Navigation pops the back stack up to
 * and including any existing step-one screen before adding a new one, so only one step-one entry
 * remains.
 */
package app.checkout;

import androidx.navigation.NavOptions;
import androidx.navigation.NavController;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;


import com.braronia.app.checkout.CheckoutActivity;
import com.braronia.elpaisa.R;

public final class NavigateToStepOneAction extends Lambda implements Function0 {

    public final CheckoutActivity activity;

    public NavigateToStepOneAction(CheckoutActivity checkoutActivity) {
        super(0);
        this.activity = checkoutActivity;
    }

    @Override
    public final Object invoke() {
        // A null navController reaches throw null, which raises NullPointerException.
        NavController navController = this.activity.navController;
        if (navController != null) {
            navController.navigate(R.id.stepOneFragment, null, new NavOptions.Builder().setPopUpTo(R.id.stepOneFragment, true).build());
            return Unit.INSTANCE;
        }
        z8.j_2.m("navController");
        throw null;
    }
}
