/*
 * Stores the state of StepOneViewModel.initLoyaltySettings between its suspension points: the view
 * model, the loyalty settings obtained so far, the last result and the label. invokeSuspend
 * records each resumed value and calls initLoyaltySettings again with this object to continue.
 */
package app.checkout.stepone;

import app.model.LoyaltySettings;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.braronia.app.checkout.step_one.StepOneViewModel", f = "StepOneViewModel.kt", l = {603, 604}, m = "initLoyaltySettings")
public final class InitLoyaltySettingsContinuation extends ContinuationImpl {
    public StepOneViewModel viewModel;
    // Keeps the loyalty settings through a later suspension, because locals are lost once the
    // method returns to suspend.
    public LoyaltySettings loyaltyPtsSettings;
    public Object result;
    public int label;
    public final StepOneViewModel outer;

    public InitLoyaltySettingsContinuation(StepOneViewModel outer, Continuation<? super InitLoyaltySettingsContinuation> continuation) {
        super((Continuation) continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return StepOneViewModel.initLoyaltySettings(this.outer, this);
    }
}
