package app.format;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.checkout.stepone.LiveDataObserver;
import unnamed.MultiCaseObserver;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class CombinedLiveData<A, B> extends MediatorLiveData<Pair<? extends A, ? extends B>> {
    public static final int STABILITY = 0;

    public CombinedLiveData(LiveData<A> a, LiveData<B> b) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        // Each source's observer is also handed the other LiveData, so a change on either side
        // reaches this mediator.
        addSource(a, new MultiCaseObserver(this, b, 2));
        addSource(b, new LiveDataObserver(this, a, 1));
    }
}
