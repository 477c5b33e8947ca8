/*
 * Coroutine body that stores the given instructions as the checkout manager's note, asks the
 * manager to notify about the delivery address, and then posts a successful validation result to
 * the owning view model. As a two-argument suspend lambda, invoke first uses create to build a new
 * copy bound to the continuation and then runs that copy.
 */
package app.checkout3;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.checkout4.CheckoutManager;
import app.event.Event;
import app.map.ValueHolder;

@DebugMetadata(
        c = "com.braronia.app.checkout.special_instructions.SpecialInsructionsVM$validate$1",
        f = "SpecialInsructionsVM.kt",
        l = {},
        m = "invokeSuspend"
)
public final class ValidateInstructionsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SpecialInstructionsViewModel viewModel;
    public final String instructions;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The copy made by create carries the same view model and text, so each call runs on its
        // own instance rather than this one.
        return ((ValidateInstructionsCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        b4.a_2.Z(result);
        SpecialInstructionsViewModel owner = this.viewModel;
        CheckoutManager repository = owner.repository;
        // The note is set before notifying, so listeners reacting to the notification see the new
        // text.
        repository.note = this.instructions;
        repository.notifyDeliveryAddress();
        // The result is always TRUE, and it is wrapped in a new Event only after the manager
        // holds the note.
        owner.mutableValidation.postValue(new Event<>(new ValueHolder<>(Boolean.TRUE, null, null)));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Only the view model and instructions are carried over; the value argument is not used.
        return (Continuation<Unit>) (Continuation) new ValidateInstructionsCoroutine(this.viewModel, this.instructions, (Continuation) completion);
    }

    public ValidateInstructionsCoroutine(SpecialInstructionsViewModel viewModel, String instructions, Continuation<? super ValidateInstructionsCoroutine> completion) {
        // Arity 2 matches the (scope, continuation) arguments that invoke takes.
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
        this.instructions = instructions;
    }
}
