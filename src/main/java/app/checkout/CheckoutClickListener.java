/*
 * A click listener for CheckoutActivity whose action is chosen by type. Type 0 opens a new
 * AmountsFragment bottom sheet over the activity. Any other type passes a new
 * CancelDeleteRequestJob, built for the activity's CheckoutActivityViewModel, to j5.b_2.t.
 */
package app.checkout;

import android.view.View;

import androidx.fragment.app.p0;

import app.coroutines.CoroutineLauncher;

import com.braronia.app.checkout.CheckoutActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CheckoutClickListener implements View.OnClickListener {
    public final int type;

    public final CheckoutActivity activity;

    public CheckoutClickListener(CheckoutActivity checkoutActivity, int type) {
        this.type = type;
        this.activity = checkoutActivity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        CheckoutActivity checkoutActivity = this.activity;
        switch (type) {
            case 0: {
                Intrinsics.checkNotNullParameter(checkoutActivity, "this$0");
                AmountsFragment amountsFragment = new AmountsFragment();
                // A new fragment is created on each click and shown through the activity's support
                // fragment manager.
                amountsFragment.show(checkoutActivity.getSupportFragmentManager(), amountsFragment.getTag());
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(checkoutActivity, "this$0");
                CheckoutActivityViewModel checkoutViewModel = checkoutActivity.viewModel;
                // The activity's viewModel must be set before the click; otherwise
                // UninitializedPropertyAccessException is thrown naming viewModel.
                if (checkoutViewModel != null) {
                    j5.b_2.t(p0.u(checkoutViewModel), null, 0, new CancelDeleteRequestJob(checkoutViewModel, null), 3);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
        }
    }
}
