/*
 * Contract for storing, reading and clearing the notification paging key. Each method takes the
 * caller's Continuation and returns Object, which is how Kotlin suspend functions appear from
 * Java.
 */
package app.data.dao;

import com.braronia.app.core.models.NotificationRemoteKey;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface NotificationRemoteKeyDao {
    Object insertKey(NotificationRemoteKey remoteKey, Continuation<? super Unit> continuation);

    Object getKey(Continuation continuation);

    Object clearKeys(Continuation continuation);
}
