/*
 * Fetches menus, categories, items, stock and merchant settings from a remote API and keeps
 * location, menu and cart state in a local database and shared preferences. Most network methods
 * share one pattern: build a call, run `apiCall()`, and map the result to a `Resource2` or
 * `ApiResponse`, taking the message from the parsed error body or a string resource. Many results
 * depend on which location and menu are marked current, and `insertLocations`, `resolveMenus` and
 * `insertCurrentLocation` maintain those marks. `fetchMerchantSettings` writes the loyalty,
 * rewards and app settings JSON that `getLoyaltySettings`, `getPurchaseReward`, `getAppSettings`
 * and `itemPlaceHolderEnabled` read back, so those readers return null or defaults until it has
 * stored them.
 */
package com.braronia.app.core.data.repository

import android.content.Context
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.core.paging.ArticlesRemoteMediator
import app.data.dao.ArticleDao
import app.data.dao.LocationDao
import app.format.AppPreferences
import app.format.CartItemListToken
import app.format.CartItemListTokenAlt
import app.format.StringUtils
import app.map.MapAddressController
import app.model.AppConfig
import app.model.ItemDetail
import app.model.LocationConfig
import app.model.LoyaltySettings
import app.model.Promotion
import app.model.Reward
import app.network.response.ApiResponse
import app.network.response.Resource2
import app.network2.ApiService
import app.repository.CartMenusCoroutine
import app.repository.CategoryPlaceholderEnabledCoroutine
import app.repository.CurrentMenuCoroutine
import app.repository.DeleteStaleMenusCoroutine
import app.repository.GetMerchantSettingsContinuation
import app.repository.HasEnabledLocationCoroutine
import app.repository.InsertCurrentLocationContinuation
import app.repository.LocationByIdCoroutine
import app.repository.LocationCoroutine
import app.repository.MenuOrderComparator
import app.repository.MultiLocationCoroutine
import app.repository.PutCartMenusContinuation
import app.repository.SetCurrentLocationCoroutine
import app.repository.SetCurrentMenuCoroutine
import app.repository.SuspendInsertLocationContinuation
import app.repository.SuspendInsertLocationsContinuation
import app.repository.UserRepository
import app.repository.storeMultiLocationLiveCoroutine
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.store.StoreManager
import com.google.gson.Gson
import com.braronia.app.core.models.ApiLocation
import com.braronia.app.core.models.Category
import com.braronia.app.core.models.Item
import com.braronia.app.core.models.Location
import com.braronia.app.core.models.StockData
import com.braronia.app.core.models.StockElement
import com.braronia.app.core.models.StoreSettings
import com.braronia.elpaisa.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import logging.Logger
import slider.pager.ViewFinder

/**
 * Extends `UserRepository` and relies on the `database`, `apiService` and `context` members it
 * uses but does not declare, and on `getCurrentLocation()`.
 */
open class StoreRepository(context: Context) : UserRepository(context) {
    /**
     * DAO that `resolveMenus` queries through `findOption(locationId, true)` to find the stored
     * current menu of a location.
     */
    @JvmField val store: LocationDao = database.getSettingsDao()
    /**
     * Local paging source for `observeLocations`; the pager reads pages from this DAO, not
     * directly from the network.
     */
    val localCache: ArticleDao = database.getAddressDao()

    @JvmField val mapAddressController: MapAddressController = MapAddressController.companion.getInstance(context)
    /**
     * Client with a fixed base address, used by the menu, category, item and search calls; stock,
     * custom hours, merchant settings and the remote mediator go through `apiService` instead.
     */
    val api: ApiService = ApiService.create("https://api.menu-service.example/v2/public/")

    @OptIn(ExperimentalPagingApi::class)
    fun observeLocations(featured: Boolean): Flow<PagingData<Promotion>> {
        // Data flows network, then database, then UI: the remote mediator writes fetched pages
        // into the database through `apiService`, and the pager serves pages of 15 rows from
        // `selectFeatured(featured)`.
        val pager = Pager(
            // page size
            config = PagingConfig(pageSize = 15),
            // add RemoteMediator Object
            remoteMediator = ArticlesRemoteMediator(
                database, apiService, featured
            )
        ) {
            // local paging source
            localCache.selectFeatured(featured)
        }
        // Each call builds a new Pager, so every call returns an independent paging stream.
        return pager.flow
    }

