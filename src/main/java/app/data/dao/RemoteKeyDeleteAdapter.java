/*
 * Prepared DELETE that removes rows of remote_order_keys whose key equals the value bound to its
 * single parameter. As a SharedSQLiteStatement, the compiled statement can be reused.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.annotation.NonNull;

public final class RemoteKeyDeleteAdapter extends SharedSQLiteStatement {
  public RemoteKeyDeleteAdapter(final RoomDatabase database) {
    super(database);
  }

  @NonNull
  @Override
  public final String createQuery() {
    return "DELETE FROM remote_order_keys WHERE `key` = ?";
  }
}
