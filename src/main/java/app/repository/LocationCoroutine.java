/*
 * Suspend lambda that returns the result of getCurrentLocation on StoreRepository's store DAO,
 * with no input beyond the repository. invoke casts its first argument to CoroutineScope, creates
 * a new instance and runs invokeSuspend with Unit.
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

@DebugMetadata(c = "com.braronia.app.core.data.repository.StoreRepository$getLocation$2", f = "StoreRepository.kt", l = {}, m = "invokeSuspend")
public final class LocationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StoreRepository this$0;

    // The repository is the only captured value, and create copies just that.
    public LocationCoroutine(StoreRepository storeRepository, Continuation<? super LocationCoroutine> continuation2) {
        super(2, (Continuation) continuation2);
        this.this$0 = storeRepository;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        return (Continuation<Unit>) (Continuation) new LocationCoroutine(this.this$0, (Continuation) continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LocationCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ViewFinder.throwOnFailure(obj);
        // The DAO is queried on every run and its result returned unchanged; this class keeps no
        // value.
        return this.this$0.store.getCurrentLocation();
    }
}
