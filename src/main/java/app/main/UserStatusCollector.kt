/*
 * Emits a single Triple: whether a user exists, whether loyalty settings exist, and whether the
 * config sets articles as home. The third value is false when the config is null.
 */
package app.main

import androidx.lifecycle.LiveDataScope
import app.model.AppConfig
import app.model.LoyaltySettings
import com.braronia.app.core.models.User

class UserStatusCollector(
    private val installRecord: LoyaltySettings?,
    private val appConfig: AppConfig?,
    private val user: User?
) {
    suspend fun collect(collector: LiveDataScope<Triple<Boolean, Boolean, Boolean>>) {
        val shouldSetHome = appConfig?.articlesAsHome ?: false
        val triple = Triple(user != null, installRecord != null, shouldSetHome)
        collector.emit(triple)
    }

}
