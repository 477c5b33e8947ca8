// future is internal to androidx.work
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.work2

import androidx.work.CoroutineWorker

class StartWorkCoroutine(private val worker: CoroutineWorker) {

    suspend operator fun invoke() {
        try {
            // Completes the worker's future with whatever doWork returns; any throwable from
            // doWork completes it exceptionally instead, so it is completed either way.
            worker.future.set(worker.doWork())
        } catch (throwable: Throwable) {
            worker.future.setException(throwable)
        }
    }

}
