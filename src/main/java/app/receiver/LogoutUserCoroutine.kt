/*
 * Builds a new UserRepository from the held context on each call, logs the logout and runs
 * executeDefault on the IO dispatcher.
 */
package app.receiver

import android.content.Context
import app.repository.UserRepository
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LogoutUserCoroutine (private val context: Context) {
    suspend operator fun invoke() {
        return withContext(Dispatchers.IO) {
            val userRepository = UserRepository(context)
            Logger.log("Logout FROM logoutUser")
            userRepository.executeDefault()
        }
    }
}
