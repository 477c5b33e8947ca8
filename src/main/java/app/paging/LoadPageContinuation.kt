package app.paging

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.room.withTransaction

internal suspend fun RoomPagingSource.loadPage(params: LoadParams<Int>): LoadResult<Int, Any> {
    // Only the first load registers the invalidation observer.
    if (invalidated.compareAndSet(false, true)) {
        db.invalidationTracker.addWeakObserver(observer)
    }

    val tempCount = itemCount.get()
    // A negative count means none is known yet, so that load runs inside one database transaction.
    return if (tempCount < 0) {
        db.withTransaction { loadInTransaction(params) }
    } else {
        queryPage(params, tempCount).also {
            db.invalidationTracker.run {
                syncTriggers()
                refreshRunnable.run()
            }

            if (invalid) {
                return@loadPage LoadResult.Invalid()
            }
        }
    }
}
