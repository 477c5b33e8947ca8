package app.network2;

import androidx.lifecycle.LiveData;

import app.coroutines.CoroutineLauncher;
import app.network.response.ApiResponse;

import app.card.CardResponse;

import app.checkout.payload.OrderRequest;

import app.model.AddressList;
import app.model.BaseResponse;
import app.model.CategoryDetail;
import app.model.CategoryResponse;
import app.model.CheckCouponBody;
import app.model.CheckPhoneBody;
import app.model.ChangePasswordBody;
import app.model.DeleteAccountBody;
import app.model.DeliveryOption;
import app.model.DeliveryRequest;
import app.model.DiscountResponse;
import app.model.ExpiryResponse;
import app.model.FcmTokenBody;
import app.model.ItemDetail;
import app.model.ItemList;
import app.model.LocationsResponse;
import app.model.LoginRequest;
import app.model.LoginResponse;
import app.model.LoyaltyResponse;
import app.model.MenusResponse;
import app.model.Notification2;
import app.model.OrderInfo;
import app.model.OrderNotification;
import app.model.Promotion;
import app.model.PromoDiscount;
import app.model.RegisterBody;
import app.model.ResetPasswordBody;
import app.model.TotalResponse;
import app.model.UpdateProfileRequest;
import app.model.VerifyPhoneResponse;