    /**
     * Runs the request on the IO dispatcher and answers with an error when the HTTP status fails
     * or the body is null. On success it returns the category list, which may be null, paired with
     * the item placeholder flag.
     */
    suspend fun fetchCategories(location: LocationConfig?): Resource2<Pair<List<Category>?, Boolean>> {
        val call = api.getMenuCategories(location?.uuid)
        val response = withContext(Dispatchers.IO) {
            call.apiCall()
        }
        if (!response.isSuccessful) {
            // When the error body cannot be parsed into a message, the literal "Error" is used.
            val msg = StringUtils.parseError(response.errorBody())
            return Resource2.errorMessage(msg ?: "Error")
        }

        // http code success
        val placeholdersEnabled = withContext(Dispatchers.IO) {
            // Read only after the HTTP check passes, so a failed request never reads the stored
            // app settings.
            this@StoreRepository.itemPlaceHolderEnabled()
        }
        val data = response.body()
        if (data == null) {
            val s = context.getString(R.string.error_get_store_categories)
            return Resource2.errorMessage(s)
        }
        val categories = data.categories
        // Stamps each category with the location id and menu uuid so that later lookups can tie it
        // to its menu. For example, a location with locationId "L1" and uuid "M1" gives every
        // category locationId "L1" and menuId "M1". A null location, or null fields, gives empty
        // strings.
        categories?.forEach { cat: Category ->
            if (location?.locationId == null){
                cat.locationId = ""
            } else {
                cat.locationId = location.locationId
            }
            if (location?.uuid == null) {
                cat.menuId = ""
            } else {
                cat.menuId = location.uuid
            }

            Logger.debug("Cat: ${cat.name} available ${cat.isAvailable} customHours ${cat.customHours}")
        }
        Logger.debug("cats size ${categories?.size}")
        return Resource2.success(Pair(categories, placeholdersEnabled))
    }

    /**
     * Returns `Resource2.error`, while the category and item fetches return
     * `Resource2.errorMessage`. When the error body yields no message, the store settings string
     * resource is used.
     */
    suspend fun fetchStoreSettings(siteId: String): Resource2<StoreSettings> {
        val call = api.getStoreSettings(siteId)
        val  response = withContext(Dispatchers.IO) {
            call.apiCall()
        }
        if (!response.isSuccessful) {
            var msg = StringUtils.parseError(response.errorBody())
            if (msg == null) {
                msg = context.getString(R.string.error_get_store_setting)
            }
            return Resource2.error(msg)
        }
        // http code success
        val data = response.body()
        if (data == null) {
            val s = context.getString(R.string.error_get_store_setting)
            return Resource2.error(s)
        }
        // Records which site id these settings were fetched for, since the response body is not
        // known to carry it.
        data.menuId = siteId
        return Resource2.success(data)
    }

