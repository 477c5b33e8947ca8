/*
 * Reusable statement that deletes the remote_article_keys rows whose key equals the bound value.
 * ClearRemoteKeysTask binds parameter 1.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class RemoteKeyDeletion extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE FROM remote_article_keys WHERE `key` = ?";
    }

    public RemoteKeyDeletion(final RoomDatabase database) {
        super(database);
    }
}
