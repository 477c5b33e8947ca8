package app.data.dao;

import app.bridge.c0_2;
import app.bridge.t_2;

public final class NotificationDeleteQuery extends c0_2 {
  public NotificationDeleteQuery(t_2 database) {
    super(database);
  }

  @Override
  public final String b() {
    // Removes every notification belonging to one user.
    final String _query = "DELETE FROM notifications WHERE user_id=?";
    return _query;
  }
}