    /**
     * Lookup order: with no current menu, an empty list. Next comes the saved cart of the current
     * menu, if it is non-empty. A current menu with categories gets an empty list, because it
     * keeps only its own cart. Otherwise the first sibling menu with a saved cart is used, or an
     * empty list if there is none.
     */
    suspend fun findMenuItems(): ArrayList<ItemDetail>? {
        val currentMenu = getCurrentMenu()
        if (currentMenu == null) {
            return  ArrayList()
        }
        val currentItems = AppPreferences.getCartItems(context, currentMenu.locationId, currentMenu.uuid)
        if (StringUtils.isNotNullOrEmpty(currentItems)) {
            return currentItems
        }
        if (StringUtils.isNotNullOrEmpty(currentMenu.categories)) {
            return ArrayList()
        }
        val allMenus: List<LocationConfig> = io(CartMenusCoroutine(this, currentMenu, null))
        // Siblings are other menus with the same data source and no categories. This is the same
        // filter `putCart` uses, so a cart saved while on menu A is found after switching to
        // sibling B.
        val items = allMenus.filter {
            // same source
            it.uuid != currentMenu.uuid && it.dataSource == currentMenu.dataSource && it.categories.isNullOrEmpty()
        }.firstOrNull {
            // first menu with a saved cart
            StringUtils.isNotNullOrEmpty(AppPreferences.getCartItems(context, it.locationId, it.uuid))
        }
        if (items == null) {
            return  ArrayList()
        } else {
            // Returns whatever `AppPreferences` holds for that sibling, which is why the return
            // type is nullable.
            return AppPreferences.getCartItems(context, items.locationId, items.uuid)
        }
    }
    /**
     * The request runs on the caller's dispatcher. With no current menu, a null menu uuid is
     * passed to the request rather than returning early.
     */
    suspend fun fetchCategoryItems(categoryId: String): Resource2<Pair<List<Item>?, Boolean>> {
        val currentMenu = this.getCurrentMenu()
        val call = api.getMenuCategory(currentMenu?.uuid, categoryId)
        val response = call.apiCall()
        val isPlaceholder = itemPlaceHolderEnabled()
        if (response.isSuccessful) {
            // http code success
            val data = response.body()
            val items = data?.items
            // A null or empty item list succeeds with a null list, not an empty one, and skips the
            // item cache.
            if (items.isNullOrEmpty()) {
                return Resource2.success(Pair(null, isPlaceholder))
            }
            // Caches the returned items through `ViewFinder` before handing them back.
            ViewFinder.cacheItems(context, items)
            return Resource2.success(Pair(items, isPlaceholder))
        }

        //http error code
        val msg = response.raw().message ?: context.getString(R.string.unknown_error)
        // The error result still carries the placeholder flag in its pair, unlike the plain error
        // results of the other fetches.
        return Resource2(2, Pair(null, isPlaceholder), msg)
    }

    /**
     * Needs a current location with a uuid. A successful response can still give null hours when
     * the body or its field is null. Exceptions are logged and end in the generic error at the
     * bottom.
     */
    suspend fun fetchCustomHours(): ApiResponse<HashMap<String, String>> {
        try {
            val location = getCurrentLocation()
            if (location?.uuid == null) {
                val msg = context.getString(R.string.error_loading_custom_hours)
                return ApiResponse.Error(msg)
            }
            val call = this@StoreRepository.apiService.getCustomHours(location.uuid)
            Logger.debug("Call get Customer Hours ${call.request().url}")
            val response = call.apiCall()
            if (response.isSuccessful) {
                val customHours = response.body()?.customHours
                return ApiResponse.Success(customHours)
            } else {
                Logger.debug("statusCode ${response.raw().code}")
                val msg = StringUtils.parseError(response.errorBody())
                // The parsed message may be null when the error body cannot be read.
                return ApiResponse.Error(msg)
            }
        } catch (excp: Exception) {
            Logger.logException(excp)
        }
        val msg = context.getString(R.string.error_loading_custom_hours)
        return ApiResponse.Error(msg)
    }

    /**
     * With no current menu this succeeds with null data instead of failing.
     */
    suspend fun fetchFeaturedItems(): Resource2<Pair<List<Item>?, Boolean>> {
        val menu = getCurrentMenu()
        if (menu == null) {
            return Resource2.success(null)
        }
        val call = api.getFeaturedItems(menu.uuid)
        val response = call.apiCall()
        val placeHolderEnabled = itemPlaceHolderEnabled()
        if (!response.isSuccessful) {
            return Resource2.errorMessage(response.raw().message ?: "Error")
        }

        val storeManager = StoreManager.companion.getInstance(context)
        // We got a valid response
        val items = response.body()?.code2?.filter {
            storeManager.isOpen(it.customHours)
        }?.filter {
            val available = storeManager.getStockCount(it.uuid)
             // Unknown stock (null) keeps the item. For example, counts 0, null and 3 keep the
             // second and third items.
             !(available != null && available <= 0)
        }
        // An empty list after filtering is reported as null in the pair.
        return Resource2.success(Pair(if (items.isNullOrEmpty()) null else items, placeHolderEnabled))
    }

