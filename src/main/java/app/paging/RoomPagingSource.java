package app.paging;

import android.database.Cursor;

import e1.h2_2;
import e1.i2_2;

import app.bridge.t_2;
import app.bridge.y_2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class RoomPagingSource<Value> extends h2_2 {
    public final y_2 query;
    public final t_2 db;
    public final AtomicInteger itemCount;
    public final TableInvalidationObserver observer;
    public final AtomicBoolean invalidated;
    public static final h2_2.b_2.c_2 queryPage(RoomPagingSource source, h2_2.a_2 key, int totalCount) {
        int startPosition=0;
        Integer initialKey=(Integer)key.a();
        if(initialKey!=null){startPosition=initialKey;}
        else{startPosition= 0;}
        

        int loadSize;
        // For b_2 keys the page ends at the key, so at most startPosition rows exist before it.
        if (key instanceof h2_2.a_2.b_2) {
            loadSize=Math.min(key.a,startPosition);
        }else{
            loadSize=key.a;
        }

        // Remap initialKey to LIMIT and OFFSET for our queries.
        if (key instanceof h2_2.a_2.b_2) {
            // Start 30 with size 20 gives offset 10 and rows 10 to 29; start 5 gives offset 0 and
            // rows 0 to 4.
            startPosition=startPosition < key.a ? 0 : startPosition - key.a;
        }else if (key instanceof h2_2.a_2.a_3) {
            // Offset stays as it is.
        } else if (key instanceof h2_2.a_2.c_2) {
            // Constrain to full pages if possible.
            startPosition=startPosition >= totalCount ? Math.max(0, totalCount - key.a) : startPosition;
        }else{
            throw new NoWhenBranchMatchedException();
        }

        // Wrapping the query as a subquery makes LIMIT and OFFSET apply to its whole result.
        String sql = "SELECT * FROM ( " + source.query.e + " ) LIMIT " + loadSize + " OFFSET " + startPosition;
        y_2 sqLiteQuery = y_2.e(source.query.l, sql);
        sqLiteQuery.i(source.query);
        Cursor cursor = source.db.n(sqLiteQuery);

        ArrayList rows;

        // The cursor is closed and the query released even when convertRows throws.
        try {
            rows = source.convertRows(cursor);
        } finally {
            cursor.close();
            sqLiteQuery.release();
        }

        int itemsBefore = startPosition;
        int itemsAfter = Math.max(0, totalCount - (startPosition + rows.size()));
        // A next key is only given after a full page that still leaves rows past it.
        Integer nextPosKey = !rows.isEmpty() && rows.size() >= loadSize && itemsBefore + rows.size() < totalCount ? itemsBefore + rows.size(): null;
        // An empty page or one at offset 0 has no previous key.
        Integer prevPosKey= startPosition > 0 && !rows.isEmpty() ? startPosition : null;
        return new h2_2.b_2.c_2(rows, prevPosKey, nextPosKey, itemsBefore, itemsAfter);
    }
    @Override
    public final boolean a() {
        return true;
    }
    public abstract ArrayList convertRows(Cursor cursor);

    @Override
    public final Object c(h2_2.a_2 params, ContinuationImpl continuation) {
        return j5.b_2.K(b4.a_2.E(db), new LoadPageContinuation(this, params, null), continuation);
    }

    @Override
    public final Object b(i2_2 state) {
        int loadSize = state.c.d;
        Integer anchorPosition = state.b;
        if (anchorPosition == null) {
            return null;
        } else {
            int anchorPos = anchorPosition;
            // Centers the refresh on the anchor: anchor 50 with load size 20 restarts at 40, never
            // below 0.
            return Math.max(0, anchorPos - loadSize / 2);
        }
    }

public RoomPagingSource(y_2 query, t_2 db, String ... tables) {
    super();
    this.query = query;
    this.db = db;
    this.itemCount = new AtomicInteger(-1);
    this.observer = new TableInvalidationObserver(tables, this);
    this.invalidated = new AtomicBoolean(false);
}

}
