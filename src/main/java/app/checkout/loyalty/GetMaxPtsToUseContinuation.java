/*
 * Continuation for the suspending LoyaltyViewModel.getMaxPtsToUse. It keeps that method's progress
 * between resumptions: label records the step reached, result receives the value it resumed with,
 * and the saved fields hold the view model and an amount across suspensions. invokeSuspend
 * re-enters the static method with this same object, so the method can carry on from the recorded
 * step.
 */
package app.checkout.loyalty;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: LoyaltyViewModel.kt */
@DebugMetadata(c = "com.braronia.app.checkout.loyalty.LoyaltyViewModel", f = "LoyaltyViewModel.kt", l = {85, 88, 89}, m = "getMaxPtsToUse")
public final class GetMaxPtsToUseContinuation extends ContinuationImpl {
    public LoyaltyViewModel savedViewModel;
    // Amount kept across a suspension, so it is still available when the method resumes at a later
    // step.
    public long savedAmount;
    public Object result;
    // Resume step; the sign bit set in invokeSuspend tells a resumption apart from a first call.
    public int label;
    public final LoyaltyViewModel viewModel;

    public GetMaxPtsToUseContinuation(LoyaltyViewModel loyaltyViewModel, Continuation<? super GetMaxPtsToUseContinuation> completion) {
        super((Continuation) completion);
        this.viewModel = loyaltyViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags the call as a resumption for the state machine
        this.label |= Integer.MIN_VALUE;
        return LoyaltyViewModel.getMaxPtsToUse(this.viewModel, this);
    }
}
