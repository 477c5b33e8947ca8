/*
 * Holds the suspended state of the view model's points-to-earn call, so
 * StepOneViewModel.getPtsToEarnResult can resume at the step stored in label with the value handed
 * to invokeSuspend.
 */
package app.checkout.stepone;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.braronia.app.checkout.step_one.StepOneViewModel", f = "StepOneViewModel.kt", l = 623, m = "getPtsToEarnResult")
public final class GetPtsToEarnResultContinuation extends ContinuationImpl {
    public long ptsResultCode;
    public Object result;
    public final StepOneViewModel owner;
    public int label;
    public StepOneViewModel viewModel;

    public GetPtsToEarnResultContinuation(StepOneViewModel viewModel, Continuation<? super GetPtsToEarnResultContinuation> continuation) {
        super((Continuation) continuation);
        owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the sign bit marks this continuation as resuming, so the callee reuses it rather
        // than treating the call as a fresh one.
        this.label |= Integer.MIN_VALUE;
        return StepOneViewModel.getPtsToEarnResult(owner, this);
    }
}
