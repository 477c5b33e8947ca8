package app.concurrent;

import q.e_2;

/**
 * Both overrides hold the same lock object, so a and b never run at the same time on one instance.
 */
public final class SynchronizedBoundedQueue<T>
    extends e_2 {
    // Guards every access to the underlying pool.
    public final Object lock;

    public SynchronizedBoundedQueue(int capacity) {
        
        super(capacity,1);
        lock=new Object();
    }

    @Override
    public final boolean a(T element) {
        synchronized (lock) {
            return super.a(element);
        }
    }

    @Override
    public final T b() {
        synchronized (lock) {
            return (T) super.b();
        }
    }
}
