/*
 * Declares coroutine-style operations for broadcast paging keys: insert one key, load all keys and
 * delete all keys, each completing through a Continuation.
 */
package app.data.dao;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import com.braronia.app.core.models.BroadcastRemoteKey;

public interface BroadcastRemoteKeyDao {
    Object insert(BroadcastRemoteKey key, Continuation<? super Unit> $completion);

    Object getAll(Continuation $completion);

    Object deleteAll(Continuation $completion);
}
