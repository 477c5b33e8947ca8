/*
 * Room-backed PagingSource keyed by row offset. queryPage wraps the configured query in a
 * LIMIT/OFFSET subquery and converts the rows through the subclass's convertRows. It then builds a
 * page whose counts and neighbouring keys come from a given total count. load switches to Room's
 * query dispatcher and delegates to loadPage, and a TableInvalidationObserver over the given
 * tables is bound to this source.
 */
package app.paging;

import android.database.Cursor;

import androidx.paging.PagingSource;
import androidx.paging.PagingState;
import androidx.room.CoroutinesRoomKt;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class RoomPagingSource<Value> extends PagingSource<Integer, Value> {
    public final RoomSQLiteQuery query;
    public final RoomDatabase db;
    public final AtomicInteger itemCount;
    public final TableInvalidationObserver observer;
    public final AtomicBoolean invalidated;
    public static final <Value> LoadResult.Page<Integer, Value> queryPage(RoomPagingSource<Value> source, LoadParams<Integer> key, int totalCount) {
        int startPosition=0;
        Integer initialKey=key.getKey();
        if(initialKey!=null){startPosition=initialKey;}
        else{startPosition= 0;}
        

        int loadSize;
        // For Prepend keys the page ends at the key, so at most startPosition rows exist before it.
        if (key instanceof LoadParams.Prepend) {
            // A Prepend key of 10 with load size 20 gives loadSize 10.
            loadSize=Math.min(key.getLoadSize(),startPosition);
        }else{
            loadSize=key.getLoadSize();
        }

        // Remap initialKey to LIMIT and OFFSET for our queries.
        if (key instanceof LoadParams.Prepend) {
            // Same example: 10 is under 20, so the offset becomes 0 and rows 0 to 9 are read,
            // while a key of 50 would give offset 30.
            startPosition=startPosition < key.getLoadSize() ? 0 : startPosition - key.getLoadSize();
        }else if (key instanceof LoadParams.Append) {
            // Offset stays as it is.
        } else if (key instanceof LoadParams.Refresh) {
            // Constrain to full pages if possible.
            startPosition=startPosition >= totalCount ? Math.max(0, totalCount - key.getLoadSize()) : startPosition;
        }else{
            throw new NoWhenBranchMatchedException();
        }

        // The caller's SQL becomes a subquery so LIMIT and OFFSET apply to its whole result, and
        // the copied bind arguments keep their positions.
        String sql = "SELECT * FROM ( " + source.query.getSql() + " ) LIMIT " + loadSize + " OFFSET " + startPosition;
        RoomSQLiteQuery sqLiteQuery = RoomSQLiteQuery.acquire(sql, source.query.getArgCount());
        sqLiteQuery.copyArgumentsFrom(source.query);
        Cursor cursor = source.db.query(sqLiteQuery);

        ArrayList<Value> rows;

        try {
            rows = source.convertRows(cursor);
        } finally {
            // The cursor is closed and the pooled query released even if convertRows throws.
            cursor.close();
            sqLiteQuery.release();
        }

        int itemsBefore = startPosition;
        // With offset 30, 20 rows and total 55, itemsAfter is 5, and the max keeps it at 0 if the
        // rows run past the total.
        int itemsAfter = Math.max(0, totalCount - (startPosition + rows.size()));
        // Same example gives next key 50, but with total 50 the page reaches the end and there is
        // no next key, as with a short or empty page.
        Integer nextPosKey = !rows.isEmpty() && rows.size() >= loadSize && itemsBefore + rows.size() < totalCount ? itemsBefore + rows.size(): null;
        // The previous key is this page's own start offset, so a prepend from it reads the rows
        // just before.
        Integer prevPosKey= startPosition > 0 && !rows.isEmpty() ? startPosition : null;
        return new LoadResult.Page<>(rows, prevPosKey, nextPosKey, itemsBefore, itemsAfter);
    }
    @Override
    public final boolean getJumpingSupported() {
        return true;
    }
    public abstract ArrayList<Value> convertRows(Cursor cursor);

    @Override
    public final Object load(LoadParams<Integer> params, Continuation<? super LoadResult<Integer, Value>> continuation) {
        return BuildersKt.withContext(CoroutinesRoomKt.getQueryDispatcher(db), (scope, cont) -> LoadPageContinuationKt.loadPage(this, params, cont), continuation);
    }

    @Override
    public final Integer getRefreshKey(PagingState<Integer, Value> state) {
        int loadSize = state.getConfig().initialLoadSize;
        Integer anchorPosition = state.getAnchorPosition();
        if (anchorPosition == null) {
            return null;
        } else {
            int anchorPos = anchorPosition;
            // Centres the reload on the anchor: anchor 50 with initial load 30 gives key 35, and
            // small anchors clamp to 0.
            return Math.max(0, anchorPos - loadSize / 2);
        }
    }

public RoomPagingSource(RoomSQLiteQuery query, RoomDatabase db, String ... tables) {
    super();
    this.query = query;
    this.db = db;
    this.itemCount = new AtomicInteger(-1);
    this.observer = new TableInvalidationObserver(tables, this);
    this.invalidated = new AtomicBoolean(false);
}

}
