/*
 * Supplies the reusable delete for one remote key. DeleteNotificationRemoteKeyCallable binds the
 * key to its single placeholder before each run.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class NotificationRemoteKeyDeleteQuery extends SharedSQLiteStatement {

    public NotificationRemoteKeyDeleteQuery(RoomDatabase database) {
        super(database);
    }

    @java.lang.Override
    public String createQuery() {
       return "DELETE FROM remote_notifications_keys WHERE `key` = ?";
    }
}
