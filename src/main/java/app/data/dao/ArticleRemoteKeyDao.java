/*
 * Declares coroutine-style operations on article remote keys: each takes a Continuation and
 * returns its result as Object.
 */
package app.data.dao;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import com.braronia.app.core.models.ArticleRemoteKey;

public interface ArticleRemoteKeyDao {
    Object deleteAll(Continuation continuation);

    Object insertKey(ArticleRemoteKey key, Continuation<? super Unit> continuation);

    Object getLastKey(Continuation continuation);
}