import com.braronia.app.core.data.serverData.GetRewardBody;
import com.braronia.app.core.models.Address;
import com.braronia.app.core.models.ApiListResponse;
import com.braronia.app.core.models.ApiListResponseV2;
import com.braronia.app.core.models.ApiUser;
import com.braronia.app.core.models.CheckoutSettings;
import com.braronia.app.core.models.CustomHoursResponse;
import com.braronia.app.core.models.FullOrder;
import com.braronia.app.core.models.LocationCards;
import com.braronia.app.core.models.OrderV2;
import com.braronia.app.core.models.StockData;
import com.braronia.app.core.models.StockElement;
import com.braronia.app.core.models.StoreSettings;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {
    /** A service on baseUrl (see CoroutineLauncher.createApiService). */
    static ApiService create(String baseUrl) {
        return (ApiService) CoroutineLauncher.createApiService(null, baseUrl, false, null, null);
    }

    // ========== Store APIs ==========
    /**
     * Menu
     * Body: None
     *
     */
    @GET("menus/{mUuid}/categories")
    Call<CategoryResponse> getMenuCategories(@Path("mUuid") String menuUuid);


    /**
     * Menu
     * Body: None
     *
     */
    @GET("menus/{mUuid}/categories/{cUuid}")
    Call<CategoryDetail> getMenuCategory(@Path("mUuid") String menuUuid, @Path("cUuid") String categoryUuid);


    /**
     * Menu
     * Body: None
     *
     */
    @GET("menus/{mUuid}/items/{uuid}")
    Call<ItemDetail> getMenuItem(@Path("mUuid") String menuUuid, @Path("uuid") String itemUuid);


    /**
     * Menu
     * Body: None
     *
     */
    @GET("menus/{mUuid}/featured-items")
    Call<ItemList> getFeaturedItems(@Path("mUuid") String menuUuid);


    /**
     * Menu
     * Body: None
     *
     */
    @GET("menus/{mUuid}/search")
    Call<CategoryDetail> searchMenuItems(@Path("mUuid") String menuUuid, @Query("query") String query);


    /**
     * Menu
     * Body: None
     *
     */
    @GET("menus/{mUuid}/settings")
    Call<StoreSettings> getStoreSettings(@Path("mUuid") String menuUuid);


    /**
     * Menu
     * Body: None
     *
     */
    @GET("menus/{mUuid}/checkout-settings")
    Call<CheckoutSettings> getCheckoutSettings(@Path("mUuid") String menuUuid);


    /**
     * Location
     * Body: None
     *
     */
    @GET("ba/locations/{uuid}/menus")
    LiveData<ApiResponse<MenusResponse>> observeLocationMenus(@Path("uuid") String locationUuid);


    /**
     * Location
     * Params:
     * - None
     * Body: None
     *
     */
    @GET("ba/locations")
    LiveData<ApiResponse<LocationsResponse>> observeLocations();


    /**
     * Location
     * Params:
     * - lUuid (Path): Location Id.
     * - itemId (Path): Item id.
     * Body: None
     *
     */
    @GET("ba/locations/{lUuid}/stock/{itemId}")
    Call<StockElement> getStockItem(@Path("lUuid") String locationUuid, @Path("itemId") String itemUuid);


    /**
     * Location
     * Params:
     * - lUuid (Path): Location Id.
     * Body: None
     *
     */
    @GET("ba/locations/{lUuid}/stock")
    Call<StockData> getLocationStock(@Path("lUuid") String locationUuid);


    /**
     * Location
     * Params:
     * - lUuid (Path): Location Id.
     * Body: None
     *
     */
    @GET("ba/locations/{lUuid}/custom-hours")
    Call<CustomHoursResponse> getCustomHours(@Path("lUuid") String locationUuid);


    /**
     * Location
     * Body: {@link DeliveryRequest}
     * Response: {@link DeliveryOption}
     *
     */
    @POST("ba/locations/{lUuid}/delivery-estimate")
    Call<DeliveryOption> getDeliveryEstimate(@Path("lUuid") String locationUuid, @Body DeliveryRequest body);

    // ========== Customer APIs ==========
    /**
     * Customer
     * Body: RegisterBody
     *
     */
    @POST("customers/register")
    Call<LoginResponse> registerCustomer(@Body RegisterBody body);


    /**
     * Customer
     * Body: LoginRequest
     * Response: LoginResponse
     *
     */
    @POST("customers/login")
    Call<LoginResponse> login(@Body LoginRequest body);


    /**
     * Customer
     * Params:
     * - None
     * Body: None
     * Response: {@link ExpiryResponse}
     *
     */
    @POST("customers/otc/generate")
    Call<ExpiryResponse> generateOtc();


    /**
     * Customer
     * Params:
     * - None
     *
     */
    @POST("guests/check-discount")
    Call<DiscountResponse> checkGuestDiscount(@Body CheckCouponBody body);


    /**
     * Customer
     * Params:
     * - None
     *
     */
    @POST("customers/check-discount")
    Call<DiscountResponse> checkDiscount(@Body CheckCouponBody body);


    /**
     * Customer
     * Response: {@link OrderInfo}
     *
     */
    @POST("checkout")
    Call<OrderInfo> checkout(@Query("isAdmin") boolean isAdmin, @Body OrderRequest body);


    /**
     * Customer
     * Body: None
     * Response: {@link FullOrder}
     *
     */
    @GET("customers/orders/{uuid}")
    Call<FullOrder> getOrder(@Path("uuid") String uuid);


    /**
     * Customer
     * Params:
     * - None
     * Body: None
     * Response: {@link PromoDiscount}
     *
     */
    @GET("customers/rewards")
    Call<ArrayList<PromoDiscount>> getRewards();


    /**
     * Customer
     * Body: None
     * Response: {@link LoyaltyResponse}
     *
     */
    @GET
    Call<LoyaltyResponse> fetchUrl(@Url String url);


    /**
     * Customer
     * Params:
     * - None
     * Response: None
     *
     */
    @POST("customers/rewards")
    Call<Void> redeemReward(@Body GetRewardBody body);


    /**
     * Customer
     * Params:
     * - None
     * Body: {@link UpdateProfileRequest}
     * Response: BaseResponse
     *
     */
    @POST("customers/me")
    Call<BaseResponse> updateCustomer(@Body UpdateProfileRequest body);


    /**
     * Customer
     * Params:
     * - None
     * Body: None
     * Response: {@link ApiUser}
     *
     */
    @GET("customers/me")
    Call<ApiUser> getCustomer();


    /**
     * Customer
     * Params:
     * - None
     * Body: None
     *
     */
    @GET("customers/addresses")
    Call<AddressList> getAddresses();


    /**
     * Customer
     * Params:
     * - None
     * Body: None
     *
     */
    @GET("customers/addresses")
    LiveData<ApiResponse<AddressList>> observeAddresses();


    /**
     * Customer
     * Params:
     * - None
     *
     */
    @POST("customers/addresses/")
    Call<Address> addAddress(@Body Address body);


    /**
     * Customer
     *
     */
    @PUT("customers/addresses/{id}")
    Call<Address> updateAddress(@Path("id") String id, @Body Address body);


    /**
     * Customer
     * Body: None
     *
     */
    @DELETE("customers/addresses/{id}")
    Call<BaseResponse> deleteAddress(@Path("id") String id);


    /**
     * Customer
     * Body: None
     *
     */
    @GET("customers/orders")
    Call<ApiListResponse<OrderV2>> getOrders(@Query("page") int page, @Query("merchantUuid") String storeUuid);


    /**
     * Customer
     * Body: None
     * Response: FullOrder
     *
     */
    @GET("customers/orders/last")
    Call<FullOrder> getLastOrder(@Query("merchantPubKey") String storeUuid);


    /**
     * The signed-in tokenize call answers with a list of LocationCards, while the guest call below
     * answers with a single CardResponse. Results from the two cannot be handled by the same code,
     * even though both send the same CardResponse type as the body.
     */
    @POST("customers/tokenize-card")
    Call<ArrayList<LocationCards>> tokenizeCard(@Body CardResponse body);


    /**
     * Customer
     * Params:
     * - None
     *
     */
    @POST("guests/tokenize-card")
    Call<CardResponse> tokenizeGuestCard(@Body CardResponse body);


    /**
     * Customer
     * Params:
     * - None
     * Body: None
     *
     */
    @GET("customers/cards/")
    Call<ArrayList<LocationCards>> getCards();


    /**
     * Customer
     * Body: none
     *
     */
    @DELETE("customers/cards/{id}")
    Call<BaseResponse> deleteCard(@Path("id") String cardId);


    /**
     * Customer
     * Params:
     * - None
     * Body: Token Body
     * Response: none
     *
     */
    @POST("customers/notifications")
    Call<Void> updateNotificationSettings(@Body FcmTokenBody body);


    /**
     * Customer
     * Params:
     * - None
     *
     */
    @POST("customers/phone/verify")
    Call<VerifyPhoneResponse> verifyPhone(@Body CheckPhoneBody body);


    /**
     * Customer
     * Params:
     * - None
     *
     */
    @POST("checkout/verify_number")
    Call<VerifyPhoneResponse> verifyCheckoutNumber(@Body CheckPhoneBody body);


    /**
     * Customer
     * Params:
     * - None
     *
     */
    @POST("customers/phone/check_otp")
    Call<VerifyPhoneResponse> checkPhoneOtp(@Body CheckPhoneBody body);


    /**
     * Customer
     * Params:
     * - None
     *
     */
    @POST("customers/password/update")
    Call<BaseResponse> updatePassword(@Body ChangePasswordBody body);


    /**
     * Customer
     * Params:
     * - None
     *
     */
    @POST("customers/password/email")
    Call<BaseResponse> sendPasswordResetEmail(@Body ResetPasswordBody body);


    /**
     * Customer
     * Params:
     * - None
     *
     */
    @POST("customers/password/check_otp")
    Call<BaseResponse> checkPasswordOtp(@Body ResetPasswordBody body);


    /**
     * Customer
     * Params:
     * - None
     *
     */
    @POST("customers/password/reset")
    Call<BaseResponse> resetPassword(@Body ResetPasswordBody body);


    /**
     * Customer
     *
     */
    @GET("customers/ba-notifications")
    Call<ApiListResponse<OrderNotification>> getNotifications(@Query("page") int page);


    /**
     * Customer
     * Params:
     * - None
     *
     */
    @GET("customers/ba-notifications/count-unopened")
    Call<TotalResponse> getUnopenedNotificationCount();


    /**
     * Customer
     *
     */
    @POST("customers/ba-notifications/{uuid}/mark-as-opened")
    Call<OrderNotification> markNotificationAsOpened(@Path("uuid") String notificationId);


    /**
     * Customer
     * Params:
     * - None
     *
     */
    @POST("customers/ba-notifications/mark-all-as-opened")
    Call<Void> markAllNotificationsAsOpened();


    /**
     * Others
     * Body: None
     *
     */
    @GET("app-notifications")
    Call<ApiListResponse<Notification2>> getAppNotifications(@Query("page") int page);


    /**
     * Others
     * Body: None
     *
     */
    @GET("app-notifications")
    Call<ApiListResponse<Notification2>> getAppNotificationsFrom(@Query("from") long date);


    /**
     * Others
     * Body: None
     *
     */
    @GET("articles")
    Call<ApiListResponseV2<Promotion>> getArticles(@Query("page") int page, @Query("isFeatured") boolean isFeatured);


    /**
     * Others
     *
     */
    @POST("customers/delete-profile")
    Call<BaseResponse> deleteProfile(@Body DeleteAccountBody body);


    /**
     * Others
     * Body: None
     *
     */
    @POST("customers/cancel-deletion")
    Call<BaseResponse> cancelAccountDeletion();
}
