package app.concurrent;

import androidx.core.util.Pools;

/**
 * Both overrides hold the same lock object, so release and acquire never run at the same time on
 * one instance.
 */
public final class SynchronizedBoundedQueue<T>
    extends Pools.SimplePool<T> {
    // Guards every access to the underlying pool.
    public final Object lock;

    public SynchronizedBoundedQueue(int capacity) {
        
        super(capacity);
        lock=new Object();
    }

    @Override
    public final boolean release(T element) {
        synchronized (lock) {
            return super.release(element);
        }
    }

    @Override
    public final T acquire() {
        synchronized (lock) {
            return (T) super.acquire();
        }
    }
}
