/*
 * Coroutine-style access to the remote_order_keys table, written as Java methods that take a
 * Continuation and return Object. The methods insert one key, read the key stored under orders,
 * and run deleteAll.
 */
package app.data.dao;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braronia.app.core.models.OrderRemoteKey;

@SuppressWarnings({"unchecked", "deprecation"})
public interface OrderRemoteKeyDao {
  @Nullable
  Object insertRemoteKey(@NonNull OrderRemoteKey remoteKey, @NonNull Continuation<? super Unit> $completion);

  @Nullable
  Object getOrdersRemoteKey(@NonNull Continuation $completion);

  @Nullable
  Object deleteAll(@NonNull Continuation $completion);
}
