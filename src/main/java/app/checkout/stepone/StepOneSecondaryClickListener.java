/*
 * Handles the remaining click targets of the step-one checkout screen, with position choosing the
 * reaction. It opens the info or instructions screens, or checks that a payment method is chosen
 * and then launches the next check. It can also launch the loyalty-points check or start the login
 * screen for a result. Branches that need the view model throw
 * UninitializedPropertyAccessException when the fragment's lateinit viewModel is not yet set.
 */
package app.checkout.stepone;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.navigation.ActionOnlyNavDirections;

import app.base.BaseFragment;
import com.braronia.app.checkout.step_one.StepOneFragment;
import com.braronia.app.user.login.LoginActivity;
import com.braronia.elpaisa.R;
import app.binding.FragmentStepOneBinding;
import app.event.Event;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;
import app.result.ApiResult;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class StepOneSecondaryClickListener implements android.view.View.OnClickListener {
    public final StepOneFragment fragment;
    public final int position;

    public StepOneSecondaryClickListener(StepOneFragment fragment, int i) {
        this.position = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The fragment is read once and reused by every branch under different local names and
        // types.
        StepOneFragment baseFragment = this.fragment;
        switch (this.position) {
            case 0:
                int i = StepOneFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                baseFragment.openInfoScreen();
                return;
            case 1:
                BaseFragment stepOneFragment = baseFragment;
                int i2 = StepOneFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(stepOneFragment, "this$0");
                // Position 1 is a plain navigation to the instructions screen and needs no view
                // model.
                stepOneFragment.navigate(new ActionOnlyNavDirections(R.id.action_step_one_to_instructions));
                return;
            case 2:
                StepOneFragment baseFragment2 = baseFragment;
                int i3 = StepOneFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(baseFragment2, "this$0");
                StepOneViewModel stepOneViewModel = baseFragment2.viewModel;
                if (stepOneViewModel != null) {
                    // getValue reads the latest event without waiting, so a method chosen but not
                    // yet posted still counts as unchosen.
                    Event d = (Event) stepOneViewModel.payMethod.getValue();
                    ApiResult one = d == null ? null : (ApiResult) d.content;
                    // A null event, null content or any non-success result all mean no usable
                    // payment method.
                    if (!(one instanceof ApiResult.Success)) {
                        // The dialog asks the user to pick an order type, then the screen scrolls
                        // to the order-type list so it is in view.
                        BaseFragment.showDialogWithActions(baseFragment2, baseFragment2.getString(R.string.error_choose_order_type), null, null, null, null, null, null, null, 254);
                        FragmentStepOneBinding fragmentStepOneBinding = baseFragment2.binding;
                        Intrinsics.checkNotNull(fragmentStepOneBinding);
                        FragmentStepOneBinding fragmentStepOneBinding2 = baseFragment2.binding;
                        Intrinsics.checkNotNull(fragmentStepOneBinding2);
                        LinearLayout linearLayout = fragmentStepOneBinding2.layoutOrderTypes;
                        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.layoutOrderTypes");
                        View scrollView = fragmentStepOneBinding.scrollView;
                        // A binding without the scroll view skips the scroll, and the dialog alone
                        // remains.
                        if (scrollView != null) {
                            try {
                                // post defers the scroll to the view's message queue, so it runs
                                // after pending layout and getTop has its laid-out value.
                                scrollView.post(() -> scrollView.scrollTo(0, linearLayout.getTop()));
                                return;
                            } catch (Exception e) {
                                Logger.d(e, "scroll to child");
                                return;
                            }
                        } else {
                            return;
                        }
                    } else {
                        StepOneViewModel stepOneViewModel2 = baseFragment2.viewModel;
                        if (stepOneViewModel2 != null) {
                            // With a successful payment method, the follow-up check is launched in
                            // viewModelScope and outlives the click.
                            BuildersKt.launch(ViewModelKt.getViewModelScope(stepOneViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new HasOnePayMethodCoroutine(stepOneViewModel2).invoke(continuation));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            case 3:
                StepOneFragment baseFragment3 = baseFragment;
                int i4 = StepOneFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(baseFragment3, "this$0");
                StepOneViewModel stepOneViewModel3 = baseFragment3.viewModel;
                if (stepOneViewModel3 != null) {
                    // The points check runs in viewModelScope; this click does nothing more in the
                    // fragment.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(stepOneViewModel3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CheckCanUsePtsCoroutineKt.checkCanUsePts(stepOneViewModel3, continuation));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            default:
                Fragment baseFragment4 = baseFragment;
                int i5 = StepOneFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(baseFragment4, "this$0");
                int i6 = LoginActivity.DEFAULT_REQUEST;
                Context context = baseFragment4.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                // Login is started for a result; the fragment must handle request code 16 in
                // onActivityResult.
                baseFragment4.startActivityForResult(LoginActivity.Companion.createIntent(context, true, 4), 16);
                return;
        }
    }
}
