package app.data.dao;

import androidx.annotation.NonNull;

import com.braronia.app.core.models.OrderRemoteKey;

@SuppressWarnings("deprecation")
public final class RemoteKeyInsertAdapter extends g1.l_2 {
  public RemoteKeyInsertAdapter(final g1.t_2 database) {
    super(database);
  }

  @NonNull
  @Override
  public final String b() {
    // With INSERT OR REPLACE, a row that collides on a unique constraint is replaced instead of
    // making the insert fail.
    return "INSERT OR REPLACE INTO `remote_order_keys` (`key`,`nextPage`) VALUES (?,?)";
  }

  @Override
  public final void d(@NonNull final k1.f_2 statement,
      @NonNull final Object object) {
    final OrderRemoteKey entity = (OrderRemoteKey) object;
    // Parameter positions are 1-based and follow the column order above: 1 is key, 2 is nextPage.
    // Null fields take the N branch.
    if (entity.getKey() == null) {
      statement.N(1);
    } else {
      statement.j(1, entity.getKey());
    }
    if (entity.getNextPage() == null) {
      statement.N(2);
    } else {
      // Reached only after the null check, so intValue never unboxes null.
      statement.w(2, entity.getNextPage().intValue());
    }
  }
}
