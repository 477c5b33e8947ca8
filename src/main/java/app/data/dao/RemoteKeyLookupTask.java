/*
 * Runs the key lookup query and returns the first matching row as an ArticleRemoteKey, or null
 * when no row matches. The statement is released at the end of call, so an instance serves a
 * single call: a second call would run a statement already returned to Room's pool.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import com.braronia.app.core.models.ArticleRemoteKey;

import java.util.concurrent.Callable;

public final class RemoteKeyLookupTask implements Callable<ArticleRemoteKey> {
    public final ArticleRemoteKeyDaoImpl owner;
    public final RoomSQLiteQuery statement;

    @Override
    public ArticleRemoteKey call() {
        final RoomDatabase db = owner.database;
        final RoomSQLiteQuery _stmt = statement;
        ArticleRemoteKey result = null;
        final Cursor _cursor = db.query(_stmt);
        try {
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfNextPage = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPage");
            // Only the first row is read, so any further matching rows are ignored.
            if (_cursor.moveToFirst()) {
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }
                final Integer _tmpNextPage;
                if (_cursor.isNull(_cursorIndexOfNextPage)) {
                    _tmpNextPage = null;
                } else {
                    // nextPage is boxed, so a NULL column stays null instead of becoming 0.
                    _tmpNextPage = _cursor.getInt(_cursorIndexOfNextPage);
                }
                result = new ArticleRemoteKey(_tmpKey, _tmpNextPage);
            }
            return result;
        } finally {
            _cursor.close();
            // The cursor closes before the statement returns to the pool.
            _stmt.release();
        }
    }

    public RemoteKeyLookupTask(final ArticleRemoteKeyDaoImpl owner, final RoomSQLiteQuery statement) {
        this.owner = owner;
        this.statement = statement;
    }
}
