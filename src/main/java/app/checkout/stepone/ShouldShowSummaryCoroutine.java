/*
 * A coroutine body that decides whether the summary should appear after step one and publishes the
 * answer as an Event on the submit-result LiveData. It reads the special-instructions settings
 * from the payment repository and treats only an explicit TRUE acceptance as accepted. The body
 * never suspends and finishes in one invokeSuspend call.
 */
package app.checkout.stepone;

import app.model.SpecialInstructions;
import app.event.Event;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

@DebugMetadata(c = "com.braronia.app.checkout.step_one.StepOneViewModel$shouldShowSummary$1", f = "StepOneViewModel.kt", l = {}, m = "invokeSuspend")
public final class ShouldShowSummaryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StepOneViewModel viewModel;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShouldShowSummaryCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        StepOneViewModel stepOneViewModel = this.viewModel;
        // Starts at 0 so that missing settings count as not accepted.
        int i = 0;
        SpecialInstructions specialInstructions = stepOneViewModel.paymentRepository.getSpecialInstructionsOrDefault();
        if (specialInstructions != null) {
            // areEqual against Boolean.TRUE treats a null or false flag as 0. For example, a null
            // flag leaves i = 0 and posts Event(true), and TRUE gives i = 1 and posts
            // Event(false).
            i = Intrinsics.areEqual(specialInstructions.getAcceptSpecialInstructions(), Boolean.TRUE) ? 1 : 0;
        }
        // summary is shown when special instructions are not accepted
        stepOneViewModel.submitResultMutable.postValue(new Event<>(i < 1));
        return Unit.INSTANCE;
    }

    public ShouldShowSummaryCoroutine(StepOneViewModel stepOneViewModel, Continuation<? super ShouldShowSummaryCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = stepOneViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ShouldShowSummaryCoroutine(this.viewModel, (Continuation) continuation);
    }
}
