/*
 * Implements BroadcastRemoteKeyDao with suspend-style methods, each of which hands a Callable to
 * CoroutinesRoom.execute along with the caller's Continuation. Writes pass true for the
 * transaction flag. The read passes false and a CancellationSignal. getAll and deleteAll are fixed
 * to the key "broadcasts", while insert writes whatever key the entity carries. The insert adapter
 * and delete statement are built once in the constructor and shared by every call.
 */
package app.data.dao;

import android.os.CancellationSignal;

import com.braronia.app.core.models.BroadcastRemoteKey;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;

public final class BroadcastKeyDaoImpl implements BroadcastRemoteKeyDao {
  public final RoomDatabase database;

  public final BroadcastKeyInsertAdapter insertAdapter;

  public final BroadcastKeyDeleteQuery deleteAdapter;

  public BroadcastKeyDaoImpl(RoomDatabase __db) {
      this.database = __db;
      this.insertAdapter = new BroadcastKeyInsertAdapter(__db);
      this.deleteAdapter = new BroadcastKeyDeleteQuery(__db);
  }

  @Override
  public final Object insert(final BroadcastRemoteKey key, Continuation<? super Unit> continuation) {
      Callable callable = new Callable() {
         @Override
         public final Object call() {
            BroadcastKeyDaoImpl dao = BroadcastKeyDaoImpl.this;
            RoomDatabase db = dao.database;
            // The explicit transaction wraps the single insert so that it commits only when the
            // adapter returns.
            db.beginTransaction();
            // setTransactionSuccessful is reached only if insert(key) returns normally. The finally block runs either way.
            try  {
               dao.insertAdapter.insert(key);
               db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               db.endTransaction();
            }
         }
      };
      // The true flag asks CoroutinesRoom to run the callable as a write in a transaction context.
      // The caller receives whatever execute returns for the continuation.
      return CoroutinesRoom.execute(this.database, true, callable, continuation);
  }

  @Override
  public final Object getAll(Continuation continuation) {
      // The query binds one parameter to "broadcasts", so it matches only that key.
      // BroadcastKeyFetcher reads just the first matching row.
      final RoomSQLiteQuery _internalQuery = RoomSQLiteQuery.acquire("SELECT * FROM remote_broadcasts_keys WHERE `key` = ?", 1);
      _internalQuery.bindString(1, "broadcasts");
      CancellationSignal signal = new CancellationSignal();
      BroadcastKeyFetcher fetcher = new BroadcastKeyFetcher(this, _internalQuery);
    // BroadcastKeyFetcher releases _internalQuery itself once it has read the row, so this method
    // does not release it.
    return CoroutinesRoom.execute(database, false, signal, fetcher, continuation);
  }

  @Override
  public final Object deleteAll(Continuation continuation) {
      BroadcastKeyDeleter deleter = new BroadcastKeyDeleter(this);
      // BroadcastKeyDeleter binds the key "broadcasts" and uses the shared deleteAdapter
      // statement.
      return CoroutinesRoom.execute(database, true, deleter, continuation);
  }
}
