/*
 * Implements BroadcastDao on the broadcasts table through a RoomDatabase. Writes run synchronously
 * inside a transaction: BroadcastInsertion does the upserts and the shared BroadcastDeletion
 * statement wipes the table. getBroadcasts builds a BroadcastLiveData paging source from the
 * query. getLatestTimestamp runs a one-row cursor query and closes everything before returning.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;

public final class BroadcastDaoImpl extends BroadcastDao {
    public final RoomDatabase database;
    public final BroadcastInsertion insertionAdapter;
    public final BroadcastDeletion deletionAdapter;

    public BroadcastDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new BroadcastInsertion(database);
        this.deletionAdapter = new BroadcastDeletion(database);
    }

    @Override
    public final void clear() {
        // Fails on the main thread unless the database was built to allow main-thread queries, so
        // callers must dispatch clear to a worker.
        this.database.assertNotMainThread();
        var _stmt = this.deletionAdapter.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // The statement is released after endTransaction, in finally, so it goes back for
            // reuse even when the delete throws.
            this.deletionAdapter.release(_stmt);
        }
    }

    @Override
    public final BroadcastLiveData getBroadcasts() {
        final String _sql = "SELECT * FROM broadcasts ORDER BY created_at DESC";
        final var _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new BroadcastLiveData(_statement, this.database, new String[]{"broadcasts"});
    }

    @Override
    public final void insertAll(final ArrayList notifications) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Every row is written with INSERT OR REPLACE, so a row that conflicts on a unique
            // column replaces the stored one instead of failing the batch.
            this.insertionAdapter.insert(notifications);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final long getLatestTimestamp() {
        final String _sql = "SELECT timestamp FROM broadcasts ORDER BY timestamp DESC LIMIT 1";
        final var _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotMainThread();
        final var _cursor = this.database.query(_statement);
        try {
            // Stays 0 when the table is empty, so an empty table looks the same as a stored
            // timestamp of 0.
            long _result = 0L;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement returns to Room's pool only after the cursor is closed.
            _statement.release();
        }
    }
}
