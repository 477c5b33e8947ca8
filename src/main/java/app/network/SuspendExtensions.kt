/*
 * Suspends the caller and rethrows the given exception once a task posted to Dispatchers.Default
 * resumes it.
 */
package app.network

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers

suspend fun suspendAndThrow(exception: Exception): Nothing =
    suspendCoroutineUninterceptedOrReturn { cont: Continuation<Nothing> ->
        Dispatchers.Default.dispatch(cont.context, Runnable {
            // intercepted() routes the resumption through the interceptor in the continuation's
            // context.
            cont.intercepted().resumeWithException(exception)
        })
        // The caller stays suspended, so the exception is never thrown synchronously.
        COROUTINE_SUSPENDED
    }
