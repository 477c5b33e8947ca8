/*
 * Keeps the signed-in user's data on the device and in step with the backend: the user, addresses,
 * saved cards and notifications live in a local database reached through DAOs, and the remote side
 * is an ApiService built for this merchant's base path. Network methods run a Retrofit Call
 * through apiCall and turn the Response into an ApiResponse that carries the body, or else the
 * backend's parsed error or a string resource. Successful results are stored locally before they
 * are returned. Most card, address and notification writes are tied to the active user
 * (findUser(true)), so a session must be stored first or those writes attach to no one or are
 * skipped. The non-suspend methods launch on GlobalScope and return before their database work
 * finishes.
 */
package app.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.auth.LogoutRequest
import app.card.CardResponse
import app.card.SavedCard
import app.checkout4.CheckoutResult
import app.coroutines.CoroutineLauncher
import app.data.dao.BroadcastDao
import app.data.dao.LocationDao
import app.data.dao.NotificationDao
import app.data.dao.UserDao
import app.format.requestCall
import app.format.StringUtils
import app.model.ChangePasswordBody
import app.model.CheckPhoneBody
import app.model.DeleteAccountBody
import app.model.DeliveryOption
import app.model.DeliveryRequest
import app.model.ExpiryResponse
import app.model.FcmTokenBody
import app.model.LocationConfig
import app.model.LoginRequest
import app.model.LoginResponse
import app.model.OrderNotification
import app.model.PromoDiscount
import app.model.RegisterBody
import app.model.ResetPasswordBody
import app.model.UpdateProfileRequest
import app.model.Voucher
import app.network.response.ApiResponse
import app.network.response.Resource2
import app.network2.ApiService
import app.security.EncryptedMessage
import com.braronia.app.core.data.db.SooDatabase
import com.braronia.app.core.data.serverData.GetRewardBody
import com.braronia.app.core.eventbus.AccountDeletedEvent
import com.braronia.app.core.eventbus.BillAddressRequiredEvent
import com.braronia.app.core.models.Address
import com.braronia.app.core.models.ApiUser
import com.braronia.app.core.models.Location
import com.braronia.app.core.models.LocationCards
import com.braronia.app.core.models.User
import com.braronia.elpaisa.R
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response

/**
 * Open, with an open logout, so a subclass can change what signing out does; every field is filled
 * once in the constructor from the Context.
 */
open class UserRepository {

    /**
     * Used for string resources, shared preferences and boolean resources.
     */
    @JvmField val context: Context
    /**
     * Besides handing out the DAOs, its runInTransaction groups each delete-then-insert
     * replacement.
     */
    @JvmField val database: SooDatabase
    @JvmField val userDao: UserDao
    /**
     * Comes from getSettingsDao, the same getter getCurrentMenu uses for its own lookup.
     */
    private val addressDao: LocationDao
    @JvmField val broadcastDao: BroadcastDao
    @JvmField val notificationDao: NotificationDao
    @JvmField val apiService: ApiService

    constructor(context: Context) {
        this.context = context
        // Each DAO field below is taken from the database getter shown on its line.
        database = SooDatabase.provider.getDatabase(context)
        addressDao = database.getSettingsDao()
        userDao = database.getModifierDao()
        broadcastDao = database.getCategoryDao()
        notificationDao = database.getOrderDao()
        // The base path ends with the merchant_identifier string and a slash, so relative endpoint
        // paths resolve under that merchant; the cast throws if the launcher returns anything that
        // is not an ApiService.
        apiService = CoroutineLauncher.providePlacesApi(
            context, "https://api-v2.menu-platform.example/v2/group-merchants/" + context.getString(R.string.merchant_identifier) + "/", 56
        ) as ApiService
    }

