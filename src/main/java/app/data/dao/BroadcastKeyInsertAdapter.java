/*
 * Writes a BroadcastRemoteKey into remote_broadcasts_keys with INSERT OR REPLACE. A row that
 * conflicts on a unique constraint is replaced rather than causing the insert to fail.
 */
package app.data.dao;

import com.braronia.app.core.models.BroadcastRemoteKey;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class BroadcastKeyInsertAdapter extends EntityInsertionAdapter {
  public BroadcastKeyInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `remote_broadcasts_keys` (`key`,`nextPage`) VALUES (?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object value) {
    BroadcastRemoteKey key = (BroadcastRemoteKey) value;
    // Parameter 1 is key and 2 is nextPage, matching the column order above. Null fields take the
    // bindNull call instead.
    String _tmpKey;
      _tmpKey = key.getKey();
      if(_tmpKey==null)
statement.bindNull(1);
   else{
statement.bindString(1,_tmpKey);
}

      Integer _tmpNextPage;
      _tmpNextPage = key.getNextPage();
      if(_tmpNextPage==null)
statement.bindNull(2);
   else{
// nextPage is unboxed with intValue() and widened to long for bindLong.
statement.bindLong(2,_tmpNextPage.intValue());
}
  }
}
