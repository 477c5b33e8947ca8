/*
 * One listener class serves two buttons of the code fragment, chosen by the type passed to the
 * constructor. Type 0 reads the code typed into the binding's OtpEditText and hands it, together
 * with the fragment's view model, to VerifyCodeContinuationKt.verify inside a lambda passed to
 * j5.b_2.t. Every other type navigates up.
 */
package app.checkout.otp;

import android.view.View;

import androidx.fragment.app.p0;

import app.binding.MainScreenBinding;

import com.braronia.app.checkout.code.CheckoutOTPFragment;
import com.braronia.app.widgets.OtpEditText;


import kotlin.jvm.internal.Intrinsics;

public final class OtpClickListener implements View.OnClickListener {
    public final int type;
    public final CheckoutOTPFragment fragment;

    @Override
    public final void onClick(View view) {
        int id = this.type;
        CheckoutOTPFragment fragment = this.fragment;
        switch (id) {
            case 0: {
                int companionValue = CheckoutOTPFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                CheckoutOtpViewModel viewModel = fragment.viewModel;
                // An unassigned view model throws instead of verifying, so this branch needs the
                // fragment to have set viewModel before the click.
                if (viewModel == null) {
                    Intrinsics.throwUninitializedProperty("viewModel");
                    throw null;
                }
                MainScreenBinding binding = fragment._binding;
                // The binding must still exist; a click arriving after the fragment has cleared
                // _binding fails here.
                Intrinsics.checkNotNull(binding);
                // String.valueOf turns a null text into the string "null" rather than failing.
                String code = String.valueOf(((OtpEditText) binding.iconView).getText());
                j5.b_2.t(p0.u(viewModel), null, 0, (s, c) -> VerifyCodeContinuationKt.verify(viewModel, code, (kotlin.coroutines.Continuation) c), 3);
                return;
            }
            default: {
                int companionValue = CheckoutOTPFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.navigateUp();
                return;
            }
        }
    }

    public OtpClickListener(CheckoutOTPFragment checkoutOTPFragment, int id) {
        super();
        this.type = id;
        this.fragment = checkoutOTPFragment;
    }
}
