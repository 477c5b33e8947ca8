package app.data.dao;

import com.braronia.app.core.models.NotificationRemoteKey;

import o8.l_2;
import r8.d_2;

/**
 * Stores, reads and clears the paging key for notifications. Each method takes a continuation and
 * returns Object.
 */
public interface NotificationRemoteKeyDao {
    Object insertKey(NotificationRemoteKey remoteKey, d_2<? super l_2> continuation);

    Object getKey(d_2 continuation);

    Object clearKeys(d_2 continuation);
}
