/*
 * Creates a Handler on a given Looper whose messages are asynchronous where possible, so they are
 * not held back by sync barriers. From API 28 the static createAsync is called by reflection;
 * older versions look up the three-argument constructor that takes an async flag.
 */
package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainThreadHandler {
    @Volatile private var choreographer: Choreographer? = null

    init {
        // Wraps an async handler on the main looper; any failure is swallowed
        runCatching {
            createHandler(Looper.getMainLooper()).asCoroutineDispatcher()
        }.getOrNull()
    }

    fun createHandler(looper: Looper): Handler {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            try {
                val kclass = Handler::class.java
                val constructor = kclass.getDeclaredConstructor(
                    Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
                )
                // The null callback leaves dispatch to handleMessage; true marks each message
                // asynchronous.
                constructor.newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                // Used only when that constructor is missing; its messages are ordinary
                // synchronous ones.
                Handler(looper)
            }
        }
    }

}