    /**
     * A non-empty list is inserted; an empty list with a name deletes by that name; an empty list
     * with a null name does nothing.
     */
    fun saveCards(list: ArrayList<String>, columnName: String?) {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                if (list.isNotEmpty()) {
                    userDao!!.insertUsers(list)
                } else if (columnName != null) {
                    userDao!!.deleteByName(columnName)
                }
            }
        }
    }

    /**
     * Only stores the notification locally; the suspend overload with an id also tells the
     * backend.
     */
    fun setNotificationAsOpened(notification: OrderNotification) {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                notificationDao.insert(notification)
            }
        }
    }

    /**
     * Replaces the user's stored addresses by deleting them by uuid and inserting the new ones, as
     * two separate steps in the background.
     */
    fun insert(userUuid: String?, addresses: ArrayList<Address>) {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                userDao!!.deleteByUuid(userUuid)
                for (address in addresses) {
                    // Stamping before the insert puts the rows under the same uuid that was just
                    // cleared.
                    address.setUserId(userUuid)
                }
                userDao!!.insertAddresses(addresses)
            }
        }
    }

    /**
     * A user already stored by uuid is updated in place; otherwise a new User is built and the
     * second argument becomes its apiToken.
     */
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
                    val user = apiUser.toUser()
                    // Only a newly created user takes the passed value as its token.
                    user.apiToken = columnName
                    insertUser(user)
                }
            }
        }
    }

    fun insert(address: Address) {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                userDao.insertAddress(address)
            }
        }
    }

    /**
     * Reads on the IO dispatcher, so it can be called from the main thread.
     */
    suspend fun getCurrentLocation(): Location? = withContext(Dispatchers.IO) { addressDao.getCurrentLocation() }

    /**
     * Prefers the option flagged true for the uuid; without one it falls back to the lowest sort
     * order, and returns null when the merchant has no entries.
     */
    suspend fun getCurrentMenu(locationUuid: String): LocationConfig? {
        return withContext(Dispatchers.IO) {
            val locationDao = database.getSettingsDao()
            var current: LocationConfig? = locationDao.findOption(locationUuid, true)
            if (current == null) {
                // Fall back to the entry with the lowest sort order (missing order counts as 0)
                @Suppress("UNCHECKED_CAST")
                val addresses = addressDao.getUuidsByMerchant(locationUuid) as ArrayList<LocationConfig>
                if (addresses.isEmpty()) {
                    return@withContext null
                }
                current = addresses[0]
                // Example: orders 3, null, 1 start at 3, move to the null one (counted as 0), and
                // 1 does not beat 0, so the second entry wins.
                var sortOrder = current.getSortOrder() ?: 0
                for (next in addresses.drop(1)) {
                    val order = next.getSortOrder() ?: 0
                    // The strict comparison keeps the earlier entry on a tie.
                    if (sortOrder > order) {
                        current = next
                        sortOrder = order
                    }
                }
            }
            current
        }
    }

    /**
     * Stores the passed cards in the background without a network call; the suspend overload
     * fetches them first.
     */
    fun getRemoteCards(list: ArrayList<LocationCards>) {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                saveLocationCards(list)
            }
        }
    }

    // ---- calls, results and the repository's coroutine bodies ----

    /** Runs the call on the IO dispatcher; a failure comes back as a 503 answer carrying its reason. */
    suspend fun <T> apiCall(invoke: Call<T>): Response<T> = requestCall(invoke)

    /**
     * The JVM name keeps this extension apart from the plain overload, which has the same
     * parameter and return types once the receiver becomes a parameter.
     */
    @JvmName("callApi")
    suspend fun <T> Call<T>.apiCall(): Response<T> = apiCall(this)

    /** Runs one of the repository's compiled coroutine bodies (the *Coroutine classes) on the IO dispatcher. */
    @Suppress("UNCHECKED_CAST")
    protected suspend fun <T> io(block: Function2<*, *, *>): T = withContext(Dispatchers.IO, block as suspend CoroutineScope.() -> T)

    /** The body of a successful answer, else the backend's message or the fallback text. */
    protected fun <T> Response<T>.result(fallback: Int): ApiResponse<T> =
        if (isSuccessful) ApiResponse.Success(body())
        else ApiResponse.Error(StringUtils.parseError(errorBody()) ?: context.getString(fallback))

    // ---- session ----

    suspend fun login(email: String, password: String): ApiResponse<User> {
        // Success needs a customer and a token in the body, as storeSession checks.
        val response = apiCall(apiService.login(LoginRequest(email, password)))
        return storeSession(response, R.string.login_failed)
    }

    suspend fun signUp(firstName: String, lastName: String, email: String, phone: String, birthday: String?, password: String, rePassword: String): ApiResponse<User> {
        // Registration answers with the same login body, so it ends in the same session storage.
        val response = apiCall(apiService.registerCustomer(RegisterBody(firstName, lastName, email, phone, birthday, password, rePassword)))
        return storeSession(response, R.string.signup_failed)
    }

    /** A login answer's customer is stored as the active user with its token. */
    private suspend fun storeSession(response: Response<LoginResponse>, fallback: Int): ApiResponse<User> {
        val body = response.body()
        val customer = body?.customer
        val token = body?.accessToken
        // The error text is chosen in order: the parsed error body, then the body's own message,
        // then the fallback resource.
        if (!response.isSuccessful || customer == null || token == null) {
            return ApiResponse.Error(StringUtils.parseError(response.errorBody()) ?: body?.message ?: context.getString(fallback))
        }
        // Runs before the read below, so the user is stored by the time it is looked up.
        withContext(Dispatchers.IO) { insertAfterLoginCoroutine(this@UserRepository, customer, token) }
        // The result is read back from the database by uuid, so its data is null if nothing was
        // stored under that uuid.
        return ApiResponse.Success(getUser(customer.uuid))
    }

    /** The user keeps the flags stored for it on this device; it becomes active with the token. */
    suspend fun saveUserSession(user: ApiUser, token: String) = withContext(Dispatchers.IO) {
        val session = user.toUser()
        // A user already on the device keeps its biometric, default and push-token flags, which
        // the server copy lacks.
        userDao.getUserByUuid(user.uuid)?.let {
            session.useBiometric = it.useBiometric
            session.defaultUser = it.defaultUser
            session.fcmToken = it.fcmToken
        }
        session.apiToken = token
        // Marks this user active; findUser(true) finds the active user by this flag.
        session.active = true
        userDao.insertUser(session)
    }

    /**
     * The active user loses its token and stays stored for the accounts list; its addresses and
     * cards are removed and the push token is dropped.
     */
    open suspend fun logout(reason: LogoutRequest = LogoutRequest.UserRequest) {
        withContext(Dispatchers.IO) {
            // Without an active user nothing is changed locally, but the push token is still
            // dropped.
            userDao.findUser(true)?.let { user ->
                userDao.updateAuthState(user.uuid, null, false)
                // Removes the addresses stored under the user, the same call the address
                // replacements use.
                userDao.deleteByUuid(user.uuid)
                // Removes the cards stored under the user, as saveLocationCards does before it
                // inserts.
                userDao.deleteAllForUser(user.uuid)
            }
        }
        // Any exception from getting the messaging instance is only logged, so the account-deleted
        // event below is still posted.
        try {
            FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener(FcmDeleteListener())
        } catch (e: Exception) {
            Logger.logError(e)
        }
        // Only an account deletion posts the event; a plain sign-out does not.
        if (reason == LogoutRequest.AccountDeleted) {
            EventBus.getDefault().post(AccountDeletedEvent())
        }
    }

    /**
     * Signs out with the default UserRequest reason.
     */
    suspend fun executeDefault() = logout()

    /**
     * The LiveData follows the active-user row as it changes; the cast only widens it to a
     * nullable element type.
     */
    fun observeUser(): LiveData<User?> = userDao.getLiveUsers(true) as LiveData<User?>

    /**
     * Reads the database each time; the helpers below build on it and are null or false when no
     * user is active.
     */
    suspend fun getActiveUser(): User? = withContext(Dispatchers.IO) { userDao.findUser(true) }

    suspend fun activeUserUuid(): String? = getActiveUser()?.uuid

    suspend fun getUserToken(): String? = getActiveUser()?.apiToken

    suspend fun userActive(): Boolean = getActiveUser() != null

    suspend fun getUser(userId: String): User? = io(UserCoroutine(this, userId, null))

    suspend fun getDefaultUser(): User? = io(GetDefaultUserCoroutine(this, null))

    suspend fun isNewAccount(email: String): Boolean = io(IsNewAccountCoroutine(this, email, null))

    suspend fun insertUser(user: User) = withContext(Dispatchers.IO) { userDao.insertUser(user) }

    suspend fun setDefaultUser(user: User) = withContext(Dispatchers.IO) { setDefaultUserCoroutine(this@UserRepository, user) }

    /**
     * The explicit Unit type argument gives io its result type, since nothing here uses the value.
     */
    suspend fun clearOldActiveDefaultUser(uuid: String) = io<Unit>(ClearOldActiveDefaultUserCoroutine(this, uuid, null))

    suspend fun delete(user: User) = io<Unit>(DeleteUserSettingsCoroutine(this, user, null))

    suspend fun delete(address: Address) = io<Unit>(DeleteUserCoroutine(this, address, null))

    suspend fun delete(card: SavedCard) = io<Unit>(DeleteUserCardCoroutine(this, card, null))

    suspend fun getLoginInfo(userId: String): EncryptedMessage? = io(LoginInfoCoroutine(this, userId, null))

    /** Kept per user in the preferences, where getLoginInfo reads it. */
    suspend fun saveEncryptedLogin(userId: String, message: EncryptedMessage) = withContext(Dispatchers.IO) {
        // Each user has its own key in a private preferences file, holding the message as Gson
        // JSON; apply writes it in the background.
        context.getSharedPreferences("secret_shared_prefs", Context.MODE_PRIVATE).edit()
            .putString("encrypted_login_data_$userId", Gson().toJson(message)).apply()
    }

    /** Stored for the active user and sent to the backend for its pushes. */
    suspend fun saveFcmToken(token: String): ApiResponse<Void> {
        // When the local step yields null, an error without a message is returned and the backend
        // is not called.
        withContext(Dispatchers.IO) { savePushTokenCoroutine(this@UserRepository, token) } ?: return ApiResponse.Error(null)
        // Sent only after the token is stored locally.
        return apiCall(apiService.updateNotificationSettings(FcmTokenBody(token))).result(R.string.unknown_error)
    }

    // ---- account ----

    /** Fetches the customer and stores it over the active user, with its addresses and cards. */
    suspend fun getCurrentUser(): ApiResponse<User?> {
        val response = apiCall(apiService.getCustomer())
        val customer = response.body()
        // A success with an empty body counts as a failure here.
        if (!response.isSuccessful || customer == null) {
            return ApiResponse.Error(StringUtils.parseError(response.errorBody()) ?: context.getString(R.string.unknown_error))
        }
        // Overwrites the stored user with the server copy; its addresses and cards are replaced
        // next.
        withContext(Dispatchers.IO) { userDao.updateApiUser(customer) }
        // Addresses are replaced in one transaction; cards are saved only if a user is active.
        customer.addresses?.let { insertAddresses(customer.uuid, it) }
        customer.cards?.let { saveLocationCards(it) }
        // Returns the user as stored after the refresh, not the raw server object.
        return ApiResponse.Success(getUser(customer.uuid))
    }

    /** Sends the profile, then stores the user as it was sent and as the backend now names it (its full name). */
    suspend fun updateUser(user: User): ApiResponse<String?> {
        // Only these profile fields are sent; the rest of the user is kept locally.
        val body = UpdateProfileRequest(user.firstName, user.lastName, user.email, user.phone, user.phoneVerified, user.birthDay)
        val response = apiCall(apiService.updateCustomer(body))
        if (!response.isSuccessful) {
            return ApiResponse.Error(StringUtils.parseError(response.errorBody()) ?: context.getString(R.string.error_change_infos))
        }
        // The local copy is written first, then the refresh below overwrites it with the backend's
        // version; the refresh result does not change what is returned.
        insertUser(user)
        getCurrentUser()
        return ApiResponse.Success(response.body()?.message)
    }

    /**
     * Each of these returns the backend's confirmation message, or its error with the given
     * fallback.
     */
    suspend fun changePassword(current: String, password: String, confirm: String): ApiResponse<String?> =
        message(apiCall(apiService.updatePassword(ChangePasswordBody(current, password, confirm))), R.string.error_change_password)

    suspend fun requestDeletion(password: String, reason: String): ApiResponse<String?> =
        message(apiCall(apiService.deleteProfile(DeleteAccountBody(password, reason))), R.string.unknown_error)

    suspend fun cancelDeleteRequest(): ApiResponse<String?> =
        message(apiCall(apiService.cancelAccountDeletion()), R.string.unknown_error)

    /** Whether the user asked for the deletion of the account, as the backend knows it now. */
    fun getDeleteRequestStatus(user: User?): LiveData<Resource2<Boolean>> = liveData(Dispatchers.IO) {
        // Emits the cached flag as a loading value first, then the fresh one; a missing flag in
        // the fresh data counts as false.
        emit(Resource2.loading<Boolean>(user?.requestDeletion))
        when (val response = getCurrentUser()) {
            is ApiResponse.Success -> emit(Resource2.success(response.data?.requestDeletion == true))
            else -> emit(Resource2.error<Boolean>(response.errorMessage))
        }
    }

    /** The one-time code the customer shows as a QR code, with its validity in seconds. */
    suspend fun customerCode(): ApiResponse<ExpiryResponse> =
        apiCall(apiService.generateOtc()).result(R.string.failed_to_get_code)

    /**
     * The bound on BaseResponse is what gives access to the body's message.
     */
    private fun <T : app.model.BaseResponse> message(response: Response<T>, fallback: Int): ApiResponse<String?> =
        if (response.isSuccessful) ApiResponse.Success(response.body()?.message)
        else ApiResponse.Error(StringUtils.parseError(response.errorBody()) ?: context.getString(fallback))

    // ---- phone and password codes ----

    /**
     * A logged-in user gets the code to verify the account's phone; a guest's checkout number is
     * verified with the code the backend returns, which is the result's data.
     */
    suspend fun sendCode(phone: String): ApiResponse<String?> {
        // With an active user the account's phone is verified; without one the guest checkout
        // number is.
        val call = if (userActive()) apiService.verifyPhone(CheckPhoneBody(phone, null)) else apiService.verifyCheckoutNumber(CheckPhoneBody(phone, null))
        val response = apiCall(call)
        if (!response.isSuccessful) {
            return ApiResponse.Error(StringUtils.parseError(response.errorBody()) ?: context.getString(R.string.error_phone_verify))
        }
        // The guest path reads the code from the body, so the caller can compare it itself; for a
        // logged-in user it may be null.
        return ApiResponse.Success(response.body()?.code)
    }

    /**
     * The cast boxes the code so it fits the body's nullable field, which sendCode fills with
     * null.
     */
    suspend fun verifyCode(phone: String, code: Int): ApiResponse<String?> =
        message(apiCall(apiService.checkPhoneOtp(CheckPhoneBody(phone, code as Int?))), R.string.error_otp_code)

    /** The active user's phone is stored as verified. */
    suspend fun setPhoneVerified(phone: String) = withContext(Dispatchers.IO) {
        // Without an active user nothing is written; the whole row is inserted again with the new
        // phone.
        userDao.findUser(true)?.let { user ->
            user.phone = phone
            user.phoneVerified = true
            userDao.insertUser(user)
        }
    }

    /**
     * The request, the code check and the reset all build the same body type, with the email in
     * each.
     */
    suspend fun requestReset(email: String): ApiResponse<String?> =
        message(apiCall(apiService.sendPasswordResetEmail(ResetPasswordBody(email, null, 2))), R.string.reset_fail)

    suspend fun verifyOtp(email: String, code: String): ApiResponse<String?> =
        message(apiCall(apiService.checkPasswordOtp(ResetPasswordBody(email, code, 0))), R.string.error_otp_code)

    /**
     * This form of the body carries the new password and its confirmation.
     */
    suspend fun resetPassword(email: String, code: String, password: String, confirm: String): ApiResponse<String?> =
        message(apiCall(apiService.resetPassword(ResetPasswordBody(email, code, password, confirm))), R.string.error_change_password)

    // ---- addresses ----

    suspend fun insertAddresses(uuid: String, addresses: ArrayList<Address>) = withContext(Dispatchers.IO) {
        // Stamped before the transaction so that the inserted rows belong to the uuid being
        // cleared.
        addresses.forEach { it.setUserId(uuid) }
        // One transaction, so that a screen reading the addresses meanwhile never finds them gone.
        database.runInTransaction(Runnable {
            userDao.deleteByUuid(uuid)
            userDao.insertAddresses(addresses)
        })
    }

    /** The active user's addresses from the backend, stored; empty when they can't be had. */
    suspend fun getUserAddresses(): ArrayList<Address> {
        // Without an active user, an empty list is returned and the backend is not called.
        val uuid = activeUserUuid() ?: return ArrayList()
        val response = apiCall(apiService.getAddresses())
        val list = response.body()
        if (!response.isSuccessful || list == null) {
            return ArrayList()
        }
        // A failed request leaves the stored addresses as they were.
        insertAddresses(uuid, list)
        return list
    }

    /**
     * A new address is posted and the backend's copy, with its id, is stored.
     */
    suspend fun addAddress(address: Address): ApiResponse<Address> = storeAddress(apiCall(apiService.addAddress(address)))

    /** A new address is added, a known one (with an id) updated. */
    suspend fun saveAddress(address: Address): ApiResponse<Address> =
        if (address.id.isNullOrEmpty()) addAddress(address) else storeAddress(apiCall(apiService.updateAddress(address.id, address)))

    private suspend fun storeAddress(response: Response<Address>): ApiResponse<Address> {
        // A success with an empty body is treated as a failure.
        val saved = response.body()
        if (!response.isSuccessful || saved == null) {
            return ApiResponse.Error(StringUtils.parseError(response.errorBody()) ?: context.getString(R.string.unknown_error))
        }
        withContext(Dispatchers.IO) {
            // The stored copy is tied to the active user, or to null if none is active.
            saved.setUserId(userDao.findUser(true)?.uuid)
            userDao.insertAddress(saved)
        }
        return ApiResponse.Success(saved)
    }

    /** The courier's quote for the address; a refusal comes back as the kind of error it is. */
    suspend fun estimateDelivery(locationUuid: String, body: DeliveryRequest, isOrderingOpen: Boolean, timeZoneId: String?): CheckoutResult {
        // Only a success with a body yields a quote.
        val response = apiCall(apiService.getDeliveryEstimate(locationUuid, body))
        val option: DeliveryOption? = response.body()
        if (response.isSuccessful && option != null) {
            return CheckoutResult.Success(option)
        }
        // The error body can be read only once, so its text is kept and used for both the message
        // and the code.
        val text = response.errorBody()?.string()
        val error = StringUtils.parseError(text)
        // Any parse failure, such as empty or non-object text, leaves the code null.
        val code = try { JsonParser.parseString(text).asJsonObject.get("code")?.asString } catch (e: Exception) { null }
        // Only the address_out_of_range code is a zone error; every other failure is generic.
        return if (code == "address_out_of_range") CheckoutResult.ZoneError(error) else CheckoutResult.GenericError(error)
    }

    // ---- cards ----

    suspend fun getDbCards(merchantId: String): List<SavedCard> = withContext(Dispatchers.IO) {
        // With no active user, a null uuid is passed to the query.
        @Suppress("UNCHECKED_CAST")
        userDao.getCards(userDao.findUser(true)?.uuid, merchantId) as List<SavedCard>
    }

    suspend fun getCard(uuid: String): SavedCard? = io(GetUserCardCoroutine(this, uuid, null))

    suspend fun insert(card: SavedCard) = io<Unit>(InsertCoroutine(this, card, null))

    /** The cards of each merchant, stamped with the merchant and the active user, replace the stored ones. */
    suspend fun saveLocationCards(list: ArrayList<LocationCards>) = withContext(Dispatchers.IO) {
        // With no active user the call returns without changing the stored cards.
        val uuid = userDao.findUser(true)?.uuid ?: return@withContext
        val cards = ArrayList<SavedCard>()
        for (location in list) {
            // A merchant entry without cards adds nothing, but its old cards are still cleared
            // below.
            location.cards?.forEach { card ->
                card.setMerchantUuid(location.merchantId)
                card.setMerchantPubKey(location.merchantPubKey)
                card.userId = uuid
                cards.add(card)
            }
        }
        // One transaction, so that a screen reading the cards meanwhile never finds them gone.
        database.runInTransaction(Runnable {
            userDao.deleteAllForUser(uuid)
            userDao.insertUsers(cards)
        })
    }

    suspend fun getRemoteCards(): ApiResponse<ArrayList<LocationCards>> {
        val response = apiCall(apiService.getCards())
        val list = response.body()
        // The cards are stored only on a success with a body; the answer is returned either way.
        if (response.isSuccessful && list != null) {
            saveLocationCards(list)
        }
        // A success with an empty body still comes back as a Success whose data is null.
        return response.result(R.string.unknown_error)
    }

    /** The card is tokenised through the merchant's client-certificate service. */
    suspend fun saveTlsCard(cardResponse: CardResponse, certifPass: String, stream: InputStream): ApiResponse<SavedCard> =
        if (userActive()) postUserTlsCard(cardResponse, certifPass, stream) else postGuestTlsCard(cardResponse, certifPass, stream)

    /** The customer's cards come back; the posted one is found among its merchant's by its digits. */
    suspend fun postUserTlsCard(card: CardResponse, certifPass: String, stream: InputStream): ApiResponse<SavedCard> {
        // io returns the ApiService the coroutine body builds from the password and the stream;
        // the card is posted through it rather than through the shared apiService.
        val service: ApiService = io(TlsCardCoroutine(this, certifPass, stream, null))
        val response = apiCall(service.tokenizeCard(card))
        val list = response.body()
        if (!response.isSuccessful || list == null) {
            return cardError(response)
        }
        // The returned cards are stored only when the card form asked to save this card.
        if (card.isSaveCard) {
            saveLocationCards(list)
        }
        // Without a number, only cards whose digits are both missing can match.
        val number = card.card?.number.orEmpty()
        // A request without a merchant key searches every merchant's cards; missing first6 or
        // last4 match any number. Example: number 4111111111111111 matches first6 411111 and last4
        // 1111; lastOrNull takes the last match.
        val saved = list.filter { it.merchantPubKey == card.merchantPubKey || card.merchantPubKey == null }
            .flatMap { it.cards ?: arrayListOf() }
            .lastOrNull { number.startsWith(it.first6.orEmpty()) && number.endsWith(it.last4.orEmpty()) }
        return if (saved != null) ApiResponse.Success(saved) else ApiResponse.Error(context.getString(R.string.unknown_error))
    }

    suspend fun postGuestTlsCard(card: CardResponse, certifPass: String, stream: InputStream): ApiResponse<SavedCard> {
        // The guest path has no user to store under, so nothing is saved locally.
        val service: ApiService = io(GuestTlsCardCoroutine(this, certifPass, stream, null))
        val response = apiCall(service.tokenizeGuestCard(card))
        val body = response.body()
        // The body must carry a card for it to be turned into a SavedCard.
        if (!response.isSuccessful || body?.card == null) {
            return cardError(response)
        }
        return ApiResponse.Success(SavedCard.SavedCardFactory.fromCardResponse(body))
    }

    /** A card refused for its billing address asks the card form for the address. */
    private fun <T> cardError(response: Response<T>): ApiResponse<SavedCard> {
        // The text is read once and used for both the code check and the message.
        val text = response.errorBody()?.string()
        val code = try { JsonParser.parseString(text).asJsonObject.get("code")?.asString } catch (e: Exception) { null }
        // Posts the event and still returns the error, so the caller sees the failure too.
        if (code == "incorrect_address") {
            EventBus.getDefault().post(BillAddressRequiredEvent())
        }
        return ApiResponse.Error(StringUtils.parseError(text) ?: context.getString(R.string.unknown_error))
    }

    // ---- loyalty and notifications ----

    /** The points balance of the customer, fetched again. */
    suspend fun getLoyaltyPoints(): Int {
        // A failed refresh still returns the stored balance, and 0 when no user is active.
        getCurrentUser()
        return getActiveUser()?.pointCount ?: 0
    }

    /**
     * These are read from the stored user, so they are as fresh as the last getCurrentUser.
     */
    suspend fun getDiscounts(): ArrayList<app.model.Coupon>? = getActiveUser()?.discounts

    suspend fun getDiscountedItems(): ArrayList<Voucher>? = getActiveUser()?.discountedItems

    suspend fun getRewards(): ApiResponse<ArrayList<PromoDiscount>> =
        apiCall(apiService.getRewards()).result(R.string.unknown_error)

    /** Redeems the reward of one action, such as app_install or write_review. */
    suspend fun getReward(code: String): ApiResponse<Void> =
        apiCall(apiService.redeemReward(GetRewardBody(code, null, 2, null))).result(R.string.unknown_error)

    suspend fun hasUnreadNotifs(): Boolean = withContext(Dispatchers.IO) {
        val uuid = userDao.findUser(true)?.uuid
        // Counts the active user's notifications not yet displayed; with no active user there is
        // nothing unread.
        uuid != null && notificationDao.countByDisplayed(uuid, false) > 0
    }

    /**
     * The local rows are marked displayed only after the backend accepts the change.
     */
    suspend fun markAllAsRead(): ApiResponse<Void> =
        apiCall(apiService.markAllNotificationsAsOpened()).result(R.string.unknown_error)
            .also { if (it is ApiResponse.Success) withContext(Dispatchers.IO) { userDao.findUser(true)?.uuid?.let { uuid -> notificationDao.markAllDisplayed(uuid) } } }

    /** The opened notification, as the backend returns it, is stored under the user, as the list's pages are. */
    suspend fun setNotificationAsOpened(notificationId: String): ApiResponse<OrderNotification> {
        val response = apiCall(apiService.markNotificationAsOpened(notificationId))
        // Stored under the active user through extraData, as the notification pages are, even if
        // the answer is not a success.
        response.body()?.let { withContext(Dispatchers.IO) { notificationDao.insert(it.apply { extraData = userDao.findUser(true)?.uuid }) } }
        // The answer is returned whether or not a body was stored.
        return response.result(R.string.unknown_error)
    }

    // ---- start and account view models ----

    /** Whether the merchant lets a visitor without an account order (the splash's "continue as guest"). */
    fun isGuestModeAllowed(): Boolean = context.resources.getBoolean(R.bool.guest_mode_allowed)
}
