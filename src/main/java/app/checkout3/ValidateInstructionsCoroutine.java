package app.checkout3;

import o8.l_2;

import r8.d_2;

import t8.e_2;
import t8.h_2;

import app.functions.p_2;

import app.checkout4.CheckoutManager;
import app.event.Event2;
import app.map.ValueHolder;

@e_2(
        c = "com.braronia.app.checkout.special_instructions.SpecialInsructionsVM$validate$1",
        f = "SpecialInsructionsVM.kt",
        l = {},
        m = "invokeSuspend"
)
public final class ValidateInstructionsCoroutine extends h_2 implements p_2 {

    public final SpecialInstructionsViewModel viewModel;
    public final String instructions;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ValidateInstructionsCoroutine) create(scope, (d_2) continuation)).invokeSuspend(l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        b4.a_2.Z(result);
        // Runs once per launch and has no suspension points, since the l array is empty.
        SpecialInstructionsViewModel owner = this.viewModel;
        CheckoutManager repository = owner.repository;
        // The note is stored before notifying, so anything reacting to the notification reads the
        // new text.
        repository.note = this.instructions;
        repository.notifyDeliveryAddress();
        // The result is always TRUE, and it is wrapped in a new Event2 only after the manager
        // holds the note.
        owner.mutableValidation.i(new Event2<>(new ValueHolder<>(Boolean.TRUE, null, null)));
        return l_2.a;
    }

    @Override
    public final d_2<l_2> create(Object value, d_2<?> completion) {
        // Each launch gets a fresh instance carrying the same view model and text.
        return (d_2<l_2>) (d_2) new ValidateInstructionsCoroutine(this.viewModel, this.instructions, (d_2) completion);
    }

    public ValidateInstructionsCoroutine(SpecialInstructionsViewModel viewModel, String instructions, d_2<? super ValidateInstructionsCoroutine> completion) {
        super(2, (d_2) completion);
        this.viewModel = viewModel;
        this.instructions = instructions;
    }
}
