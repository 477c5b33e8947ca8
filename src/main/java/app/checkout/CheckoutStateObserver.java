/*
 * Observer for CheckoutActivity that either writes the running total text or relays a card-loading
 * result, depending on mode. Mode 0 formats a pair of strings into the total label. Any other mode
 * forwards a successful card to the shared view model's state events and shows a snackbar on
 * error.
 */
package app.checkout;

import kotlin.Pair;


import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.Observer;

import app.base.SharedViewModel;
import com.braronia.elpaisa.databinding.ActivityCheckoutBinding;
import android.view.View;
import app.card.CreditCard;
import app.network.response.Resource2;
import status.ResourceStatus;

import app.ui.common.UiHelpers;

import com.google.android.material.snackbar.Snackbar;
import com.braronia.app.checkout.CheckoutActivity;

/**
 * Mode 0 takes a pair and every other mode takes a Resource2. A stream of the wrong type fails the
 * cast.
 */
public final class CheckoutStateObserver implements Observer {

    // Selects which checkout LiveData this observer handles.
    public final int mode;

    public CheckoutStateObserver(CheckoutActivity checkoutActivity, int mode) {
        this.mode = mode;
        this.activity = checkoutActivity;
    }

    public final CheckoutActivity activity;

    @Override
    public final void onChanged(Object obj) {
        // Any mode other than 0 takes the default branch.
        switch (this.mode) {
            case 0: {
                CheckoutActivity checkoutActivity = this.activity;
                int defaultValue = CheckoutActivity.DEFAULT_VALUE;
                Pair pair = (Pair) obj;
                // Both parts are cast to String, and a null part is printed as "null".
                String first = (String) pair.getFirst();
                String second = (String) pair.getSecond();
                ActivityCheckoutBinding itemCardBinding = checkoutActivity.binding;
                // A null binding reaches throw null, which raises NullPointerException.
                if (itemCardBinding == null) {
                    z8.j_2.m("binding");
                    throw null;
                }
                // For the pair ("3 items", "$12.00") the label reads "3 items/Total Cost $12.00".
                itemCardBinding.tvTotal.setText(first + "/Total Cost " + second);
                return;
            }
            default: {
                CheckoutActivity checkoutActivity2 = this.activity;
                int defaultValue = CheckoutActivity.DEFAULT_VALUE;
                // A null resource fails on the status read.
                Resource2 resource = (Resource2) obj;
                // 0: success, 1: error
                int status = ResourceStatus.ordinal(resource.status);
                if (status == 0) {
                    SharedViewModel sharedViewModel = checkoutActivity2.getSharedViewModel();
                    // resource.data is posted as a CreditCard, and null data is posted as null.
                    sharedViewModel.getStateEvents().postValue((CreditCard) resource.data);
                    return;
                } else {
                    // Any status other than success or error is ignored.
                    if (status != 1) {
                        return;
                    }
                    ActivityCheckoutBinding itemCardBinding2 = checkoutActivity2.binding;
                    if (itemCardBinding2 == null) {
                        z8.j_2.m("binding");
                        throw null;
                    }
                    View fragmentContainerView = itemCardBinding2.root;
                    // The snackbar is anchored on the binding root and carries the resource
                    // message; if the helper returns null, nothing is shown.
                    Snackbar snackbar = UiHelpers.INSTANCE.makeSnackbar(fragmentContainerView, resource.message, 0);
                    if (snackbar != null) {
                        snackbar.show();
                        return;
                    }
                    return;
                }
            }
        }
    }
}
