/*
 * Binds an OrderRemoteKey to an INSERT OR REPLACE on remote_order_keys. The insertion adapter base
 * uses createQuery for the SQL and calls bind to fill the two parameters for each entity.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.annotation.NonNull;

import com.braronia.app.core.models.OrderRemoteKey;

@SuppressWarnings("deprecation")
public final class RemoteKeyInsertAdapter extends EntityInsertionAdapter {
  public RemoteKeyInsertAdapter(final RoomDatabase database) {
    super(database);
  }

  @NonNull
  @Override
  public final String createQuery() {
    // OR REPLACE makes a row that conflicts on a unique constraint replace the stored row instead
    // of failing.
    return "INSERT OR REPLACE INTO `remote_order_keys` (`key`,`nextPage`) VALUES (?,?)";
  }

  @Override
  public final void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final Object object) {
    // Throws ClassCastException for any object that is not an OrderRemoteKey.
    final OrderRemoteKey entity = (OrderRemoteKey) object;
    // Parameter positions are 1-based and follow the column order above: 1 is key, 2 is nextPage.
    // Null fields take the bindNull branch.
    if (entity.getKey() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getKey());
    }
    if (entity.getNextPage() == null) {
      statement.bindNull(2);
    } else {
      // intValue() is taken before the value widens to long for bindLong, so the stored number is
      // nextPage's int value.
      statement.bindLong(2, entity.getNextPage().intValue());
    }
  }
}
