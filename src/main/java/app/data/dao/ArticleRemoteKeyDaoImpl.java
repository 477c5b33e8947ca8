/*
 * Reads, stores and clears the paging key row kept under the fixed key "articles" in
 * remote_article_keys. Each of the three methods passes its work to CoroutinesRoom.execute as a
 * Callable, and the result comes back through the given Continuation. Lookups run in
 * RemoteKeyLookupTask. Clearing runs in ClearRemoteKeysTask, which borrows this object's database
 * and deletionAdapter fields. Inserts go through insertionAdapter inside an explicit transaction.
 */
package app.data.dao;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import kotlin.Unit;

import com.braronia.app.core.models.ArticleRemoteKey;

import java.util.concurrent.Callable;

public final class ArticleRemoteKeyDaoImpl implements ArticleRemoteKeyDao {
    public final RoomDatabase database;
    public final RemoteKeyInsertion insertionAdapter;
    public final RemoteKeyDeletion deletionAdapter;

    @Override
    public final Object getLastKey(Continuation $completion) {
        // One bind slot is requested because the SQL has a single placeholder. RemoteKeyLookupTask
        // releases this statement after its one run.
        var _statement = RoomSQLiteQuery.acquire("SELECT * FROM remote_article_keys WHERE `key` = ?", 1);
        _statement.bindString(1, "articles");
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The false flag keeps this read out of a transaction. The signal lets Room cancel the
        // query if the coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new RemoteKeyLookupTask(this, _statement), $completion);
    }

    @Override
    public final Object deleteAll(Continuation $completion) {
        return CoroutinesRoom.execute(this.database, true, new ClearRemoteKeysTask(this), $completion);
    }

    @Override
    public final Object insertKey(final ArticleRemoteKey key, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(key);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Ending the transaction in finally rolls back the insert if it throws before
                    // setTransactionSuccessful.
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    public ArticleRemoteKeyDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new RemoteKeyInsertion(database);
        this.deletionAdapter = new RemoteKeyDeletion(database);
    }
}
