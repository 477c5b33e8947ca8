/*
 * Continuation for the suspending LoyaltyViewModel.initLoyaltySettings. It carries the view model
 * and a LoyaltySettings value across its suspensions, along with the resume value and step.
 * invokeSuspend hands the object back to the static method, which reads label to decide which step
 * runs next.
 */
package app.checkout.loyalty;

import app.model.LoyaltySettings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: LoyaltyViewModel.kt */
@DebugMetadata(c = "com.braronia.app.checkout.loyalty.LoyaltyViewModel", f = "LoyaltyViewModel.kt", l = {115, 116}, m = "initLoyaltySettings")
public final class InitLoyaltySettingsContinuation extends ContinuationImpl {
    public LoyaltyViewModel savedViewModel;
    // Settings obtained in an earlier step and kept here so a later step can still use them after
    // the next suspension.
    public LoyaltySettings loyaltySettings;
    public Object result;
    public int label;
    public final LoyaltyViewModel viewModel;

    public InitLoyaltySettingsContinuation(LoyaltyViewModel loyaltyViewModel, Continuation<? super InitLoyaltySettingsContinuation> completion) {
        super((Continuation) completion);
        this.viewModel = loyaltyViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags the call as a resumption for the state machine
        this.label |= Integer.MIN_VALUE;
        return LoyaltyViewModel.initLoyaltySettings(this.viewModel, this);
    }
}
