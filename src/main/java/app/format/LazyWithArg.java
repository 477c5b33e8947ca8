/*
 * Creates a value lazily from the argument of the first getInstance call and returns that same
 * value from then on. Later arguments are ignored once the value exists. The initializer is
 * dropped after it has run.
 */
package app.format;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class LazyWithArg<T, A> {
    public Function1<? super A, ? extends T> initializer;
    /**
     * volatile lets the unlocked first read see a value published by another thread.
     */
    public volatile T value;

    public LazyWithArg(Function1<? super A, ? extends T> function1) {
        this.initializer = function1;
    }

    /**
     * Double-checked: a quick unlocked read, then a second read under the lock, so concurrent
     * first callers run the initializer only once.
     */
    public final T getInstance(A arg) {
        T value = this.value;
        if (value != null) {
            return value;
        }
        T value2;
        synchronized (this) {
            value2 = this.value;
            if (value2 == null) {
                Function1<? super A, ? extends T> function1 = this.initializer;
                Intrinsics.checkNotNull(function1);
                value2 = function1.invoke(arg);
                this.value = value2;
                this.initializer = null;
            }
        }
        return value2;
    }
}