    /**
     * A null or empty uuid returns "item not found" without any network call. With no current menu
     * it succeeds with null data. A successful response with a null body also becomes "item not
     * found".
     */
    suspend fun fetchFullItem(itemUUID: String?): Resource2<ItemDetail> {
        if (itemUUID.isNullOrEmpty()) {
            return Resource2.errorMessage(context.getString(R.string.error_item_not_found))
        }
        val currentMenu = getCurrentMenu()
        if (currentMenu == null) {
            return Resource2.success(null)
        }
        val call = api.getMenuItem(currentMenu.uuid, itemUUID)
        val response = call.apiCall()
        if (!response.isSuccessful) {
            return Resource2.errorMessage(response.raw().message ?: context.getString(R.string.error))
        }
        val item = response.body()
        if(item != null) {
            return Resource2.success(item)
        }
        return Resource2.errorMessage(context.getString(R.string.error_item_not_found))
    }

    /**
     * Same shape as `getStockData`, but for one item of the current location. A successful
     * response with a null body is turned into the stock error message.
     */
    suspend fun getItemStock(itemId: String): ApiResponse<StockElement> {
        try {
            val location = getCurrentLocation()
            if (location?.uuid == null) {
                val msg = context.getString(R.string.error_loading_stock)
                return ApiResponse.Error(msg)
            }
            val call = this@StoreRepository.apiService.getStockItem(location.uuid, itemId)
            Logger.debug("Call get stock url ${call.request().url}")
            val response = call.apiCall()
            if (response.isSuccessful) {
                val stock = response.body()
                if (stock != null) {
                    return ApiResponse.Success(stock)
                } else {
                    val msg = context.getString(R.string.error_loading_stock)
                    return ApiResponse.Error(msg)
                }
            } else {
                Logger.debug("statusCode ${response.raw().code}")
                val msg = StringUtils.parseError(response.errorBody())
                return ApiResponse.Error(msg)
            }
        } catch (excp: Exception) {
            Logger.logException(excp)
        }
        val msg = context.getString(R.string.error_loading_stock)
        return ApiResponse.Error(msg)
    }

    /**
     * Searches the current menu with `locationName` as the query. An empty result succeeds with an
     * empty list, whereas `fetchCategoryItems` returns null in that case.
     */
    suspend fun fetchItems(locationName: String): Resource2<Pair<List<Item>?, Boolean>> {
        val currentMenu = getCurrentMenu()
        if (currentMenu == null) {
            return Resource2.success(null)
        }
        val call = this.api.searchMenuItems(currentMenu.uuid, locationName)
        val response = call.apiCall()
        val isPlaceholder = itemPlaceHolderEnabled()
        if (response.isSuccessful) {
            // http code success
            val data = response.body()
            val items = data?.items
            if (items.isNullOrEmpty()) {
                return Resource2.success(Pair(ArrayList(), isPlaceholder))
            }
            StoreManager.companion.getInstance(context)
            ViewFinder.cacheItems(context, items)
            return Resource2.success(Pair(items, isPlaceholder))
        }

        //http error code
        val msg = response.raw().message ?: "Error"
        return Resource2.errorMessage(msg)
    }

    /**
     * Returns null when nothing was stored, when null was stored, or when parsing fails; a parse
     * failure is also logged.
     */
    fun getLoyaltySettings(): LoyaltySettings? {
        var loyaltySettings: LoyaltySettings? = null
        var loyaltySettingsJSON =
            context.getSharedPreferences(
                "secret_shared_prefs",
                Context.MODE_PRIVATE
            ).getString(
                "loyalty_settings",
                null
            )
        if (loyaltySettingsJSON != null) {
            try {
                loyaltySettings = Gson().fromJson(loyaltySettingsJSON, LoyaltySettings::class.java)
            } catch (excp: Exception) {
                Logger.logError(excp)
            }
        }
        return loyaltySettings
    }

