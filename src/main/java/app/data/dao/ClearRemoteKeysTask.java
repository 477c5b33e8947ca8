package app.data.dao;

import app.bridge.AppDatabase;
import app.core.UnitResult;

import java.util.concurrent.Callable;

/**
 * Deletes only the "articles" row, using the shared deletion statement.
 */
public final class ClearRemoteKeysTask implements Callable<UnitResult> {
    public final ArticleRemoteKeyDaoImpl owner;
    public final String key;

    @Override
    public UnitResult call() {
        var _stmt = this.owner.deletionAdapter.acquire();
        if (key == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, key);
        }
        final AppDatabase database = this.owner.database;
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return UnitResult.INSTANCE;
        } finally {
            database.endTransaction();
            // Released after the transaction ends, even on failure, so the shared statement always
            // goes back to the adapter.
            owner.deletionAdapter.release(_stmt);
        }
    }

    public ClearRemoteKeysTask(final ArticleRemoteKeyDaoImpl owner) {
        this.owner = owner;
        this.key = "articles";
    }
}
