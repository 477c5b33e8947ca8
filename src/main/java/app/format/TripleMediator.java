package app.format;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.Triple;
import unnamed.MergeObserver;

/**
 * A MediatorLiveData subclass that merges three LiveData sources.
 * Fires whenever any source emits.
 */
public final class TripleMediator<F, S, T> extends MediatorLiveData<Triple<? extends F, ? extends S, ? extends T>> {

    public static final int version;

    static {
        version = 0;
    }

    public TripleMediator(LiveData firstLiveData, MutableLiveData secondLiveData, MutableLiveData thirdLiveData) {
        // Each source gets the other two in Triple order. A change from the first gives (new,
        // second, third), and a change from the third gives (first, second, new). The second
        // source is handled by MergeObserver with mode 3.
        addSource(firstLiveData, new CombineObserver(this, secondLiveData, thirdLiveData, 0));
        addSource(secondLiveData, new MergeObserver(this, firstLiveData, thirdLiveData, 3));
        addSource(thirdLiveData, new CombineObserver(this, firstLiveData, secondLiveData, 1));
    }
}
