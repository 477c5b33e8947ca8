/*
 * Suspended state of the view model's estimate check. On resume, the incoming result is stored in
 * pending, stateBits is flagged, and CheckoutViewModel.fetchEstimate is called again with this
 * object so it can continue from its last suspension point. viewModel, state and address are
 * public fields that the re-entered method can read and write.
 */
package app.checkout;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

import com.braronia.app.core.models.Address;

@DebugMetadata(c = "com.braronia.app.checkout.CheckoutActivityViewModel", f = "CheckoutActivityViewModel.kt", l = {164, 166, 169, 174, 177, 180, 185}, m = "checkEstimationOutdated")
public final class CheckEstimationOutdatedContinuation extends ContinuationImpl {

    public CheckoutViewModel viewModel;

    public Object state;

    public Address address;

    public Object pending;

    public int stateBits;

    // The view model that fetchEstimate is resumed on, fixed at construction.
    public final CheckoutViewModel owner;

    public CheckEstimationOutdatedContinuation(CheckoutViewModel checkoutViewModel, Continuation<? super CheckEstimationOutdatedContinuation> continuation) {
        super((Continuation) continuation);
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
