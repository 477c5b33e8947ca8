package app.data.dao;

import android.os.CancellationSignal;

import app.bridge.AppDatabase;
import app.bridge.SharedQuery;
import app.coroutines.Continuation2;
import app.execution.RoomCoroutines;
import app.core.UnitResult;

import com.braronia.app.core.models.ArticleRemoteKey;

import java.util.concurrent.Callable;

/**
 * getLastKey and deleteAll only touch the row whose key is "articles"; insertKey writes whatever
 * key it is given.
 */
public final class ArticleRemoteKeyDaoImpl implements ArticleRemoteKeyDao {
    public final AppDatabase database;
    public final RemoteKeyInsertion insertionAdapter;
    public final RemoteKeyDeletion deletionAdapter;

    @Override
    public final Object getLastKey(Continuation2 $completion) {
        // A new statement is built on every call, because RemoteKeyLookupTask releases it after
        // its single run.
        var _statement = SharedQuery.create(1, "SELECT * FROM remote_article_keys WHERE `key` = ?");
        _statement.bindString(1, "articles");
        // Passed along so that cancelling the caller can abort the running query.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return RoomCoroutines.executeWithCancellation(this.database, _cancellationSignal, new RemoteKeyLookupTask(this, _statement), $completion);
    }

    @Override
    public final Object deleteAll(Continuation2 $completion) {
        return RoomCoroutines.execute(this.database, new ClearRemoteKeysTask(this), $completion);
    }

    @Override
    public final Object insertKey(final ArticleRemoteKey key, Continuation2<? super UnitResult> $completion) {
        return RoomCoroutines.execute(this.database, new Callable<UnitResult>() {
            @Override
            public UnitResult call() {
                // The insert commits only if setTransactionSuccessful is reached; an exception
                // from insert rolls it back.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(key);
                    database.setTransactionSuccessful();
                    return UnitResult.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    public ArticleRemoteKeyDaoImpl(final AppDatabase database) {
        this.database = database;
        this.insertionAdapter = new RemoteKeyInsertion(database);
        this.deletionAdapter = new RemoteKeyDeletion(database);
    }
}
