/*
 * Carries StepOneViewModel.getHasSavedCards across its suspension points, keeping the view model,
 * the last result and the label. On resumption invokeSuspend records the value and calls
 * getHasSavedCards again with this object, so that method can pick up where it stopped.
 */
package app.checkout.stepone;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.braronia.app.checkout.step_one.StepOneViewModel", f = "StepOneViewModel.kt", l = {159, 161}, m = "getHasSavedCards")
public final class HasSavedCardsContinuation extends ContinuationImpl {
    // viewModel is the reference kept across suspensions, separate from the final outer used to
    // re-enter the method.
    public StepOneViewModel viewModel;
    public Object result;
    public int label;
    public final StepOneViewModel outer;

    public HasSavedCardsContinuation(StepOneViewModel outer, Continuation<? super HasSavedCardsContinuation> continuation) {
        super((Continuation) continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return StepOneViewModel.getHasSavedCards(this.outer, this);
    }
}