    /**
     * Builds the merchant address from the `merchant_identifier` string resource and fetches it
     * through `apiService`. The three preference writes happen before the location check, so
     * settings are saved even when the call then reports missing locations. Each write has its own
     * try, so one failed serialization does not stop the others.
     */
    suspend fun fetchMerchantSettings(): ApiResponse<AppConfig> {
        try {
            val url = "https://api.menu-service.example/v2/group-merchants/${context.getString(R.string.merchant_identifier)}/"
            val call = this.apiService.fetchUrl(url)
            val response = call.apiCall()
            if (!response.isSuccessful) {
                var msg = StringUtils.parseError(response.errorBody())
                if (msg == null) {
                    msg = context.getString(R.string.error_get_locations)
                }
                return ApiResponse.Error(msg)
            }
            val merchant = response.body()
            val locations = merchant?.brandedApp?.locations
            val loyaltySettings = merchant?.loyaltySettings
            try {
                // A null loyalty object writes a null value, which removes the stored key in
                // SharedPreferences.
                val config = if(loyaltySettings != null) Gson().toJson(loyaltySettings, LoyaltySettings::class.java) else null
                context.getSharedPreferences(
                    "secret_shared_prefs",
                    Context.MODE_PRIVATE
                ).edit().putString("loyalty_settings", config).apply()
            } catch (excp: Exception) {
                Logger.logError(excp)
            }


            // Rewards are kept only when loyalty settings exist; otherwise the stored rewards are
            // cleared the same way.
            val rewards = if (merchant?.loyaltySettings != null) merchant.rewards else null
            try {
                val rewardsConfig = if(rewards != null) Gson().toJson(rewards, CartItemListTokenAlt().type) else null
                context.getSharedPreferences(
                    "secret_shared_prefs",
                    Context.MODE_PRIVATE
                ).edit().putString("rewards", rewardsConfig).apply()
            } catch (excp: Exception) {
                Logger.logError(excp)
            }
            val appSettings = merchant?.brandedApp?.settings
            try {
                // Unlike the two writes above, missing app settings leave any previously stored
                // value in place.
                if(appSettings != null) {
                    val jsonConfig = Gson().toJson(appSettings, AppConfig::class.java)
                    context.getSharedPreferences(
                        "secret_shared_prefs",
                        Context.MODE_PRIVATE
                    ).edit().putString("app_settings", jsonConfig)
                        .apply()
                }
            } catch (excp: Exception) {
                Logger.logError(excp)
            }
            // Reached only after the preferences are written; no locations, or a null merchant,
            // ends in the location error without touching the database.
            if (merchant == null || locations.isNullOrEmpty()) {
                val msg = context.getString(R.string.error_get_locations)
                return ApiResponse.Error(msg)
            }
            // store the locations
            withContext(Dispatchers.IO) {
                // Persists the location list on the IO dispatcher before returning the settings.
                GetMerchantSettingsContinuation(this@StoreRepository, locations)()
            }

            // The success value may still be null if the branded app section lacks settings.
            return ApiResponse.Success(merchant.brandedApp?.settings)

        } catch (excp: Exception) {
            Logger.logException(excp)
        }
        val msg = context.getString(R.string.error_get_locations)
        return ApiResponse.Error(msg)
    }

    /**
     * Parses the rewards stored by `fetchMerchantSettings` and keeps those of type "purchase".
     * `singleOrNull` gives null both when there are none and when there are several, so two
     * purchase rewards yield null.
     */
    fun getPurchaseReward(): Reward? {
        var rewards: ArrayList<Reward>? = null
        var rewardsJSON =
            context.getSharedPreferences(
                "secret_shared_prefs",
                Context.MODE_PRIVATE
            ).getString(
                "rewards",
                null
            )
        if (rewardsJSON != null) {
            try {
                rewards = Gson().fromJson(rewardsJSON, CartItemListToken().type)
            } catch (excp: Exception) {
                Logger.logError(excp)
            }
        }
        val purchaseRewards = rewards?.filter {
            it.type == "purchase"
        }
        return purchaseRewards?.singleOrNull()
    }
    /**
     * Same read and parse path as `getLoyaltySettings`, but for the `app_settings` key, and it
     * runs on the caller's thread.
     */
    fun getAppSettings(): AppConfig? {
        var appSettings: AppConfig? = null
        var appSettingsJSON =
            context.getSharedPreferences(
                "secret_shared_prefs",
                Context.MODE_PRIVATE
            ).getString(
                "app_settings",
                null
            )
        if (appSettingsJSON != null) {
            try {
                appSettings = Gson().fromJson(appSettingsJSON, AppConfig::class.java)
            } catch (excp: Exception) {
                Logger.logError(excp)
            }
        }
        return appSettings
    }

