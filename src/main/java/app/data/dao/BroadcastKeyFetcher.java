/*
 * Reads the stored broadcast paging key as a Callable. It runs the bound query, builds a
 * BroadcastRemoteKey from the first row, and returns null when no row matches. Both the cursor and
 * the RoomSQLiteQuery are released in its finally block, so each instance serves a single call.
 */
package app.data.dao;

import android.database.Cursor;

import com.braronia.app.core.models.BroadcastRemoteKey;

import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import j1.b_2;

public final class BroadcastKeyFetcher implements Callable {
    public final BroadcastKeyDaoImpl dao;
    public final RoomSQLiteQuery query;

    public BroadcastKeyFetcher(BroadcastKeyDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        BroadcastRemoteKey result = null;
        final Cursor cursor = dao.database.query(this.query);

        try {
            final int keyIndex = b_2.a(cursor, "key");
            final int nextPageIndex = b_2.a(cursor, "nextPage");

            // Only the first row is used. An empty result makes moveToFirst() return false, which
            // leaves result null.
            if (cursor.moveToFirst()) {
                String keyTemp;
                String key;

                if (cursor.isNull(keyIndex)) {
                    keyTemp = null;
                } else {
                    keyTemp = cursor.getString(keyIndex);
                }

                key = keyTemp;
                Integer nextPage;

                // A NULL nextPage column stays null, so a stored "no page" is kept distinct from
                // page 0.
                if (cursor.isNull(nextPageIndex)) {
                    nextPage = null;
                } else {
                    nextPage = cursor.getInt(nextPageIndex);
                }
                result = new BroadcastRemoteKey(key, nextPage);
            }
        } finally {
            cursor.close();
            query.release();
        }

        return result;
    }
}
