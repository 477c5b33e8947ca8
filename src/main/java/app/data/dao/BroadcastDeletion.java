/*
 * Holds the reusable statement that deletes every broadcasts row. BroadcastDaoImpl.clear acquires
 * and releases it.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BroadcastDeletion extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE FROM broadcasts";
    }

    public BroadcastDeletion(final RoomDatabase database) {
        super(database);
    }
}
