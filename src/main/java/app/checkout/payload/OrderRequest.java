/*
 * Gson request body for placing an order. Callers build it through setters: order type, payment
 * method, pickup slot, coupon, the amount fields, cart, customer, tokens, instructions, discounted
 * items, points, metadata and a delivery estimate. Only amount, tip, cart, customer and delivery
 * estimate have getters. The channel is filled only by setBrandedChannel, and withoutModifiers is
 * written only by clearWithoutModifiers.
 */
package app.checkout.payload;

import com.google.gson.annotations.SerializedName;
import com.braronia.app.core.models.Customer;

import app.model.DeliveryOption;
import app.model.Voucher;

import java.util.ArrayList;
import java.util.List;

public final class OrderRequest {
    @SerializedName(value = "order_type")
    private String orderType;

    @SerializedName(value = "payment_method")
    private String paymentMethod;

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    @SerializedName(value = "pickup_day")
    private String pickupDay;

    @SerializedName(value = "pickup_hour")
    private String pickupHour;

    /**
     * With Gson's default settings a null object field such as this coupon is left out of the
     * JSON, while primitive fields are always written.
     */
    @SerializedName(value = "coupon")
    private Coupon coupon;

    /**
     * Primitive long, so an amount that is never set is serialized as 0 rather than omitted; the
     * same holds for the other long and boolean fields below.
     */
    @SerializedName(value = "amount")
    private long amount;

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    @SerializedName(value = "channel")
    private String channel;

    @SerializedName(value = "token")
    private String token;


    public Cart getCart() {
        return cart;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @SerializedName(value = "cart")
    private Cart cart;


    public Customer getCustomer() {
        return customer;
    }


    @SerializedName(value = "customer")
    private Customer customer;


    public void setCart(Cart cart) {
        this.cart = cart;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    @SerializedName(value = "customer_token")
    private String customerToken;

    public void setCustomerToken(String customerToken) {
        this.customerToken = customerToken;
    }

    @SerializedName(value = "delivery_amount")
    private long deliveryAmount;

    public long getTipAmount() {
        return tipAmount;
    }

    @SerializedName(value = "service_fee")
    private long serviceFee;

    @SerializedName(value = "tip_amount")
    private long tipAmount;

    @SerializedName(value = "tax_amount")
    private long taxAmount;

    @SerializedName(value = "delivery_time")
    private String deliveryTime;

    @SerializedName(value = "special_instructions")
    private String specialInstructions;

    @SerializedName(value = "dropoff_instructions")
    private String dropoffInstructions;

    /**
     * The key discountedItems is camelCase, like taxRates on CartItem, and has to stay as written.
     */
    @SerializedName(value = "discountedItems")
    private List<Voucher> discountedItems;

    /**
     * Only clearWithoutModifiers writes this field, and it writes false.
     */
    @SerializedName(value = "without_modifiers")
    private boolean withoutModifiers;

    @SerializedName(value = "saved_card")
    private boolean savedCard;

    /**
     * Boxed Integer, so points stay null and, under Gson's defaults, out of the JSON until
     * setUsePoints is called.
     */
    @SerializedName(value = "use_points")
    private Integer usePoints;

    @SerializedName(value = "metainfo")
    private ArrayList<KeyValue> metainfo;

    @SerializedName(value = "debug")
    private boolean debug;

    @SerializedName(value = "delivery_estimate")
    private DeliveryOption deliveryEstimate;

    public DeliveryOption getDeliveryEstimate() {
        return deliveryEstimate;
    }

    /**
     * The class has no general channel setter, so this fixed constant is the only value the
     * channel can take from this class.
     */
    public void setBrandedChannel() {
        channel = "branded_app_android";
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setServiceFee(long serviceFee) {
        this.serviceFee = serviceFee;
    }

    public void setTaxAmount(long taxAmount) {
        this.taxAmount = taxAmount;
    }

    public void setTipAmount(long tipAmount) {
        this.tipAmount = tipAmount;
    }

    public void setDeliveryAmount(long deliveryAmount) {
        this.deliveryAmount = deliveryAmount;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setSpecialInstructions(String specialInstructions) {
        this.specialInstructions = specialInstructions;
    }

    public void setDropoffInstructions(String dropoffInstructions) {
        this.dropoffInstructions = dropoffInstructions;
    }

    /**
     * Takes a raw ArrayList; its elements are expected to be Voucher objects to match the field's
     * List<Voucher> type, and nothing here checks them.
     */
    public void setDiscountedItems(ArrayList discountedItems) {
        this.discountedItems = discountedItems;
    }

    public void setPickupDay(String pickupDay) {
        this.pickupDay = pickupDay;
    }

    public void setPickupHour(String pickupHour) {
        this.pickupHour = pickupHour;
    }

    public void setMetainfo(ArrayList<KeyValue> metainfo) {
        this.metainfo = metainfo;
    }

    public void setSavedCard(boolean savedCard) {
        this.savedCard = savedCard;
    }

    public void setUsePoints(Integer usePoints) {
        this.usePoints = usePoints;
    }

    public void clearWithoutModifiers() {
        withoutModifiers = false;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setDeliveryEstimate(DeliveryOption deliveryEstimate) {
        this.deliveryEstimate = deliveryEstimate;
    }
}
