/*
 * A single shared Function1 that ignores its argument and returns Unit, used where an observer is
 * required but no reaction is wanted.
 */
package app.cards;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IgnoreResultObserver extends Lambda implements Function1 {
    public static final IgnoreResultObserver INSTANCE = new IgnoreResultObserver();

    public IgnoreResultObserver() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return Unit.INSTANCE;
    }
}
