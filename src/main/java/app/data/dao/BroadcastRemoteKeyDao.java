package app.data.dao;

import app.coroutines.Continuation2;
import app.core.UnitResult;

import com.braronia.app.core.models.BroadcastRemoteKey;

/**
 * Each method takes a completion continuation and returns Object, like ArticleRemoteKeyDaoImpl.
 */
public interface BroadcastRemoteKeyDao {
    Object insert(BroadcastRemoteKey key, Continuation2<? super UnitResult> $completion);

    Object getAll(Continuation2 $completion);

    Object deleteAll(Continuation2 $completion);
}
