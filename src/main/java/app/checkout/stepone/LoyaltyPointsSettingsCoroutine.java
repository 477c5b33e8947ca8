/*
 * A coroutine body that returns the loyalty settings held by the view model's onOrderRequested
 * object. invoke creates a fresh instance and runs it with Unit. The body never suspends, so the
 * settings object, possibly null, comes back as the immediate result.
 */
package app.checkout.stepone;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

@DebugMetadata(c = "com.braronia.app.checkout.step_one.StepOneViewModel$initLoyaltySettings$loyaltyPtsSettings$1", f = "StepOneViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoyaltyPointsSettingsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StepOneViewModel viewModel;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoyaltyPointsSettingsCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure in the resume value is rethrown before the settings are read.
        ResultKt.throwOnFailure(obj);
        // The returned object becomes the coroutine's result for whatever awaits this block.
        return this.viewModel.onOrderRequested.getLoyaltySettings();
    }

    public LoyaltyPointsSettingsCoroutine(StepOneViewModel stepOneViewModel, Continuation<? super LoyaltyPointsSettingsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = stepOneViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LoyaltyPointsSettingsCoroutine(this.viewModel, (Continuation) continuation);
    }
}
