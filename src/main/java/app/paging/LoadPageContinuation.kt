/*
 * Loads one page for a RoomPagingSource, counting rows first when no count is cached. A cached
 * count skips the transaction, after which the tracker is refreshed and an invalidated source
 * returns Invalid.
 */
package app.paging

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.room.RoomSQLiteQuery
import androidx.room.withTransaction

internal suspend fun <Value : Any> RoomPagingSource<Value>.loadPage(params: LoadParams<Int>): LoadResult<Int, Value> {
    // compareAndSet ensures the observer is registered only once.
    if (invalidated.compareAndSet(false, true)) {
        db.invalidationTracker.addWeakObserver(observer)
    }

    val tempCount = itemCount.get()
    // Negative means no count is stored yet, so the count and the page share one transaction.
    return if (tempCount < 0) {
        db.withTransaction { loadInTransaction(params) }
    } else {
        RoomPagingSource.queryPage(this, params, tempCount).also {
            db.invalidationTracker.refreshVersionsSync()

            if (invalid) {
                return@loadPage LoadResult.Invalid()
            }
        }
    }
}

// Counts the rows of the source query, keeps the count and loads the page against it.
private fun <Value : Any> RoomPagingSource<Value>.loadInTransaction(params: LoadParams<Int>): LoadResult<Int, Value> {
    // Wraps the source SQL as a subquery with its arguments; an empty cursor counts as zero.
    val countQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ( ${query.sql} )", query.argCount)
    countQuery.copyArgumentsFrom(query)
    val cursor = db.query(countQuery)
    val count = try {
        if (cursor.moveToFirst()) cursor.getInt(0) else 0
    } finally {
        cursor.close()
        countQuery.release()
    }
    itemCount.set(count)
    return RoomPagingSource.queryPage(this, params, count)
}
