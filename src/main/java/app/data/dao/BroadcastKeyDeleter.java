/*
 * Deletes the remote_broadcasts_keys row keyed "broadcasts" as a Callable run by
 * BroadcastKeyDaoImpl.deleteAll. It borrows the DAO's shared delete statement, binds the key, runs
 * the delete inside a transaction, returns the statement to the DAO, and yields Unit.
 */
package app.data.dao;

import java.util.concurrent.Callable;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class BroadcastKeyDeleter implements Callable {
    public final BroadcastKeyDaoImpl dao;
    public final String key;

    public BroadcastKeyDeleter(BroadcastKeyDaoImpl dao) {
        this.dao = dao;
        this.key = "broadcasts";
    }

    @Override
    public final Object call() {
        SharedSQLiteStatement deleteQuery = dao.deleteAdapter;
        // acquire() is paired with release(st) in the finally block, so the shared statement is
        // returned even when the delete throws.
        SupportSQLiteStatement st = deleteQuery.acquire();

        // key is always the literal set in the constructor, so the bindNull branch is not taken here.
        if (key == null) {
            st.bindNull(1);
        } else {
            st.bindString(1, key);
        }

        RoomDatabase db = dao.database;
        db.beginTransaction();

        try {
            st.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteQuery.release(st);
        }

        return Unit.INSTANCE;
    }
}
