/*
 * Paging source for notifications that turns each page's cursor into OrderNotification objects.
 * The query and table names come from the constructor, and the paging itself is handled by
 * RoomPagingSource. convertRows looks up columns by name, so it does not depend on the column
 * order of SELECT *. It reverses the encoding that NotificationInsertAdapter writes.
 */
package app.data.dao;

import android.database.Cursor;

import app.model.OrderNotification;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.paging.RoomPagingSource;
import j1.b_2;

import java.util.ArrayList;

public final class NotificationLiveData extends RoomPagingSource<OrderNotification> {

    public NotificationLiveData(RoomSQLiteQuery sourceQuery, RoomDatabase db, String... tables) {
        super(sourceQuery, db, tables);
    }

    @Override
    public final ArrayList convertRows(Cursor cursor) {

        // b_2.a is called once per column name for each page, and the twelve results are reused
        // for every row of that page.
        final int _cursorIndexOfIsDisplayed = b_2.a(cursor, "isDisplayed");
        final int _cursorIndexOfOrderUuid = b_2.a(cursor, "order_uuid");
        // The user_id column is read into extraData. This mirrors NotificationInsertAdapter, which
        // writes extraData into user_id.
        final int _cursorIndexOfExtraData = b_2.a(cursor, "user_id");
        final int _cursorIndexOfUuid = b_2.a(cursor, "uuid");
        final int _cursorIndexOfTitle = b_2.a(cursor, "title");
        final int _cursorIndexOfBody = b_2.a(cursor, "body");
        final int _cursorIndexOfImageUrl = b_2.a(cursor, "imageUrl");
        final int _cursorIndexOfAction = b_2.a(cursor, "action");
        final int _cursorIndexOfActionData = b_2.a(cursor, "actionData");
        final int _cursorIndexOfStatus = b_2.a(cursor, "status");
        final int _cursorIndexOfCreatedAt = b_2.a(cursor, "created_at");
        final int _cursorIndexOfTimestamp = b_2.a(cursor, "timestamp");

        // The list is presized from the page's cursor count. An empty page gives an empty list.
        final ArrayList<OrderNotification> items = new ArrayList<>(cursor.getCount());

        // moveToNext() starts before the first row, so each row of the page is converted exactly
        // once.
        while (cursor.moveToNext()) {
            final OrderNotification _item = new OrderNotification();
            final Integer _tmpDisplayed;

            // isDisplayed stays null for a NULL column. Otherwise any nonzero value becomes TRUE,
            // so 1 gives TRUE and 0 gives FALSE.
            if (cursor.isNull(_cursorIndexOfIsDisplayed)) _tmpDisplayed = null;
            else _tmpDisplayed = cursor.getInt(_cursorIndexOfIsDisplayed);

            _item.setDisplayed(_tmpDisplayed == null ? null : Boolean.valueOf(_tmpDisplayed.intValue() != 0));

            final String _tmpOrderUuid;

            if (cursor.isNull(_cursorIndexOfOrderUuid)) _tmpOrderUuid = null;
            else _tmpOrderUuid = cursor.getString(_cursorIndexOfOrderUuid);

            _item.setOrderUuid(_tmpOrderUuid);

            final String _tmpExtraData;

            if (cursor.isNull(_cursorIndexOfExtraData)) _tmpExtraData = null;
            else _tmpExtraData = cursor.getString(_cursorIndexOfExtraData);

            // extraData is a public field set directly, unlike the other properties, which go
            // through setters.
            _item.extraData = _tmpExtraData;

            final String _tmpUuid;

            if (cursor.isNull(_cursorIndexOfUuid)) _tmpUuid = null;
            else _tmpUuid = cursor.getString(_cursorIndexOfUuid);

            _item.setUuid(_tmpUuid);

            final String _tmpTitle;

            if (cursor.isNull(_cursorIndexOfTitle)) _tmpTitle = null;
            else _tmpTitle = cursor.getString(_cursorIndexOfTitle);

            _item.setTitle(_tmpTitle);

            final String _tmpBody;

            if (cursor.isNull(_cursorIndexOfBody)) _tmpBody = null;
            else _tmpBody = cursor.getString(_cursorIndexOfBody);

            _item.setBody(_tmpBody);

            final String _tmpImageUrl;

            if (cursor.isNull(_cursorIndexOfImageUrl)) _tmpImageUrl = null;
            else _tmpImageUrl = cursor.getString(_cursorIndexOfImageUrl);

            _item.setImageUrl(_tmpImageUrl);

            final String _tmpAction;

            if (cursor.isNull(_cursorIndexOfAction)) _tmpAction = null;
            else _tmpAction = cursor.getString(_cursorIndexOfAction);

            _item.setAction(_tmpAction);

            final String _tmpActionData;

            if (cursor.isNull(_cursorIndexOfActionData)) _tmpActionData = null;
            else _tmpActionData = cursor.getString(_cursorIndexOfActionData);

            _item.setActionData(_tmpActionData);

            final String _tmpStatus;

            if (cursor.isNull(_cursorIndexOfStatus)) _tmpStatus = null;
            else _tmpStatus = cursor.getString(_cursorIndexOfStatus);

            _item.setStatus(_tmpStatus);

            // created_at is kept as text exactly as it is stored, and the DAO orders pages by this
            // column.
            final String _tmpCreatedAt;

            if (cursor.isNull(_cursorIndexOfCreatedAt)) _tmpCreatedAt = null;
            else _tmpCreatedAt = cursor.getString(_cursorIndexOfCreatedAt);

            _item.setCreatedAt(_tmpCreatedAt);

            final Long _tmpTimestamp;

            // The timestamp is read as a nullable Long so a NULL column is not turned into 0.
            if (cursor.isNull(_cursorIndexOfTimestamp)) _tmpTimestamp = null;
            else _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);

            _item.setTimestamp(_tmpTimestamp);
            items.add(_item);
        }

        return items;
    }
}
