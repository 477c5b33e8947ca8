/*
 * Implements OrderRemoteKeyDao on one RoomDatabase by handing each operation to
 * CoroutinesRoom.execute. The insert wraps RemoteKeyInsertAdapter in an explicit transaction. The
 * read binds the fixed key orders into a SELECT and runs OrderRemoteKeyQuery, and deleteAll runs
 * ClearOrdersCallable. The constructor builds both statement adapters on the same database it
 * stores.
 */
package app.data.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braronia.app.core.models.OrderRemoteKey;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderRemoteKeyDaoImpl implements OrderRemoteKeyDao {
  @NonNull
  public final RoomDatabase database;

  @NonNull
  public final RemoteKeyInsertAdapter insertAdapter;

  @NonNull
  public final RemoteKeyDeleteAdapter deleteAdapter;

  public OrderRemoteKeyDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new RemoteKeyInsertAdapter(database);
    this.deleteAdapter = new RemoteKeyDeleteAdapter(database);
  }

  // The true flag runs the callable as a transaction, and the SQL is INSERT OR REPLACE. A row that
  // conflicts on a unique column is therefore replaced instead of failing.
  @Override
  @Nullable
  public Object insertRemoteKey(@NonNull final OrderRemoteKey remoteKey,
      @NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // database.endTransaction() sits in finally, so it runs whether the insert throws or not. database.setTransactionSuccessful()
        // is reached only when the insert returns normally.
        database.beginTransaction();
        try {
          insertAdapter.insert(remoteKey);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object getOrdersRemoteKey(
      @NonNull final Continuation $completion) {
    // Only rows whose key equals orders match; key is quoted in backticks because it is an SQL
    // keyword.
    final String _sql = "SELECT * FROM remote_order_keys WHERE `key` = ?";
    // The argument count 1 matches the single ?, and bind positions start at 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, "orders");
    // A new CancellationSignal is created for each call and handed to CoroutinesRoom.execute with the query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    final OrderRemoteKeyQuery _callable = new OrderRemoteKeyQuery(this, _statement);
    // false runs the read outside a transaction.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, _callable, $completion);
  }

  @Override
  @Nullable
  public Object deleteAll(@NonNull final Continuation $completion) {
    // Runs in a transaction, like the insert.
    final ClearOrdersCallable _callable = new ClearOrdersCallable(this);
    return CoroutinesRoom.execute(database, true, _callable, $completion);
  }
}
