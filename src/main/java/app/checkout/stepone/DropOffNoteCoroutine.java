/*
 * A coroutine body that copies the payment repository's drop-off note into the view model's ticket
 * LiveData, but only while on-demand delivery is selected. invoke builds a fresh instance through
 * create and runs it with Unit. The body has no suspension point, so it finishes in a single
 * invokeSuspend call.
 */
package app.checkout.stepone;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

@DebugMetadata(c = "com.braronia.app.checkout.step_one.StepOneViewModel$getDropOffNote$1", f = "StepOneViewModel.kt", l = {}, m = "invokeSuspend")
public final class DropOffNoteCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StepOneViewModel viewModel;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DropOffNoteCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the resume value holds a failure, before any view model state is read.
        ResultKt.throwOnFailure(obj);
        StepOneViewModel stepOneViewModel = this.viewModel;
        if (stepOneViewModel.paymentRepository.isOnDemandDeliverySelected()) {
            String dropOffNote = stepOneViewModel.paymentRepository.note;
            // postValue hands the value to the main thread, so it may be called from whatever
            // dispatcher runs this body. When delivery is not on demand, nothing is posted and
            // observers keep the earlier note.
            stepOneViewModel.ticketMutable.postValue(dropOffNote);
        }
        return Unit.INSTANCE;
    }

    public DropOffNoteCoroutine(StepOneViewModel stepOneViewModel, Continuation<? super DropOffNoteCoroutine> continuation) {
        // The arity 2 matches Function2: a scope and a continuation.
        super(2, (Continuation) continuation);
        this.viewModel = stepOneViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each create returns a new instance bound to the same view model, so repeated launches do
        // not share coroutine state.
        return (Continuation<Unit>) (Continuation) new DropOffNoteCoroutine(this.viewModel, (Continuation) continuation);
    }
}
