/*
 * Paging source over broadcasts that turns each page's cursor rows into Notification2 objects. The
 * constructor passes the query, the database and the table names up to RoomPagingSource, which
 * hands cursors to convertRows. This class only maps rows: it reads columns by name and copies SQL
 * NULL through as a Java null.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.model.Notification2;
import app.paging.RoomPagingSource;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;

public final class BroadcastLiveData extends RoomPagingSource<Notification2> {
    @Override
    public final ArrayList<Notification2> convertRows(final Cursor cursor) {
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(cursor, "body");
        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
        final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(cursor, "action");
        final int _cursorIndexOfActionData = CursorUtil.getColumnIndexOrThrow(cursor, "actionData");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
        // The list is sized to the cursor's row count. An empty cursor gives an empty list, never
        // null.
        final ArrayList<Notification2> _result = new ArrayList<Notification2>(cursor.getCount());
        // moveToNext advances from the cursor's current position, so this expects a cursor that
        // sits before its first row.
        while (cursor.moveToNext()) {
            final Notification2 _item;
            _item = new Notification2();
            final String _tmpUuid;
            // Every column follows the same steps: test isNull, then call the typed getter. A SQL
            // NULL therefore reaches the setter as null.
            if (cursor.isNull(_cursorIndexOfUuid)) {
                _tmpUuid = null;
            } else {
                _tmpUuid = cursor.getString(_cursorIndexOfUuid);
            }
            _item.setUuid(_tmpUuid);
            final String _tmpTitle;
            if (cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
            } else {
                _tmpTitle = cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpBody;
            if (cursor.isNull(_cursorIndexOfBody)) {
                _tmpBody = null;
            } else {
                _tmpBody = cursor.getString(_cursorIndexOfBody);
            }
            _item.setBody(_tmpBody);
            final String _tmpImageUrl;
            if (cursor.isNull(_cursorIndexOfImageUrl)) {
                _tmpImageUrl = null;
            } else {
                _tmpImageUrl = cursor.getString(_cursorIndexOfImageUrl);
            }
            _item.setImageUrl(_tmpImageUrl);
            final String _tmpAction;
            if (cursor.isNull(_cursorIndexOfAction)) {
                _tmpAction = null;
            } else {
                _tmpAction = cursor.getString(_cursorIndexOfAction);
            }
            _item.setAction(_tmpAction);
            final String _tmpActionData;
            if (cursor.isNull(_cursorIndexOfActionData)) {
                _tmpActionData = null;
            } else {
                _tmpActionData = cursor.getString(_cursorIndexOfActionData);
            }
            _item.setActionData(_tmpActionData);
            final String _tmpStatus;
            if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
            } else {
                _tmpStatus = cursor.getString(_cursorIndexOfStatus);
            }
            _item.setStatus(_tmpStatus);
            final String _tmpCreatedAt;
            if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmpCreatedAt = null;
            } else {
                _tmpCreatedAt = cursor.getString(_cursorIndexOfCreatedAt);
            }
            _item.setCreatedAt(_tmpCreatedAt);
            final Long _tmpTimestamp;
            // The timestamp is held as a boxed Long, so a NULL column stays null instead of
            // becoming a number.
            if (cursor.isNull(_cursorIndexOfTimestamp)) {
                _tmpTimestamp = null;
            } else {
                _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
            }
            _item.setTimestamp(_tmpTimestamp);
            // Rows are appended in cursor order, which keeps the created_at DESC order of the
            // query from BroadcastDaoImpl.
            _result.add(_item);
        }
        return _result;
    }

    public BroadcastLiveData(final RoomSQLiteQuery query, final RoomDatabase database,
            final String... tables) {
        super(query, database, tables);
    }
}
