/*
 * Holds store checkout settings that Gson parses from JSON. They cover opening state and closing
 * message, order types, payment methods and keys, delivery areas, service fees, tips and special
 * instructions. They also cover flags for coupons, SMS verification, scheduled orders and login
 * before checkout. Each field has a plain getter and setter with no validation, so any nullable
 * value read here may be null and callers decide how to treat it. The camelCase key constants
 * mirror the @SerializedName values, while constants prefixed CLMN_ or CMLN_ hold snake_case
 * spellings of many of the same settings.
 */
package com.braronia.app.core.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import app.model.DeliveryAreas;
import app.model.PaymentMethods;
import app.model.OrderType;
import app.model.OpeningStatus;
import app.model.RsaKeyParams;
import app.model.ServiceFee;
import app.model.SpecialInstructions;
import app.model.Tips;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class CheckoutSettings {

    /**
     * Snake_case names for settings whose JSON keys are the camelCase constants further down. The
     * two schedule keys use the prefix CMLN_ rather than CLMN_, so search for both spellings.
     */
    public static final String CLMN_CLOSING_MSG = "closing_msg";
    public static final String CLMN_DELIVERY_AREAS = "delivery_areas";
    public static final String CLMN_FB_APP_ID = "fb_appid";
    public static final String CLMN_HIDE_MENU = "hide_menu";
    /**
     * Shares its value with LOGIN_TO_CHECKOUT; it is the one setting spelled the same in both
     * sets.
     */
    public static final String CLMN_LOGIN_TO_CHECKOUT = "login2checkout";
    public static final String CLMN_OPENING_STATUS = "opening_status";
    public static final String CLMN_ORDER_TYPES = "order_types";
    public static final String CLMN_PAYMENT_METHODS = "payment_methods";
    public static final String CLMN_SERVICE_FEES = "services_fees";
    public static final String CLMN_SPECIAL_INSTRUCTIONS = "special_instructions";
    public static final String CLMN_STORE_OPEN = "store_is_open";
    public static final String CLMN_USE_COUPONS = "use_coupons";
    public static final String CLMN_USE_SMS_VERIFY = "use_sms_verification";
    public static final String CLOSING_MSG = "closingMsg";
    public static final String CLOVER_PAKMS_PAYMENT_KEY = "cloverPakmsPaymentKey";
    public static final String CLOVER_STANDARD_PAYMENT_KEY = "cloverStandardPaymentKey";
    public static final String CMLN_SCHEDULE_ORDERS = "schedule_orders";
    public static final String CMLN_SCHEDULE_ORDERS_REQUIRED = "schedule_orders_required";
    public static final String DELIVERY_AREAS = "deliveryAreas";
    public static final String FB_APP_ID = "fbAppid";
    public static final String HIDE_MENU = "hideMenu";
    public static final String LOCATION_ID = "location_id";
    public static final String LOGIN_TO_CHECKOUT = "login2checkout";
    public static final String MENU_ID = "menu_id";
    public static final String OPENING_STATUS = "openingStatus";
    public static final String ORDER_TYPES = "orderTypes";
    public static final String PAYMENT_METHODS = "paymentMethods";
    public static final String SCHEDULE_ORDERS = "scheduleOrders";
    public static final String SCHEDULE_ORDERS_REQUIRED = "scheduleOrdersRequired";
    public static final String SERVICE_FEES = "servicesFees";
    public static final String SPECIAL_INSTRUCTIONS = "specialInstructions";
    public static final String STORE_OPEN = "storeIsOpen";
    public static final String TIPS = "tips";
    public static final String USE_COUPONS = "useCoupons";
    public static final String USE_SMS_VERIFY = "useSmsVerification";
    public static final String UUID = "uuid";

    public static final Companion Companion = new Companion(null);

    /**
     * Fields without an initializer are null when their key is missing. Boolean fields with a
     * FALSE initializer keep FALSE in that case, because Gson creates the object through the
     * implicit no-arg constructor.
     */
    @SerializedName("closingMsg")
    private String closingMsg;
    /**
     * cloverPakmsPaymentKey arrives as plain text, while the key under cloverStandardPaymentKey is
     * parsed into an RsaKeyParams object.
     */
    @SerializedName("cloverPakmsPaymentKey")
    private String cloverPakmsPaymentKey;
    @SerializedName("deliveryAreas")
    private DeliveryAreas deliveryAreas;
    @SerializedName("fbAppid")
    private String fbAppId;
    @SerializedName("hideMenu")
    private Boolean hideMenu = Boolean.FALSE;
    /**
     * Read from the JSON key "uuid" into an int. A missing key leaves 0, and a non-numeric uuid
     * makes Gson fail to parse the whole object.
     */
    @SerializedName("uuid")
    private int id;
    private String locationId;
    @SerializedName("login2checkout")
    private Boolean login2checkout = Boolean.FALSE;
    private String menuId;
    @SerializedName("openingStatus")
    private OpeningStatus openingStatus;
    /**
     * Gson fills this list with OrderType items; it is null, not empty, when the key is missing.
     */
    @SerializedName("orderTypes")
    private ArrayList<OrderType> orderTypes;
    @SerializedName("paymentMethods")
    private PaymentMethods paymentMethods;
    /**
     * Nothing in this class links scheduleOrdersRequired to scheduleOrders, so a true required
     * flag alongside a false scheduleOrders is stored as given.
     */
    @SerializedName("scheduleOrders")
    private Boolean scheduleOrders = Boolean.FALSE;
    @SerializedName("scheduleOrdersRequired")
    private Boolean scheduleOrdersRequired = Boolean.FALSE;
    /**
     * The JSON key servicesFees is plural but maps to a single ServiceFee object, not a list.
     */
    @SerializedName("servicesFees")
    private ServiceFee servicesFee;
    @SerializedName("specialInstructions")
    private SpecialInstructions specialInstructions;
    @SerializedName("cloverStandardPaymentKey")
    private RsaKeyParams stdrPayKey;
    /**
     * Unlike the other flags it has no default, so it stays null when the key is absent and
     * callers must not unbox it directly.
     */
    @SerializedName("storeIsOpen")
    private Boolean storeOpen;
    @SerializedName("tips")
    private Tips tips;
    @SerializedName("useCoupons")
    private Boolean useCoupons = Boolean.FALSE;
    @SerializedName("useSmsVerification")
    private Boolean useSmsVerification = Boolean.FALSE;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final String getClosingMsg() {
        return this.closingMsg;
    }

    public final String getCloverPakmsPaymentKey() {
        return this.cloverPakmsPaymentKey;
    }

    public final DeliveryAreas getDeliveryAreas() {
        return this.deliveryAreas;
    }

    public final String getFbAppId() {
        return this.fbAppId;
    }

    public final Boolean getHideMenu() {
        return this.hideMenu;
    }

    /**
     * Returns 0 when no uuid was parsed.
     */
    public final int getId() {
        return this.id;
    }

    public final String getLocationId() {
        return this.locationId;
    }

    public final Boolean getLogin2checkout() {
        return this.login2checkout;
    }

    public final String getMenuId() {
        return this.menuId;
    }

    public final OpeningStatus getOpeningStatus() {
        return this.openingStatus;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show in this object.
     */
    public final ArrayList<OrderType> getOrderTypes() {
        return this.orderTypes;
    }

    public final PaymentMethods getPaymentMethods() {
        return this.paymentMethods;
    }

    public final Boolean getScheduleOrders() {
        return this.scheduleOrders;
    }

    public final Boolean getScheduleOrdersRequired() {
        return this.scheduleOrdersRequired;
    }

    public final ServiceFee getServicesFee() {
        return this.servicesFee;
    }

    public final SpecialInstructions getSpecialInstructions() {
        return this.specialInstructions;
    }

    public final RsaKeyParams getStdrPayKey() {
        return this.stdrPayKey;
    }

    /**
     * Null here means the key was absent or null, which callers should treat separately from
     * FALSE.
     */
    public final Boolean getStoreOpen() {
        return this.storeOpen;
    }

    public final Tips getTips() {
        return this.tips;
    }

    public final Boolean getUseCoupons() {
        return this.useCoupons;
    }

    public final Boolean getUseSmsVerification() {
        return this.useSmsVerification;
    }

    public final void setClosingMsg(String closingMsg) {
        this.closingMsg = closingMsg;
    }

    public final void setCloverPakmsPaymentKey(String cloverPakmsPaymentKey) {
        this.cloverPakmsPaymentKey = cloverPakmsPaymentKey;
    }

    public final void setDeliveryAreas(DeliveryAreas deliveryAreas) {
        this.deliveryAreas = deliveryAreas;
    }

    public final void setFbAppId(String fbAppId) {
        this.fbAppId = fbAppId;
    }

    public final void setHideMenu(Boolean hideMenu) {
        this.hideMenu = hideMenu;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public final void setLogin2checkout(Boolean login2checkout) {
        this.login2checkout = login2checkout;
    }

    public final void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public final void setOpeningStatus(OpeningStatus openingStatus) {
        this.openingStatus = openingStatus;
    }

    /**
     * Stores the given list as is, so later changes the caller makes to it show through
     * getOrderTypes.
     */
    public final void setOrderTypes(ArrayList<OrderType> orderTypes) {
        this.orderTypes = orderTypes;
    }

    public final void setPaymentMethods(PaymentMethods paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    public final void setScheduleOrders(Boolean scheduleOrders) {
        this.scheduleOrders = scheduleOrders;
    }

    public final void setScheduleOrdersRequired(Boolean scheduleOrdersRequired) {
        this.scheduleOrdersRequired = scheduleOrdersRequired;
    }

    public final void setServicesFee(ServiceFee servicesFee) {
        this.servicesFee = servicesFee;
    }

    public final void setSpecialInstructions(SpecialInstructions specialInstructions) {
        this.specialInstructions = specialInstructions;
    }

    public final void setStdrPayKey(RsaKeyParams stdrPayKey) {
        this.stdrPayKey = stdrPayKey;
    }

    /**
     * Accepts null, which getStoreOpen then returns.
     */
    public final void setStoreOpen(Boolean storeOpen) {
        this.storeOpen = storeOpen;
    }

    public final void setTips(Tips tips) {
        this.tips = tips;
    }

    public final void setUseCoupons(Boolean useCoupons) {
        this.useCoupons = useCoupons;
    }

    /**
     * Like the other Boolean setters, this accepts null and overwrites the FALSE default with it.
     */
    public final void setUseSmsVerification(Boolean useSmsVerification) {
        this.useSmsVerification = useSmsVerification;
    }
}
