/*
 * Deletes the remote-key row whose key is "notifications" by running the dao's shared delete
 * statement inside its own transaction. NotificationRemoteKeyDaoImpl.clearKeys hands this callable
 * to CoroutinesRoom.execute.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteNotificationRemoteKeyCallable implements Callable {

    public final NotificationRemoteKeyDaoImpl dao;
    public final String key;

    @java.lang.Override
    public Object call() {
        final SharedSQLiteStatement deleteQuery = dao.deleteQuery;
        final SupportSQLiteStatement _stmt = deleteQuery.acquire();
        if (key == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, key);
        }
        final RoomDatabase database = dao.database;
        // If executeUpdateDelete() throws, setTransactionSuccessful() is skipped and
        // endTransaction() rolls the delete back.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
            // Pairs with the acquire() call above and runs whether or not executeUpdateDelete() throws.
            deleteQuery.release(_stmt);
        }
    }

    public DeleteNotificationRemoteKeyCallable(NotificationRemoteKeyDaoImpl dao) {
        this.dao = dao;
        // This is the same literal that getKey binds, so clearKeys removes exactly the row that
        // getKey reads.
        this.key = "notifications";
    }
}
