package app.format;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class CombinedLiveData<A, B> extends MediatorLiveData<Pair<? extends A, ? extends B>> {
    public static final int STABILITY = 0;

    public CombinedLiveData(LiveData<A> a, LiveData<B> b) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        // Each source's value is paired with the other source's current one (null if it has not
        // emitted yet), so a change on either side reaches this mediator.
        addSource(a, value -> setValue(new Pair<>(value, b.getValue())));
        addSource(b, value -> setValue(new Pair<>(a.getValue(), value)));
    }
}
