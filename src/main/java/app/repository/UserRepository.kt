package app.repository

import com.braronia.app.core.models.Address
import com.braronia.app.core.models.ApiUser
import com.braronia.app.core.models.LocationCards
import com.braronia.app.core.models.User
import app.model.LocationConfig
import app.model.OrderNotification
import app.util.hasItems
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Write methods launch on GlobalScope and return at once, so callers cannot wait for the work, and
 * two calls may finish in either order.
 */
class UserRepository {

    private val database: AppDatabase
    private var userDao: UserDao
    private val addressDao: AddressDao
    private val broadcastDao: BroadcastDao

    constructor() {
        database = AppDatabase.getDatabase(Globals.appContext)
        addressDao = database.addressDao()
        userDao = database.userDao()
        broadcastDao = database.broadcastDao()
    }

    fun saveCards(list: ArrayList<String>, columnName: String?) {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                // An empty list with a null columnName writes nothing.
                if (list.hasItems()) {
                    userDao!!.insertUsers(list)
                } else if (columnName != null) {
                    userDao!!.deleteByName(columnName)
                }
            }
        }
    }

    fun setNotificationAsOpened(notification: OrderNotification) {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                broadcastDao.markOpened(notification)
            }
        }
    }

    fun insert(userUuid: String?, addresses: ArrayList<Address>) {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                // Rows for this uuid are deleted before the new addresses are stamped with it and
                // inserted, so an empty list only clears them.
                userDao!!.deleteByUuid(userUuid)
                for (address in addresses) {
                    address.setUserId(userUuid)
                }
                userDao!!.insertAddresses(addresses)
            }
        }
    }

    fun update(apiUser: ApiUser, columnName: String?) {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                val existingUser = userDao!!.getUserByUuid(apiUser.getUuid())
                if (existingUser != null) {
                    userDao!!.updateApiUser(apiUser)
                    if (columnName != null) {
                        userDao!!.countByUuidAndName(apiUser.getUuid(), columnName)
                    }
                } else {
                    // Only users not yet stored get columnName as their apiToken.
                    val user = apiUser.toUser()
                    user.apiToken = columnName
                    insertUser(user)
                }
            }
        }
    }

    fun insert(address: Address) {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                userDao.deleteAddress(address)
            }
        }
    }

    suspend fun getCurrentMenu(locationUuid: String): LocationConfig? {
        return withContext(Dispatchers.IO) {
            val locationDao = database.locationDao()
            // A matching option found here takes precedence over the sort-order fallback below.
            var current: LocationConfig? = locationDao.findOption(locationUuid, true)
            if (current == null) {
                // Fall back to the entry with the lowest sort order (missing order counts as 0)
                val addresses = addressDao.getAddress(locationUuid)
                if (addresses.isEmpty()) {
                    return@withContext null
                }
                current = addresses[0]
                var sortOrder = current.getSortOrder() ?: 0
                for (next in addresses.drop(1)) {
                    val order = next.getSortOrder() ?: 0
                    // The strict comparison keeps the earlier entry on ties. For orders [null, 2,
                    // 0] the first entry wins, since null counts as 0 and 0 > 0 is false.
                    if (sortOrder > order) {
                        current = next
                        sortOrder = order
                    }
                }
            }
            current
        }
    }

    fun getRemoteCards(list: ArrayList<LocationCards>) {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                saveLocationCards(list)
            }
        }
    }

}
