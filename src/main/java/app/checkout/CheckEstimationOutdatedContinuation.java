package app.checkout;

import com.braronia.app.core.models.Address;

/**
 * Keeps viewModel, state and address across suspension. invokeSuspend stores the resumed value in
 * pending, then re-enters fetchEstimate with this same object so it resumes from the saved state.
 */
@t8.e_2(c = "com.braronia.app.checkout.CheckoutActivityViewModel", f = "CheckoutActivityViewModel.kt", l = {164, 166, 169, 174, 177, 180, 185}, m = "checkEstimationOutdated")
public final class CheckEstimationOutdatedContinuation extends t8.c_2 {

    public CheckoutViewModel viewModel;

    public Object state;

    public Address address;

    public Object pending;

    public int stateBits;

    public final CheckoutViewModel owner;

    public CheckEstimationOutdatedContinuation(CheckoutViewModel checkoutViewModel, r8.d_2<? super CheckEstimationOutdatedContinuation> continuation) {
        super((r8.d_2) continuation);
        this.owner = checkoutViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.pending = obj;
        // Sign bit marks the continuation as resumed.
        this.stateBits |= Integer.MIN_VALUE;
        return CheckoutViewModel.fetchEstimate(this.owner, this);
    }
}