    /**
     * Needs a current location with a uuid. A successful response with a null body is mapped to
     * the stock error, and an error body that cannot be parsed yields a null message.
     */
    suspend fun getStockData(): ApiResponse<StockData> {
        try {
            val location = getCurrentLocation()
            if (location?.uuid == null) {
                val msg = context.getString(R.string.error_loading_stock)
                return ApiResponse.Error(msg)
            }
            val call = apiService.getLocationStock(location.uuid)
            Logger.debug("Call get stock url ${call.request().url}")
            val response = call.apiCall()
            if (response.isSuccessful) {
                val stock = response.body()
                if (stock != null) {
                    return ApiResponse.Success(stock)
                } else {
                    val msg = context.getString(R.string.error_loading_stock)
                    return ApiResponse.Error(msg)
                }
            } else {
                Logger.debug("statusCode ${response.raw().code}")
                val msg = StringUtils.parseError(response.errorBody())
                return ApiResponse.Error(msg)
            }
        } catch (excp: Exception) {
            Logger.logException(excp)
        }
        val msg = context.getString(R.string.error_loading_stock)
        return ApiResponse.Error(msg)
    }

    /**
     * The current location is read before the switch so that, when the uuid changes, items stored
     * under the old uuid are deleted before the new location is written. The same uuid, or no
     * current location, deletes nothing.
     */
    suspend fun insertCurrentLocation(apiLocation: ApiLocation){
        val current = getCurrentLocation()
        Logger.debug("Current location ${current?.name}")
        withContext(Dispatchers.IO) {
            // if location changed
            if (current != null && current.uuid != apiLocation.uuid) {
                //delete data for old siteId/location
                current.uuid?.let { database.getItemDao().deleteByLocation(it) }
            }
            InsertCurrentLocationContinuation(current, this@StoreRepository, apiLocation)()
        }
    }

    /**
     * Reads the stored app settings on the IO dispatcher and lets
     * `ViewFinder.isPlaceholderEnabled` decide. A missing or unparsable entry passes null, so the
     * result for that case is decided there.
     */
    suspend fun itemPlaceHolderEnabled(): Boolean = withContext(Dispatchers.IO) {
        var appSettings: AppConfig? = null
        val appSettingsJSON =
            context.getSharedPreferences(
                "secret_shared_prefs",
                Context.MODE_PRIVATE
            ).getString(
                "app_settings",
                null
            )
        if (appSettingsJSON != null) {
            try {
               appSettings = Gson().fromJson(appSettingsJSON, AppConfig::class.java)
            } catch (excp: Exception) {
                Logger.logError(excp)
            }
        }
        return@withContext ViewFinder.isPlaceholderEnabled(appSettings)
    }

    /**
     * Without a current menu nothing is saved. The cart is always saved under the current menu
     * first.
     */
    suspend fun putCart(newItems: ArrayList<ItemDetail>) {
        val currentMenu = this.getCurrentMenu()
        if (currentMenu == null) {
            return
        }
        AppPreferences.saveCartItems(context, currentMenu.locationId, currentMenu.uuid, newItems)

        // Menus with categories keep their own cart
        if (StringUtils.isNotNullOrEmpty(currentMenu.categories)) {
            // Menus with categories stop here, so their cart is never copied to other menus.
            return
        }
        @Suppress("UNCHECKED_CAST")
        val allMenus: List<LocationConfig> = withContext(Dispatchers.IO) {
            // The unchecked cast assumes the continuation yields a list of `LocationConfig`; any
            // other result throws here.
            PutCartMenusContinuation(this@StoreRepository, currentMenu)() as List<LocationConfig>
        }
        // Copies the same list to every sibling with the same data source and no categories. This
        // is the set `findMenuItems` searches, so the siblings share one cart.
        val items = allMenus.filter {
            // same source
             it.uuid != currentMenu.uuid && it.dataSource == currentMenu.dataSource && it.categories.isNullOrEmpty()
        }

        // save shared items across all menus
        items.forEach { menu ->
            AppPreferences.saveCartItems(context, menu.locationId,  menu.uuid, newItems)
        }
    }

