package app.data.dao;

import android.os.CancellationSignal;

import com.braronia.app.core.models.BroadcastRemoteKey;

import java.util.concurrent.Callable;

import app.bridge.t_2;
import app.bridge.y_2;
import o8.l_2;
import r8.d_2;
import z8.i_2;

/**
 * Reads and deletes only the row whose key is "broadcasts". Insert writes whatever key the entity
 * carries.
 */
public final class BroadcastKeyDaoImpl implements BroadcastRemoteKeyDao {
  public final t_2 database;

  public final BroadcastKeyInsertAdapter insertAdapter;

  public final BroadcastKeyDeleteQuery deleteAdapter;

  public BroadcastKeyDaoImpl(t_2 __db) {
      this.database = __db;
      this.insertAdapter = new BroadcastKeyInsertAdapter(__db);
      this.deleteAdapter = new BroadcastKeyDeleteQuery(__db);
  }

  @Override
  public final Object insert(final BroadcastRemoteKey key, d_2<? super l_2> continuation) {
      Callable callable = new Callable() {
         @Override
         public final Object call() {
            BroadcastKeyDaoImpl dao = BroadcastKeyDaoImpl.this;
            t_2 db = dao.database;
            db.c();
            // o() is reached only if f(key) returns normally. The finally block runs either way.
            try  {
               dao.insertAdapter.f(key);
               db.o();
               return l_2.a;
            } finally {
               db.k();
            }
         }
      };
      return i_2.k(this.database, callable, continuation);
  }

  @Override
  public final Object getAll(d_2 continuation) {
      // The key is bound as a literal, so rows saved under any other key are never returned here.
      final y_2 _internalQuery = y_2.e(1, "SELECT * FROM remote_broadcasts_keys WHERE `key` = ?");
      _internalQuery.j(1, "broadcasts");
      CancellationSignal signal = new CancellationSignal();
      BroadcastKeyFetcher fetcher = new BroadcastKeyFetcher(this, _internalQuery);
    return i_2.j(database, signal, fetcher, continuation);
  }

  @Override
  public final Object deleteAll(d_2 continuation) {
      BroadcastKeyDeleter deleter = new BroadcastKeyDeleter(this);
      return i_2.k(database, deleter, continuation);
  }
}
