package app.format;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.Triple;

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
        // source puts its value in the middle.
        addSource(firstLiveData, new CombineObserver(this, secondLiveData, thirdLiveData, 0));
        addSource(secondLiveData, value -> setValue((Triple) new Triple<>(firstLiveData.getValue(), value, thirdLiveData.getValue())));
        addSource(thirdLiveData, new CombineObserver(this, firstLiveData, secondLiveData, 1));
    }
}