    /**
     * Converts each API location and flags it as current when its uuid equals the stored current
     * location's uuid. `resolveMenus` runs for each location, and its result is ignored because it
     * changes the menus in place and stores them itself.
     */
    suspend fun insertLocations(locations: ArrayList<ApiLocation>) {
        val current = getCurrentLocation()
        val dbLocations = ArrayList<Location>()
        locations.forEach { location ->
            Logger.debug("location ${location.name} enabled ${location.enabled}")
            val locationDb = Location.Companion(null).fromApiLocation(location)
            locationDb.current = locationDb.uuid == current?.uuid
            dbLocations.add(locationDb)
            // resolve the active menu of the location
            resolveMenus(location.uuid, location.menus ?: ArrayList())
        }
        withContext(Dispatchers.IO) {
            // All converted locations are written in one call on the IO dispatcher.
            SuspendInsertLocationsContinuation(this@StoreRepository, dbLocations)()
        }
        val enabledLocations = dbLocations.filter {
            it.enabled == true
        }
        // `singleOrNull` is null when the current location is absent from the enabled ones, or is
        // matched more than once.
        val matched = enabledLocations.filter { location: Location ->
            location.uuid == current?.uuid
        }.singleOrNull()
        // current location is not a single enabled one
        if(current != null && matched == null) {
            // In that case the previously current location is written back, so the current record
            // survives an update that left it out or disabled it.
            withContext(Dispatchers.IO) {
                SuspendInsertLocationContinuation(this@StoreRepository, current)()
            }
        }

        // pre-fill location
        if (enabledLocations.size != 1) {
            // Pre-fills only when exactly one location is enabled. For example, one enabled
            // location out of three becomes current, while two enabled leave the choice to the
            // user.
            return
        }
        insertCurrentLocation(enabledLocations[0])
    }

    /**
     * Marks a menu active only when its uuid equals the stored current menu of the location, and
     * stamps each menu with the location id. The list is changed in place and also returned.
     */
    suspend fun resolveMenus(
        locationId: String?,
        menus: ArrayList<LocationConfig>
    ): ArrayList<LocationConfig> {
        // Mark current
        val currentMenu = withContext(Dispatchers.IO) {
            store.findOption(locationId, true)
        }
        for (config in menus) {
            Logger.debug("Menu ${config.uuid} ${config.title} enabled ${config.subTitle}")
            config.active = config.uuid == currentMenu?.uuid
            config.locationId = locationId
        }
        // no single active menu
        val multipleMenus = menus.filter {
            // Holds the single active menu, or null when no menu, or more than one, is active.
            config -> config.active
        }.singleOrNull()
        if (multipleMenus == null) {
            // some default menu based on order
            if (menus.size > 1) {
                // With no single active menu, menus are ordered by `MenuOrderComparator` and the
                // first is activated. For example, for [A, B] with stored current B, B stays
                // active and no sort happens. With no stored menu, the sorted first one becomes
                // active. An empty list activates nothing.
                menus.sortWith(MenuOrderComparator<Any>())
            }
            val firstMenu = menus.firstOrNull()
            firstMenu?.active = true
        }
        // Runs after the active flags are settled, passing the final list for this location id.
        io<Unit>(DeleteStaleMenusCoroutine(this, locationId, menus, null))
        return menus
    }

    suspend fun getLocation(): Location? = io(LocationCoroutine(this, null))

    suspend fun getLocation(locationId: String): Location? = io(LocationByIdCoroutine(this, locationId, null))

    /** The active menu of the current location. */
    suspend fun getCurrentMenu(): LocationConfig? {
        // Returns null without querying menus when there is no current location or it has no uuid.
        val uuid = getCurrentLocation()?.uuid ?: return null
        return io(CurrentMenuCoroutine(this, uuid, null))
    }

    suspend fun isMultiLocation(): Boolean = io(MultiLocationCoroutine(this, null))

    /**
     * The `liveData` builder runs the coroutine while the LiveData has active observers.
     */
    fun storeMultiLocationLive(): LiveData<Any?> = liveData { storeMultiLocationLiveCoroutine(this@StoreRepository) }

    suspend fun hasEnabledLocation(): Boolean = io(HasEnabledLocationCoroutine(this, null))

    suspend fun categoryPlaceHolderEnabled(): Boolean = io(CategoryPlaceholderEnabledCoroutine(this, null))

    /**
     * Both setters delegate the update to `io` with the given id or menu and return once it
     * completes.
     */
    suspend fun setCurrentLocation(locationId: String) = io<Unit>(SetCurrentLocationCoroutine(this, locationId, null))

    suspend fun setCurrentMenu(menu: LocationConfig) = io<Unit>(SetCurrentMenuCoroutine(this, menu, null))
}
