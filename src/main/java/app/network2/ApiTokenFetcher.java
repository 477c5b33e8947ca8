/*
 * Coroutine body that looks up the stored user through the interceptor's DAO and returns that
 * user's API token, or null when there is no user. AuthInterceptor runs it to completion inside
 * runBlocking, so the lookup blocks the calling network thread.
 */
package app.network2;

import com.braronia.app.core.models.User;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import slider.pager.ViewFinder;

/** Reads the API token of the stored user. */
public final class ApiTokenFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AuthInterceptor interceptor;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each run gets a fresh instance bound to the same interceptor, which keeps its DAO.
        return (Continuation<Unit>) (Continuation) new ApiTokenFetcher(this.interceptor, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a new instance and runs its body at once, using Unit as the starting result.
        return ((ApiTokenFetcher) (Continuation) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the value passed in represents a failure, before any database work is done.
        ViewFinder.throwOnFailure(result);
        User user = this.interceptor.dao.findUser(true);
        return user != null ? user.getApiToken() : null;
    }

    public ApiTokenFetcher(AuthInterceptor authInterceptor, Continuation<? super ApiTokenFetcher> continuation) {
        super(2, (Continuation) continuation);
        this.interceptor = authInterceptor;
    }
}
