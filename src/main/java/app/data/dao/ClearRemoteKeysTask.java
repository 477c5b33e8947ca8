/*
 * When run, deletes the "articles" row from remote_article_keys inside a transaction, using the
 * owner's shared RemoteKeyDeletion statement and its database.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class ClearRemoteKeysTask implements Callable<Unit> {
    public final ArticleRemoteKeyDaoImpl owner;
    public final String key;

    @Override
    public Unit call() {
        var _stmt = this.owner.deletionAdapter.acquire();
        if (key == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, key);
        }
        final RoomDatabase database = this.owner.database;
        database.beginTransaction();
        try {
            // The delete and the commit share one transaction. endTransaction in finally rolls
            // back if executeUpdateDelete throws, and only then is the statement released.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
            owner.deletionAdapter.release(_stmt);
        }
    }

    public ClearRemoteKeysTask(final ArticleRemoteKeyDaoImpl owner) {
        this.owner = owner;
        this.key = "articles";
    }
}
