/*
 * Runnable bound to one ConstraintTrackingWorker and one ListenableFuture. It holds worker.k as a
 * lock so that reading worker.l and the following call on worker.m form one step. One branch
 * passes a newly made ListenableWorker.a_2.b_2, and the other passes the captured future.
 */
package app.work;

import androidx.work.ListenableWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.common.util.concurrent.ListenableFuture;

public final class ConstraintTrackingRunnable
    implements Runnable {

    public final ConstraintTrackingWorker worker;
    public final ListenableFuture future;
    @Override
    public final void run() {
        synchronized(worker.k) {
            if(worker.l) {
                ConstraintTrackingWorker trackedWorker = worker;
                ListenableWorker.a_2.b_2 result = new ListenableWorker.a_2.b_2();
                trackedWorker.m.h(result);
            } else {
                worker.m.j(future);
            }
        }
    }

    public ConstraintTrackingRunnable(ConstraintTrackingWorker worker, ListenableFuture future) {
        this.worker=worker;
        this.future=future;
    }
}
