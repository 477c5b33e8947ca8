package app.data.dao;

import android.os.CancellationSignal;

import com.braronia.app.core.models.NotificationRemoteKey;

import java.util.concurrent.Callable;

/**
 * Reads, writes and clears the single remote-key row stored under key "notifications" in
 * remote_notifications_keys.
 */
public final class NotificationRemoteKeyDaoImpl implements NotificationRemoteKeyDao {

    public final g1.t_2 database;

    public final NotificationRemoteKeyInsertionAdapter insertionAdapter;

    public final NotificationRemoteKeyDeleteQuery deleteQuery;


    public NotificationRemoteKeyDaoImpl(g1.t_2 database) {
        this.database = database;
        this.insertionAdapter = new NotificationRemoteKeyInsertionAdapter(database);
        this.deleteQuery = new NotificationRemoteKeyDeleteQuery(database);
    }

    @java.lang.Override
    public java.lang.Object insertKey(final NotificationRemoteKey key, r8.d_2<? super o8.l_2> continuation) {
        return z8.i_2.k(this.database, new Callable() {
            @java.lang.Override
            public Object call() {
                final g1.t_2 database = NotificationRemoteKeyDaoImpl.this.database;
                database.c();
                try {
                    NotificationRemoteKeyDaoImpl.this.insertionAdapter.f(key);
                    database.o();
                    return o8.l_2.a;
                } finally {
                    // Runs on both the success path and the exception path.
                    database.k();
                }
            }
        }, continuation);
    }

    @java.lang.Override
    public java.lang.Object getKey(r8.d_2 continuation) {
        // The 1 matches the one ? placeholder. The key is fixed, so only the "notifications" row
        // can come back.
        g1.y_2 _statement = g1.y_2.e(1, "SELECT * FROM remote_notifications_keys WHERE `key` = ?");
        int _argIndex = 1;
        _statement.j(_argIndex, "notifications");
        // A new signal is created for each call, so every read has its own.
        CancellationSignal _cancellationSignal = new CancellationSignal();
        NotificationRemoteKeyDaoImpl notificationRemoteKeyDaoImpl = this;
        Callable _callable = new GetNotificationRemoteKeyCallable(this, _statement);
        return z8.i_2.j(notificationRemoteKeyDaoImpl.database,  _cancellationSignal, _callable, continuation);
    }

    @java.lang.Override
    public java.lang.Object clearKeys(r8.d_2 continuation) {
        // Deletes the same fixed key that getKey reads.
        return z8.i_2.k(this.database, new DeleteNotificationRemoteKeyCallable(this), continuation);
    }
}
