/*
 * Suspend lambda that reads the last broadcast check time from UserRepository's addressDao2 and
 * returns it as a Long. invoke casts its first argument to CoroutineScope, makes a fresh instance
 * through create and runs invokeSuspend with Unit.
 */
package app.repository;

import slider.pager.ViewFinder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.braronia.app.core.data.repository.UserRepository$getLastBroadcastCheckTime$2", f = "UserRepository.kt", l = {}, m = "invokeSuspend")
public final class LastBroadcastCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UserRepository this$0;

    public LastBroadcastCheckCoroutine(UserRepository userRepository, Continuation<? super LastBroadcastCheckCoroutine> continuation2) {
        super(2, (Continuation) continuation2);
        this.this$0 = userRepository;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        return (Continuation<Unit>) (Continuation) new LastBroadcastCheckCoroutine(this.this$0, (Continuation) continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LastBroadcastCheckCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ViewFinder.throwOnFailure(obj);
        // getLastBroadcastCheckTime gives a primitive long, which new Long boxes into a fresh
        // object so it can be returned as Object. Callers should compare its value, not its
        // identity.
        return new Long(this.this$0.addressDao2.getLastBroadcastCheckTime());
    }
}
