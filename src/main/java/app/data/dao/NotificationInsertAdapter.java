/*
 * Binds an OrderNotification to a twelve-column INSERT OR REPLACE on the notifications table.
 * NotificationDaoImpl uses it for both single and bulk inserts. Parameter numbers follow the
 * column list in createQuery, and each null field is bound as SQL NULL.
 */
package app.data.dao;

import app.model.OrderNotification;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class NotificationInsertAdapter extends EntityInsertionAdapter {
  public NotificationInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "INSERT OR REPLACE INTO `notifications` (`isDisplayed`,`order_uuid`,`user_id`,`uuid`,`title`,`body`,`imageUrl`,`action`,`actionData`,`status`,`created_at`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    return _query;
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, Object entity) {
    OrderNotification notification = (OrderNotification) entity;
    Integer displayed;
    // isDisplayed is a nullable Boolean with three cases: TRUE becomes 1, FALSE becomes 0, and
    // null becomes SQL NULL.
    if (notification.getIsDisplayed() == null) {
      displayed = null;
    } else {
      displayed = notification.getIsDisplayed().booleanValue() ? 1 : 0;
    }
    if (displayed == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindLong(1, displayed.intValue());
    }

    if (notification.getOrderUuid() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, notification.getOrderUuid());
    }

    // Parameter 3 is the user_id column, and it is filled from extraData. NotificationLiveData
    // reads user_id back into extraData, so the two classes must change together.
    String extraData = notification.extraData;
    if (extraData == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, extraData);
    }

    if (notification.getUuid() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, notification.getUuid());
    }

    if (notification.getTitle() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, notification.getTitle());
    }

    if (notification.getBody() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, notification.getBody());
    }

    if (notification.getImageUrl() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, notification.getImageUrl());
    }

    if (notification.getAction() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, notification.getAction());
    }

    if (notification.getActionData() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, notification.getActionData());
    }

    if (notification.getStatus() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, notification.getStatus());
    }

    if (notification.getCreatedAt() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, notification.getCreatedAt());
    }

    // The timestamp is bound as a 64-bit integer. NotificationLiveData reads it back with getLong.
    if (notification.getTimestamp() == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindLong(12, notification.getTimestamp());
    }
  }
}
