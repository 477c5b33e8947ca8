package androidx.lifecycle;

import java.util.Iterator;
import java.util.Map;

/**
 * Live data fed by other live data sources; it observes the sources only while it has active
 * observers.
 */
public class f0_2<T> extends MutableLiveData<T> {
    public final l.b_2<LiveData<?>, a_2<?>> l = new l.b_2<>();

    @Override
    public void g() {
        Iterator iterator = this.l.iterator();
        while (((l.b_2.e_2) iterator).hasNext()) {
            ((f0_2.a_2) ((Map.Entry) iterator.next()).getValue()).b();
        }
    }

    @Override
    public void h() {
        Iterator iterator = this.l.iterator();
        while (((l.b_2.e_2) iterator).hasNext()) {
            final f0_2.a_2 value = (f0_2.a_2) ((Map.Entry) iterator.next()).getValue();
            value.a.j(value);
        }
    }

    public final <S> void l(LiveData<S> liveData, Observer<? super S> observer) {
        final f0_2.a_2 source = new f0_2.a_2<>(liveData, observer);
        final f0_2.a_2 existing = this.l.b(liveData, source);
        if (existing != null) {
            // Adding the same source again with the same observer is a no-op; a different observer
            // throws.
            if (existing.b != observer) {
                throw new IllegalArgumentException("This source was already added with the different observer");
            }
            return;
        }
        // Start listening right away only while this live data has active observers.
        if (c > 0) {
            source.b();
        }
    }

    /**
     * Removing a source that was never added does nothing.
     */
    public final <S> void m(LiveData<S> liveData) {
        final f0_2.a_2 remove = this.l.c(liveData);
        if (remove != null) {
            remove.a.j(remove);
        }
    }

    public static final class a_2<V> implements Observer<V> {
        /**
         * Last version forwarded; starts at -1 and is compared against the source's version
         * counter g.
         */
        public int c = -1;
        public final LiveData<V> a;
        public final Observer<? super V> b;

        public a_2(LiveData<V> liveData, Observer<? super V> observer) {
            a = liveData;
            b = observer;
        }

        @Override
        public final void a(V value) {
            int lastVersion = this.c;
            int currentVersion = a.g;
            // Forward only values that were not delivered yet.
            if (lastVersion != currentVersion) {
                this.c = currentVersion;
                b.a(value);
            }
        }

        public final void b() {
            a.f(this);
        }
    }
}
