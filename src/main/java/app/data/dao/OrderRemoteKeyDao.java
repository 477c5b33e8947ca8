package app.data.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braronia.app.core.models.OrderRemoteKey;

/**
 * Access to the remote_order_keys rows. Every method takes a completion argument last and returns
 * an Object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public interface OrderRemoteKeyDao {
  @Nullable
  Object insertRemoteKey(@NonNull OrderRemoteKey remoteKey, @NonNull r8.d_2<? super o8.l_2> $completion);

  @Nullable
  Object getOrdersRemoteKey(@NonNull r8.d_2 $completion);

  @Nullable
  Object deleteAll(@NonNull r8.d_2 $completion);
}
