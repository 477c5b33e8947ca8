/*
 * Callback taking a value and a continuation, called as a Kotlin suspending function.
 */
package androidx.lifecycle;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface d0_2<T> {
    Object b(T obj, Continuation<? super Unit> continuation);
}
