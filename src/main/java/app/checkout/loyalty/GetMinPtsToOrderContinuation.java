/*
 * Continuation for the suspending LoyaltyViewModel.getMinPtsToOrder. It stores the resume value
 * and step so the method can continue after it suspends. invokeSuspend marks the call as a
 * resumption and hands this same object back to the static method, which reads label to pick the
 * step to run.
 */
package app.checkout.loyalty;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: LoyaltyViewModel.kt */
@DebugMetadata(c = "com.braronia.app.checkout.loyalty.LoyaltyViewModel", f = "LoyaltyViewModel.kt", l = {103}, m = "getMinPtsToOrder")
public final class GetMinPtsToOrderContinuation extends ContinuationImpl {
    // Holds the view model across the suspension, so the resumed step does not need to look it up
    // again.
    public LoyaltyViewModel savedViewModel;
    public Object result;
    public int label;
    public final LoyaltyViewModel viewModel;

    public GetMinPtsToOrderContinuation(LoyaltyViewModel loyaltyViewModel, Continuation<? super GetMinPtsToOrderContinuation> completion) {
        super((Continuation) completion);
        this.viewModel = loyaltyViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags the call as a resumption for the state machine
        this.label |= Integer.MIN_VALUE;
        return LoyaltyViewModel.getMinPtsToOrder(this.viewModel, this);
    }
}
