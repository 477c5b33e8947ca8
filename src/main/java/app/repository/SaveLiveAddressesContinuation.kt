package app.repository

import app.coroutines.CoroutineLauncher
import app.model.AddressList
import kotlinx.coroutines.Dispatchers

/**
 * Run a coroutine on Dispatchers.IO and perform [UserRepository.insertAddresses]
 * - [addressList] from an Api Client request
 * - [userRepository] whose insertAddresses is called
 * - [uuid] associated to addresses.
 */
class SaveLiveAddressesContinuation(
    private val userRepository: UserRepository,
    private val uuid: String,
    private val addressList: AddressList
) {
    suspend operator fun invoke() {
        // The insert is handed to CoroutineLauncher.runWith with Dispatchers.IO, so the database
        // write runs on the IO dispatcher.
        CoroutineLauncher.runWith(Dispatchers.IO) {
            userRepository.insertAddresses(uuid, addressList)
        }
    }
}
