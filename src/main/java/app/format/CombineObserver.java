package app.format;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.Triple;

/**
 * Observer used by {@link TripleMediator}: combines the emitted value with the
 * current values of the other two sources into a {@link Triple}.
 */
public final class CombineObserver implements Observer {
    public final int mode;
    public final TripleMediator owner;
    public final LiveData liveA;
    public final LiveData liveB;

    @Override
    public final void onChanged(Object it) {
        // Mode 0 puts the emitted value first. Every other mode puts it last, with liveA and liveB
        // keeping their order around it.
        switch (mode) {
            case 0:
                owner.setValue(new Triple<>(it, liveA.getValue(), liveB.getValue()));
                return;
            default:
                owner.setValue(new Triple<>(liveA.getValue(), liveB.getValue(), it));
                return;
        }
    }

    /**
     * Pass liveA and liveB in the order their values should appear in the Triple.
     */
    public CombineObserver(TripleMediator owner, LiveData liveA, MutableLiveData liveB, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.liveA = liveA;
        this.liveB = liveB;
    }
}
