package app.data.dao;

import androidx.annotation.NonNull;

public final class RemoteKeyDeleteAdapter extends g1.c0_2 {
  public RemoteKeyDeleteAdapter(final g1.t_2 database) {
    super(database);
  }

  @NonNull
  @Override
  public final String b() {
    // Deletes only the rows whose key equals the single bound parameter.
    return "DELETE FROM remote_order_keys WHERE `key` = ?";
  }
}
