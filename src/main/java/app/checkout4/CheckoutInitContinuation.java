/*
 * Runs, as a two-argument suspend lambda, a fixed sequence of notifications on one
 * CheckoutManager: order type, state refresh, delivery address, then user. invoke builds a fresh
 * instance through create, passing the completion, and runs its invokeSuspend straight away with
 * Unit. Each call therefore starts a new run bound to the same manager.
 */
package app.checkout4;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.functions.Function2;

@DebugMetadata(c = "com.braronia.app.core.checkout.CheckoutManager$init$2", f = "CheckoutManager.kt", l = {}, m = "invokeSuspend")
public final class CheckoutInitContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CheckoutManager manager;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CheckoutInitContinuation) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b4.a_2.Z(obj);
        CheckoutManager.Companion companion = CheckoutManager.Companion;
        CheckoutManager checkoutManager = this.manager;
        // The four calls run in this order as plain calls with no suspension point between them,
        // so each finishes before the next starts.
        checkoutManager.notifyOrderTypeChanged();
        checkoutManager.refreshState();
        checkoutManager.notifyDeliveryAddress();
        checkoutManager.notifyUserChanged();
        return Unit.INSTANCE;
    }

    public CheckoutInitContinuation(CheckoutManager checkoutManager, Continuation<? super CheckoutInitContinuation> continuation) {
        // Arity 2 matches the two arguments invoke takes, the scope and the completion.
        super(2, (Continuation) continuation);
        this.manager = checkoutManager;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Only the manager reference is carried over, so every created run drives the same
        // CheckoutManager.
        return (Continuation<Unit>) (Continuation) new CheckoutInitContinuation(this.manager, (Continuation) continuation);
    }
}
