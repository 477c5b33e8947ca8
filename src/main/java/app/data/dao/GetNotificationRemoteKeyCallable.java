/*
 * Runs a prepared remote-key query and turns the first row, if any, into a NotificationRemoteKey.
 * NotificationRemoteKeyDaoImpl.getKey binds the statement and hands it over. call() then owns the
 * statement and releases it together with the cursor.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import com.braronia.app.core.models.NotificationRemoteKey;

import java.util.concurrent.Callable;

public final class GetNotificationRemoteKeyCallable implements Callable {

    public final NotificationRemoteKeyDaoImpl dao;
    public final RoomSQLiteQuery statement;

    @java.lang.Override
    public Object call() {
        final RoomDatabase database = dao.database;
        final Cursor _cursor = database.query(statement);
        try {
            final int _cursorIndexOfKey = j1.b_2.a(_cursor, "key");
            final int _cursorIndexOfNextPage = j1.b_2.a(_cursor, "nextPage");
            NotificationRemoteKey _result = null;
            // Only the first row is mapped. An empty cursor returns null rather than throwing.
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
                    // The isNull check keeps a NULL nextPage as null instead of reading a number
                    // from it.
                    _tmpNextPage = _cursor.getInt(_cursorIndexOfNextPage);
                }
                _result = new NotificationRemoteKey(_tmpKey, _tmpNextPage);
            }
            return _result;
        } finally {
            // Closes the cursor and releases the statement whether mapping succeeded or threw. The
            // statement must not be used after this.
            _cursor.close();
            statement.release();
        }
    }

    public GetNotificationRemoteKeyCallable(NotificationRemoteKeyDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }
}
