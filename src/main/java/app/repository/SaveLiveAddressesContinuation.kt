package app.repository

import app.model.AddressList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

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
        // The database write runs on the IO dispatcher.
        withContext(Dispatchers.IO) {
            userRepository.insertAddresses(uuid, addressList)
        }
    }
}
