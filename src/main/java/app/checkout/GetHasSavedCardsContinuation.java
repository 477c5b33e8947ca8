/*
 * Suspended state of the view model's saved-card check. On resume, invokeSuspend records the
 * incoming result, sets the sign bit of stateBits and calls CheckoutViewModel.checkCartItems again
 * with this object, so that method can continue from its last suspension point.
 */
package app.checkout;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.braronia.app.checkout.CheckoutActivityViewModel", f = "CheckoutActivityViewModel.kt", l = {253, 255}, m = "getHasSavedCards")
public final class GetHasSavedCardsContinuation extends ContinuationImpl {

    public CheckoutViewModel viewModel;

    public Object pending;

    public int stateBits;

    public final CheckoutViewModel owner;

    public GetHasSavedCardsContinuation(CheckoutViewModel checkoutViewModel, Continuation<? super GetHasSavedCardsContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = checkoutViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.pending = obj;
        // Sign bit marks the continuation as resumed.
        this.stateBits |= Integer.MIN_VALUE;
        return CheckoutViewModel.checkCartItems(this.owner, this);
    }
}
