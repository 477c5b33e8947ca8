/*
 * Coroutine body that clears the checkout's customer and payment selection in CheckoutManager.
 * invoke builds a fresh copy through create and runs it at once. The body has no suspension points
 * and completes in one pass.
 */
package app.checkout;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import app.checkout4.CheckoutManager;

@DebugMetadata(c = "com.braronia.app.checkout.CheckoutActivityViewModel$clearInfo$1", f = "CheckoutActivityViewModel.kt", l = {}, m = "invokeSuspend")
public final class ClearInfoContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CheckoutViewModel viewModel;

    public ClearInfoContinuation(CheckoutViewModel checkoutViewModel, Continuation<? super ClearInfoContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = checkoutViewModel;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call gets its own instance, so one lambda object can be launched more than once.
        return ((ClearInfoContinuation) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object pending) {
        b4.a_2.Z(pending);
        CheckoutManager checkoutManager = this.viewModel.checkoutManager;
        // The user is cleared and announced first. Card and selected payment are then both nulled
        // before one payment notification, so listeners are told only after both are cleared.
        checkoutManager.user = null;
        checkoutManager.notifyUserChanged();
        checkoutManager.card = null;
        checkoutManager.selectedPayment = null;
        checkoutManager.notifyPaymentChanged();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ClearInfoContinuation(this.viewModel, (Continuation) continuation);
    }
}
