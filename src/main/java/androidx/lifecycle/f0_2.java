/*
 * Live data that merges other live data sources. l registers a source with its observer, and m
 * drops it. Sources are observed forever only while this object has active observers: onActive
 * starts observing them and onInactive stops, so no subscriptions are held while inactive.
 */
package androidx.lifecycle;

import androidx.arch.core.internal.SafeIterableMap;

import java.util.Iterator;
import java.util.Map;

public class f0_2<T> extends MutableLiveData<T> {
    public final SafeIterableMap<LiveData<?>, a_2<?>> l = new SafeIterableMap<>();

    @Override
    public void onActive() {
        Iterator iterator = this.l.iterator();
        while (iterator.hasNext()) {
            ((f0_2.a_2) ((Map.Entry) iterator.next()).getValue()).b();
        }
    }

    @Override
    public void onInactive() {
        Iterator iterator = this.l.iterator();
        while (iterator.hasNext()) {
            final f0_2.a_2 value = (f0_2.a_2) ((Map.Entry) iterator.next()).getValue();
            value.a.removeObserver(value);
        }
    }

    public final <S> void l(LiveData<S> liveData, Observer<? super S> observer) {
        final f0_2.a_2 source = new f0_2.a_2<>(liveData, observer);
        final f0_2.a_2 existing = this.l.putIfAbsent(liveData, source);
        if (existing != null) {
            // Re-adding a source with the same observer does nothing; a different observer throws.
            if (existing.b != observer) {
                throw new IllegalArgumentException("This source was already added with the different observer");
            }
            return;
        }
        // Start listening right away only while this live data has active observers.
        if (mActiveCount > 0) {
            source.b();
        }
    }

    public final <S> void m(LiveData<S> liveData) {
        final f0_2.a_2 remove = this.l.remove(liveData);
        if (remove != null) {
            // Stops listening, so a removed source no longer reaches its observer.
            remove.a.removeObserver(remove);
        }
    }

    public static final class a_2<V> implements Observer<V> {
        /**
         * Last version forwarded; starts at -1 and is compared against the source's version
         * counter (getVersion).
         */
        public int c = -1;
        public final LiveData<V> a;
        public final Observer<? super V> b;

        public a_2(LiveData<V> liveData, Observer<? super V> observer) {
            a = liveData;
            b = observer;
        }

        @Override
        public final void onChanged(V value) {
            int lastVersion = this.c;
            int currentVersion = a.getVersion();
            // Forward only values that were not delivered yet.
            if (lastVersion != currentVersion) {
                this.c = currentVersion;
                // Example: c is -1 and the source is at version 3, so the value is forwarded and c
                // becomes 3. When onActive re-subscribes and the source is still at 3, the
                // redelivered value is dropped.
                b.onChanged(value);
            }
        }

        public final void b() {
            a.observeForever(this);
        }
    }
}
