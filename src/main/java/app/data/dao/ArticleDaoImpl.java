/*
 * Implements the article operations on a Room database. Inserts go through a replace-on-conflict
 * adapter, deletes go through a shared prepared statement, and selection returns a paging source
 * built over a bound query. Each write runs in its own transaction, which is committed only if the
 * statement completes without throwing.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.Promotion;

import java.util.ArrayList;

public final class ArticleDaoImpl extends ArticleDao {
    public final RoomDatabase database;
    public final ArticleInsertAdapter insertAdapter;

    public  ArticleDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new ArticleInsertAdapter(database);
        this.deleteAdapter = new ArticleDeleteQuery(database);
    }

    public final ArticleDeleteQuery deleteAdapter;

    @Override
    public final ArticleRowMapper selectFeatured(final boolean isFeatured) {
        // The second argument declares one bind slot. The flag is bound as 1 or 0 because SQLite
        // has no boolean type, so true matches rows stored as 1.
        final RoomSQLiteQuery query =  RoomSQLiteQuery.acquire("SELECT * FROM articles WHERE isFeatured=?", 1);
        query.bindLong(1, isFeatured ? 1L : 0L);
        final String[] tames = { "articles" } ;
        return new ArticleRowMapper(query, database, tames);
    }

    @Override
    public final void deleteFeatured(boolean isFeatured) {
        // Fails before any statement is acquired if a suspending transaction is active.
        database.assertNotSuspendingTransaction();
        SharedSQLiteStatement stmt = this.deleteAdapter;
        SupportSQLiteStatement acquire = stmt.acquire();
        acquire.bindLong(1, isFeatured ? 1L : 0L);
        database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released after endTransaction, so the shared statement goes back for reuse whether
            // the delete succeeded or threw.
            stmt.release(acquire);
        }
    }

    @Override
    public final void insertAll(final ArrayList<Promotion> models) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            this.insertAdapter.insert(models);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
