package app.data.dao;

import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braronia.app.core.models.OrderRemoteKey;

import java.util.concurrent.Callable;

/**
 * Implements OrderRemoteKeyDao over one database. The insert and delete adapters are built once,
 * against that same database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderRemoteKeyDaoImpl implements OrderRemoteKeyDao {
  @NonNull
  public final g1.t_2 database;

  @NonNull
  public final RemoteKeyInsertAdapter insertAdapter;

  @NonNull
  public final RemoteKeyDeleteAdapter deleteAdapter;

  public OrderRemoteKeyDaoImpl(@NonNull final g1.t_2 database) {
    this.database = database;
    this.insertAdapter = new RemoteKeyInsertAdapter(database);
    this.deleteAdapter = new RemoteKeyDeleteAdapter(database);
  }

  @Override
  @Nullable
  public Object insertRemoteKey(@NonNull final OrderRemoteKey remoteKey,
      @NonNull final r8.d_2<? super o8.l_2> $completion) {
    return z8.i_2.k(database, new Callable<o8.l_2>() {
      @Override
      @NonNull
      public o8.l_2 call() throws Exception {
        // database.k() sits in finally, so it runs whether the insert throws or not. database.o()
        // is reached only when the insert returns normally.
        database.c();
        try {
          insertAdapter.f(remoteKey);
          database.o();
          return o8.l_2.a;
        } finally {
          database.k();
        }
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object getOrdersRemoteKey(
      @NonNull final r8.d_2 $completion) {
    // The key is bound as a parameter, not pasted into the SQL. This method only ever looks up the
    // row whose key is "orders".
    final String _sql = "SELECT * FROM remote_order_keys WHERE `key` = ?";
    final g1.y_2 _statement = g1.y_2.e(1, _sql);
    int _argIndex = 1;
    _statement.j(_argIndex, "orders");
    // A new CancellationSignal is created for each call and handed to z8.i_2.j with the query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    final RemoteKeyQueryCallable _callable = new RemoteKeyQueryCallable(this, _statement);
    return z8.i_2.j(database, _cancellationSignal, _callable, $completion);
  }

  @Override
  @Nullable
  public Object deleteAll(@NonNull final r8.d_2 $completion) {
    final RemoteKeyDeleteCallable _callable = new RemoteKeyDeleteCallable(this);
    return z8.i_2.k(database, _callable, $completion);
  }
}
