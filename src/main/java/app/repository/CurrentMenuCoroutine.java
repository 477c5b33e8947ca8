/*
 * Suspend lambda that calls findOption on StoreRepository's store DAO with the captured storeId
 * and true as its second argument, and returns whatever the DAO gives. invoke casts its first
 * argument to CoroutineScope, creates a new instance and runs invokeSuspend with Unit; the scope
 * itself is not kept.
 */
package app.repository;

import com.braronia.app.core.data.repository.StoreRepository;

import slider.pager.ViewFinder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.braronia.app.core.data.repository.StoreRepository$getCurrentMenu$2", f = "StoreRepository.kt", l = {}, m = "invokeSuspend")
public final class CurrentMenuCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String storeId;
    public final StoreRepository this$0;

    public CurrentMenuCoroutine(StoreRepository storeRepository, String str, Continuation<? super CurrentMenuCoroutine> continuation2) {
        super(2, (Continuation) continuation2);
        this.this$0 = storeRepository;
        this.storeId = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        return (Continuation<Unit>) (Continuation) new CurrentMenuCoroutine(this.this$0, this.storeId, (Continuation) continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CurrentMenuCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value goes through ViewFinder.throwOnFailure before the lookup; obj supplies
        // no other input.
        ViewFinder.throwOnFailure(obj);
        // The call runs on whatever thread runs this coroutine; nothing here switches dispatcher.
        return this.this$0.store.findOption(this.storeId, true);
    }
}
