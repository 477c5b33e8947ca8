/*
 * Supplies the reusable DELETE statement for remote_broadcasts_keys rows matching one key. Its
 * single parameter is bound by BroadcastKeyDeleter.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class BroadcastKeyDeleteQuery extends SharedSQLiteStatement {
  public BroadcastKeyDeleteQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM remote_broadcasts_keys WHERE `key` = ?";
    return _query;
  }
}
