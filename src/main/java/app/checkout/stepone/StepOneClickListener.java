/*
 * Handles clicks on the step-one checkout screen, with the constructor's position picking the
 * reaction for the view it is attached to. Some positions open screens: the info screen, address
 * selection, ordering time or coupons. Others launch work in the view model's scope: clearing the
 * coupon, clearing points, or validating the step. Each branch reads the fragment's lateinit
 * viewModel and throws UninitializedPropertyAccessException if it is not set yet.
 */
package app.checkout.stepone;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import app.base.BaseFragment;
import com.braronia.app.checkout.AddressesActivity;
import com.braronia.app.checkout.step_one.StepOneFragment;
import com.braronia.app.core.models.Address;
import com.braronia.elpaisa.R;
import app.event.Event;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import app.network.response.Resource2;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class StepOneClickListener implements android.view.View.OnClickListener {
    public final StepOneFragment fragment;
    /**
     * position selects the branch in onClick: 0 to 5 each have their own case, and any other value
     * submits the step.
     */
    public final int position;

    public StepOneClickListener(StepOneFragment baseFragment, int i) {
        this.position = i;
        this.fragment = baseFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StepOneViewModel stepOneViewModel;
        boolean z = false;
        switch (this.position) {
            case 0:
                StepOneFragment stepOneFragment = this.fragment;
                int i = StepOneFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(stepOneFragment, "this$0");
                // Position 0 only opens the info screen and needs no view model.
                stepOneFragment.openInfoScreen();
                return;
            case 1:
                StepOneFragment baseFragment = this.fragment;
                int i2 = StepOneFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                StepOneViewModel stepOneViewModel2 = baseFragment.viewModel;
                if (stepOneViewModel2 == null) {
                    // throwUninitializedPropertyAccessException always throws, so the throw null
                    // after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // The delivery-time check runs only for on-demand delivery; otherwise the address
                // screen opens at once.
                if (stepOneViewModel2.paymentRepository.isOnDemandDeliverySelected()) {
                    StepOneViewModel stepOneViewModel3 = baseFragment.viewModel;
                    if (stepOneViewModel3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // on-demand delivery needs a chosen delivery time when one is required
                    int timeMissing;
                    // When no time is required (the flag is null or false), timeMissing stays 0
                    // and nothing blocks.
                    if (Intrinsics.areEqual(stepOneViewModel3.orderingTimeRequired.getValue(), Boolean.TRUE)) {
                        Event d = stepOneViewModel3.orderingTimeTextMutable.getValue();
                        Pair timePair;
                        String str2;
                        if (d != null && (timePair = (Pair) d.content) != null) {
                            str2 = (String) timePair.getFirst();
                        } else {
                            str2 = null;
                        }
                        // A null event, null pair, null first element or empty string all count as
                        // missing. For example, a required time with text "" shows the dialog and
                        // returns before the address screen is started.
                        if ((str2 != null && str2.length() != 0 ? 0 : 1) != 0) {
                            timeMissing = 1;
                        } else {
                            timeMissing = 0;
                        }
                    } else {
                        timeMissing = 0;
                    }
                    if (timeMissing != 0) {
                        BaseFragment.showDialogWithActions(baseFragment, baseFragment.getString(R.string.error_selected_delivery_time), null, null, null, null, null, null, null, 254);
                        return;
                    }
                }
                StepOneViewModel stepOneViewModel5 = baseFragment.viewModel;
                if (stepOneViewModel5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                Resource2 resource = stepOneViewModel5.addressMutable.getValue();
                Pair addressPair;
                Address address;
                if (resource != null && (addressPair = (Pair) resource.data) != null) {
                    address = (Address) addressPair.getSecond();
                } else {
                    address = null;
                }
                // An existing address or a logged-in user means the address list is shown; only a
                // guest without an address gets extra_new_address true.
                if (address != null || stepOneViewModel5.isLoggedIn) {
                    z = true;
                }
                StepOneViewModel stepOneViewModel6 = baseFragment.viewModel;
                if (stepOneViewModel6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                boolean isOnDemandDelivery = stepOneViewModel6.paymentRepository.isOnDemandDeliverySelected();
                int i3 = AddressesActivity.DEFAULT_FLAG;
                Context requireContext = baseFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                Intent intent = new Intent(requireContext, AddressesActivity.class);
                // The extras tell AddressesActivity that it was opened from checkout and whether
                // to go straight to a new address.
                intent.putExtra("extra_checkout", true);
                intent.putExtra("extra_new_address", !z);
                intent.putExtra("extra_on_demand_delivery", isOnDemandDelivery);
                // The result comes back to the fragment's onActivityResult under request code 33,
                // which it must check for.
                baseFragment.startActivityForResult(intent, 33);
                return;
            case 2:
                StepOneFragment stepOneFragment2 = this.fragment;
                int i4 = StepOneFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(stepOneFragment2, "this$0");
                // Positions 2 and 3 are plain navigations with no arguments, so
                // ActionOnlyNavDirections is enough.
                stepOneFragment2.navigate(new ActionOnlyNavDirections(R.id.action_stepOneFragment_to_orderingTimeFragment));
                return;
            case 3:
                StepOneFragment stepOneFragment3 = this.fragment;
                int i5 = StepOneFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(stepOneFragment3, "this$0");
                stepOneFragment3.navigate(new ActionOnlyNavDirections(R.id.action_step_one_to_coupons));
                return;
            case 4:
                StepOneFragment stepOneFragment4 = this.fragment;
                int i6 = StepOneFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(stepOneFragment4, "this$0");
                StepOneViewModel stepOneViewModel8 = stepOneFragment4.viewModel;
                if (stepOneViewModel8 != null) {
                    // The job runs in viewModelScope, so it is cancelled when the view model is
                    // cleared, even if the fragment is gone.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(stepOneViewModel8), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ClearCouponJob(stepOneViewModel8).run(continuation));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            case 5:
                StepOneFragment stepOneFragment5 = this.fragment;
                int i7 = StepOneFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(stepOneFragment5, "this$0");
                stepOneViewModel = stepOneFragment5.viewModel;
                if (stepOneViewModel != null) {
                    // The local copy is needed because stepOneViewModel is assigned in more than
                    // one branch, so it is not effectively final and a lambda cannot capture it.
                    StepOneViewModel pointsViewModel = stepOneViewModel;
                    BuildersKt.launch(ViewModelKt.getViewModelScope(stepOneViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ClearPointsJob(pointsViewModel).run(continuation));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            default:
                StepOneFragment stepOneFragment6 = this.fragment;
                int i8 = StepOneFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(stepOneFragment6, "this$0");
                app.binding.FragmentStepOneBinding fragmentStepOneBinding = stepOneFragment6.binding;
                Intrinsics.checkNotNull(fragmentStepOneBinding);
                // The submit button is disabled before validation is launched, so further taps are
                // not delivered until something enables it again.
                fragmentStepOneBinding.submitButton.setEnabled(false);
                stepOneViewModel = stepOneFragment6.viewModel;
                if (stepOneViewModel != null) {
                    StepOneViewModel validViewModel = stepOneViewModel;
                    // As in position 5, validViewModel is an effectively final copy that the
                    // lambda can capture.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(stepOneViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new StepValidLambda(validViewModel).invoke(continuation));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
        }
    }
}
