package app.data.dao;

import app.model.OrderNotification;
import app.bridge.l_2;
import app.bridge.t_2;
import k1.f_2;

/**
 * Binds an OrderNotification to twelve parameters in the exact column order of the insert below.
 */
public final class NotificationInsertAdapter extends l_2 {
  public NotificationInsertAdapter(t_2 database) {
    super(database);
  }

  @Override
  public final String b() {
    // OR REPLACE makes a conflicting row be overwritten instead of failing the insert.
    final String _query = "INSERT OR REPLACE INTO `notifications` (`isDisplayed`,`order_uuid`,`user_id`,`uuid`,`title`,`body`,`imageUrl`,`action`,`actionData`,`status`,`created_at`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    return _query;
  }

  @Override
  public final void d(f_2 stmt, Object entity) {
    OrderNotification notification = (OrderNotification) entity;
    // displayed becomes NULL when null, 1 when true and 0 when false.
    Integer displayed;
    if (notification.getDisplayed() == null) {
      displayed = null;
    } else {
      displayed = notification.getDisplayed().booleanValue() ? 1 : 0;
    }
    if (displayed == null) {
      stmt.N(1);
    } else {
      stmt.w(1, displayed.intValue());
    }

    if (notification.getOrderUuid() == null) {
      stmt.N(2);
    } else {
      stmt.j(2, notification.getOrderUuid());
    }

    // Parameter 3 is the user_id column, but it takes extraData. NotificationLiveData reads
    // user_id back into extraData, so both sides must change together.
    String extraData = notification.extraData;
    if (extraData == null) {
      stmt.N(3);
    } else {
      stmt.j(3, extraData);
    }

    if (notification.getUuid() == null) {
      stmt.N(4);
    } else {
      stmt.j(4, notification.getUuid());
    }

    if (notification.getTitle() == null) {
      stmt.N(5);
    } else {
      stmt.j(5, notification.getTitle());
    }

    if (notification.getBody() == null) {
      stmt.N(6);
    } else {
      stmt.j(6, notification.getBody());
    }

    if (notification.getImageUrl() == null) {
      stmt.N(7);
    } else {
      stmt.j(7, notification.getImageUrl());
    }

    if (notification.getAction() == null) {
      stmt.N(8);
    } else {
      stmt.j(8, notification.getAction());
    }

    if (notification.getActionData() == null) {
      stmt.N(9);
    } else {
      stmt.j(9, notification.getActionData());
    }

    if (notification.getStatus() == null) {
      stmt.N(10);
    } else {
      stmt.j(10, notification.getStatus());
    }

    if (notification.getCreatedAt() == null) {
      stmt.N(11);
    } else {
      stmt.j(11, notification.getCreatedAt());
    }

    // The timestamp is bound as an integer. NULL is kept when it is absent.
    if (notification.getTimestamp() == null) {
      stmt.N(12);
    } else {
      stmt.w(12, notification.getTimestamp());
    }
  }
}
