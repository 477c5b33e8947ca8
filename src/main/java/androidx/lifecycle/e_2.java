/*
 * Holds what is needed to run a block against a coroutine live data: the live data, the block, a
 * timeout in milliseconds, a scope and a callback.
 */
package androidx.lifecycle;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.Job;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class e_2<T> {
    /**
     * Both Job fields start null; nothing in this class assigns them.
     */
    public Job b;
    public final Function2<d0_2<T>, Continuation<? super Unit>, Object> d;
    public Job a;
    public final Function0<Unit> g;
    public final CoroutineLiveData<T> c;
    public final CoroutineScope f;
    public final long e;

    public e_2(CoroutineLiveData liveData, Function2 block, long timeoutMs, CoroutineScope scope, Function0 callback) {
        Intrinsics.checkNotNullParameter(liveData, "liveData");
        this.c = liveData;
        this.d = block;
        this.e = timeoutMs;
        this.f = scope;
        this.g = callback;
    }
}
