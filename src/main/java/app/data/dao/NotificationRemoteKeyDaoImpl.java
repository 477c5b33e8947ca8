/*
 * Implements the remote-key DAO as suspend-style calls: each method wraps its SQL in a Callable
 * and passes it to CoroutinesRoom.execute along with the caller's continuation. Writes pass true
 * as the transaction flag and the read passes false. The insertion adapter and the delete
 * statement are built once in the constructor and shared by every call. getKey instead acquires a
 * fresh query object on each call.
 */
package app.data.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import android.os.CancellationSignal;

import com.braronia.app.core.models.NotificationRemoteKey;

import java.util.concurrent.Callable;

public final class NotificationRemoteKeyDaoImpl implements NotificationRemoteKeyDao {

    public final RoomDatabase database;

    public final NotificationRemoteKeyInsertionAdapter insertionAdapter;

    public final NotificationRemoteKeyDeleteQuery deleteQuery;


    public NotificationRemoteKeyDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new NotificationRemoteKeyInsertionAdapter(database);
        this.deleteQuery = new NotificationRemoteKeyDeleteQuery(database);
    }

    @java.lang.Override
    public java.lang.Object insertKey(final NotificationRemoteKey key, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @java.lang.Override
            public Object call() {
                final RoomDatabase database = NotificationRemoteKeyDaoImpl.this.database;
                // The insert runs in its own transaction. If insert() throws,
                // setTransactionSuccessful() is skipped and endTransaction() discards the write.
                database.beginTransaction();
                try {
                    NotificationRemoteKeyDaoImpl.this.insertionAdapter.insert(key);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @java.lang.Override
    public java.lang.Object getKey(Continuation continuation) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM remote_notifications_keys WHERE `key` = ?", 1);
        int _argIndex = 1;
        // The key is fixed, so getKey looks up only the "notifications" row, which is the same row
        // clearKeys deletes.
        _statement.bindString(_argIndex, "notifications");
        CancellationSignal _cancellationSignal = new CancellationSignal();
        NotificationRemoteKeyDaoImpl notificationRemoteKeyDaoImpl = this;
        // Ownership of _statement passes to the callable, which releases it after reading, so it
        // is not released here.
        Callable _callable = new GetNotificationRemoteKeyCallable(this, _statement);
        return CoroutinesRoom.execute(notificationRemoteKeyDaoImpl.database, false, _cancellationSignal, _callable, continuation);
    }

    @java.lang.Override
    public java.lang.Object clearKeys(Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new DeleteNotificationRemoteKeyCallable(this), continuation);
    }
}
