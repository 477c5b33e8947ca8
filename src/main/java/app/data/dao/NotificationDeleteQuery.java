/*
 * Supplies the reusable DELETE statement that removes all notifications for one user_id.
 * NotificationDaoImpl.deleteByUserId binds and releases it.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class NotificationDeleteQuery extends SharedSQLiteStatement {
  public NotificationDeleteQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM notifications WHERE user_id=?";
    return _query;
  }
}
