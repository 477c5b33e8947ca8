/*
 * Loads one order remote key, made of a text key and an optional next page number, from a prepared
 * Room query. It returns null when no row matches.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import com.braronia.app.core.models.OrderRemoteKey;

import java.util.concurrent.Callable;

public final class OrderRemoteKeyQuery implements Callable {
    public final OrderRemoteKeyDaoImpl database;
    public final RoomSQLiteQuery statement;

    @Override
    public final Object call() {
        RoomDatabase database =  this.database.database;
        OrderRemoteKey orderRemoteKey = null;
        Cursor cur = database.query(statement);
        try {
            int columnIndex = j1.b_2.a(cur, "key");
            int columnIndex2 = j1.b_2.a(cur, "nextPage");
            if (cur.moveToFirst()) {
                String string = cur.isNull(columnIndex) ? null : cur.getString(columnIndex);
                // nextPage stays null when the column is NULL, so a missing next page is kept
                // apart from page 0.
                Integer integer = cur.isNull(columnIndex2) ? null : Integer.valueOf(cur.getInt(columnIndex2));
                orderRemoteKey = new OrderRemoteKey(string, integer);
            }
            return orderRemoteKey;
        } finally {
            cur.close();
            // The query is released in the same finally block as the cursor, so after call returns
            // or throws, this instance's query has already been released.
            this.statement.release();
        }
    }

    public OrderRemoteKeyQuery(OrderRemoteKeyDaoImpl database, RoomSQLiteQuery statement) {
        this.database = database;
        this.statement = statement;
    }
}
