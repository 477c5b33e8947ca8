package app.data.dao;

import app.bridge.c0_2;
import app.bridge.t_2;

public final class BroadcastKeyDeleteQuery extends c0_2 {
  public BroadcastKeyDeleteQuery(t_2 database) {
    super(database);
  }

  @Override
  public final String b() {
    // Deletes by key alone. BroadcastKeyDeleter binds "broadcasts".
    final String _query = "DELETE FROM remote_broadcasts_keys WHERE `key` = ?";
    return _query;
  }
}
