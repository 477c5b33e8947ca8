/*
 * Coroutine body that computes a StoreManager's checkout status once and passes it to each
 * registered listener's onStatusChanged. invoke makes a fresh copy through create and runs it with
 * Unit. invokeSuspend has no suspension points, so it finishes in a single call.
 */
package app.store;

import app.checkout4.CheckoutMessage;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import java.util.Iterator;

import logging.Logger;

import slider.pager.ViewFinder;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.braronia.app.core.menu.StoreManager$init$2", f = "StoreManager.kt", l = {}, m = "invokeSuspend")
public final class StoreManagerInitJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StoreManager manager;

    public StoreManagerInitJob(StoreManager storeManager, Continuation<? super StoreManagerInitJob> continuation) {
        super(2, (Continuation) continuation);
        this.manager = storeManager;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((StoreManagerInitJob) (Object) this.create(((CoroutineScope) object), ((Continuation) object2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        StoreManager manager = this.manager;
        ViewFinder.throwOnFailure(object);
        StoreManager.Companion companion = StoreManager.companion;

        // The status is computed once, so all listeners receive the same object.
        CheckoutMessage status = manager.getStatus();

        // The loop walks the live listener list. An exception from any listener is logged and ends
        // the loop, so the listeners after it are not told.
        try {
            Iterator listener = manager.listeners.iterator();
            while (listener.hasNext()) {
                ((StoreManager.Listener)listener.next()).onStatusChanged(status);
            }
        } catch (Exception exception) {
            Logger.error(((Throwable)exception));
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        // Each call builds a new job bound to the same manager and ignores the scope value.
        return (Continuation<Unit>) (Continuation) new StoreManagerInitJob(this.manager, (Continuation) continuation);
    }
}
