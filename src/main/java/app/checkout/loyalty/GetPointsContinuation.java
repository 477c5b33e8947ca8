/*
 * Continuation for the suspending LoyaltyViewModel.getPoints. result receives the value delivered
 * on resumption and label the step reached. invokeSuspend feeds this object back into the static
 * method so it continues after its suspension instead of starting over.
 */
package app.checkout.loyalty;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: LoyaltyViewModel.kt */
@DebugMetadata(c = "com.braronia.app.checkout.loyalty.LoyaltyViewModel", f = "LoyaltyViewModel.kt", l = {62}, m = "getPoints")
public final class GetPointsContinuation extends ContinuationImpl {
    // Holds the view model across the suspension, so the resumed step can still reach it.
    public LoyaltyViewModel savedViewModel;
    public Object result;
    public int label;
    public final LoyaltyViewModel viewModel;

    public GetPointsContinuation(LoyaltyViewModel loyaltyViewModel, Continuation<? super GetPointsContinuation> completion) {
        super((Continuation) completion);
        this.viewModel = loyaltyViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags the call as a resumption for the state machine
        this.label |= Integer.MIN_VALUE;
        return LoyaltyViewModel.getPoints(this.viewModel, this);
    }
}
