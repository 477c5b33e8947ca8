/*
 * Checks the cart and checkout money rules by building real PointsManager, CartManager and
 * CheckoutManager objects from Gson-parsed JSON and asserting exact amounts in cents. The points
 * helper makes a fresh PointsManager on each call. The checkout helper instead replaces the items
 * of the shared CartManager instance before it builds a CheckoutManager, so every test sets its
 * own cart first. The totals test updates the shared PointsManager instance and ends by updating
 * it with null settings. Suspend calls are driven from Java through runBlocking and an unconfined
 * coroutine scope.
 */
package app.checkout4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import app.cart2.CartManager;
import app.map.PointsManager;
import app.model.DeliveryOption;
import app.model.ItemDetail;
import app.model.LocationConfig;
import app.model.LoyaltySettings;
import app.model.ModifierGroupDetail;
import app.model.OrderType;
import app.model.Reward;
import app.network.response.ApiResponse;
import app.result.ApiResult;
import com.braronia.app.core.models.Address;
import com.braronia.app.core.models.CheckoutSettings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import kotlin.Triple;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cart and checkout pricing rules, through the app's own managers. */
@RunWith(RobolectricTestRunner.class)
public class PricingRulesTest {

  /**
   * Gson parses every fixture string straight into the app's model types, so the JSON keys must
   * match those models' serialized field names.
   */
  private final Gson gson = new Gson();
  private final Context context = ApplicationProvider.getApplicationContext();

  /**
   * Makes a new PointsManager on each call. A null string passes null instead of being parsed,
   * which covers the no-settings cases; the third update argument is always false here.
   */
  private PointsManager points(String loyalty, String reward) {
    PointsManager manager = new PointsManager(context);
    manager.update(loyalty == null ? null : gson.fromJson(loyalty, LoyaltySettings.class),
        reward == null ? null : gson.fromJson(reward, Reward.class), false);
    return manager;
  }

  @Test
  public void pointsAreWorthPerXUsdPerNbPointsRoundedHalfUpAndCapped() {
    // At 100 points per 5: 250 × 5 / 100 = 12.5, and the expected 13 shows the half rounds up. A
    // second argument of 10 caps the result at 10.
    PointsManager manager = points("{\"nb_points\":100,\"per_x_usd\":5}", null);
    assertEquals(13, manager.pointsAmount(250, null));
    assertEquals(10, manager.pointsAmount(250, 10L));
    // With nb_points 0 the expected 15 equals 3 × 5 with nothing divided, and no exception is
    // expected.
    assertEquals(15, points("{\"nb_points\":0,\"per_x_usd\":5}", null).pointsAmount(3, null));
    // Without loyalty settings, points are worth 0.
    assertEquals(0, points(null, null).pointsAmount(250, null));
  }

  @Test
  public void pointsSpentCoverAtMostThePercentOfTheSubtotal() {
    // 500 points are worth 1500; half of 2000 is 1000, so 1000 * 500 / 1500 rounded up.
    PointsManager half = points("{\"nb_points\":100,\"per_x_usd\":300,\"percent_to_cover\":50}", null);
    assertEquals(334, (int) half.maxPointsToUse(2000, 500));
    // 200 points are worth 200 × 300 / 100 = 600, which is under the 1000 limit, so all 200 may be
    // spent.
    assertEquals(200, (int) half.maxPointsToUse(2000, 200));
    // Without percent_to_cover the expected 167 is 500 × 500 / 1500 rounded up. That is the count
    // that covers the whole 500 subtotal.
    assertEquals(167, (int) points("{\"nb_points\":100,\"per_x_usd\":300}", null).maxPointsToUse(500, 500));
    // With no settings the minimum is 0 points.
    assertEquals(0, (int) points(null, null).getMinimumPoints());
  }

  @Test
  public void pointsEarnedByAnOrder() {
    // The reward is active for branded-app orders at purchase_usd_value 5. For 1999, 1999 × 5 /
    // 100 = 99.95, and the expected result is 100.
    String reward = "{\"is_active\":true,\"order_source\":{\"branded_app\":true},\"purchase_usd_value\":5}";
    // 100 stays under the 500 maximum, so it comes back unchanged with false and the loyalty
    // label.
    Triple earned = points("{\"max_points_per_order\":500,\"label\":\"stars\"}", reward).calculatePointsResult(false, false, 1999);
    assertEquals(new Triple<>(100, false, "stars"), earned);
    // Leaving out max_points_per_order gives the same result.
    assertEquals(new Triple<>(100, false, "stars"), points("{\"label\":\"stars\"}", reward).calculatePointsResult(false, false, 1999));
    // With the first flag true and a cap of 50, the points drop to 50 and the text includes the
    // 50.
    Triple capped = points("{\"max_points_per_order\":50,\"label\":\"stars\"}", reward).calculatePointsResult(true, false, 1999);
    assertEquals(50, capped.getFirst());
    assertTrue(((String) capped.getThird()).contains("50"));
    // With the second flag true the points are 0. There is no label, yet the text still contains
    // "points".
    Triple pinned = points("{\"max_points_per_order\":500}", reward).calculatePointsResult(false, true, 1999);
    assertEquals(0, pinned.getFirst());
    assertTrue(((String) pinned.getThird()).contains("points"));
    String fixed = "{\"is_active\":true,\"order_source\":{\"branded_app\":true},\"purchase_fixed_points\":7,\"purchase_usd_value\":5}";
    // The fixed 7 points win over the rate of 5 that would give 100, and earn_on_all_orders keeps
    // them even with the second flag true.
    assertEquals(7, points("{\"earn_on_all_orders\":true}", fixed).calculatePointsResult(false, true, 1999).getFirst());
    String website = "{\"is_active\":true,\"order_source\":{\"website\":true},\"purchase_fixed_points\":7}";
    // A reward limited to website orders earns nothing: 0, false and a null text.
    assertEquals(new Triple<>(0, false, null), points("{}", website).calculatePointsResult(false, false, 1999));
  }

  // A cart: 2 x (1000 + modifier 250) and 1 x 500 share tax t1 (8.25%) as two objects; 1000 is untaxed.
  private static final String CART = "[{\"uuid\":\"a\",\"price\":\"1000\",\"position\":2,\"taxRates\":[{\"uuid\":\"t1\",\"rate\":\"825000\"}],"
      + "\"selectedModifierGroups\":[{\"uuid\":\"g\",\"modifiers\":[{\"uuid\":\"m\",\"price\":250,\"qty\":1}]}]},"
      + "{\"uuid\":\"b\",\"price\":\"500\",\"position\":1,\"taxRates\":[{\"uuid\":\"t1\",\"rate\":\"825000\"}]},"
      + "{\"uuid\":\"c\",\"price\":\"1000\",\"position\":1}]";
  /**
   * An order type that is delivery, taxable, available, takes coupons and allows a service fee.
   * Tests splice it into settings JSON by string concatenation.
   */
  private static final String DELIVERY = "{\"uuid\":\"del\",\"name\":\"Delivery\",\"isDelivery\":true,\"taxable\":true,\"useCoupons\":true,"
      + "\"available\":true,\"allowServiceFee\":true}";

  /**
   * Puts the parsed cart into the shared CartManager before it builds the manager, then applies
   * the menu and checkout settings. The scope runs on the unconfined dispatcher, so coroutines
   * launched by setSettings start at once on the test thread.
   */
  private CheckoutManager checkout(String cart, String menu, boolean onDemand, String settings) {
    ArrayList<ItemDetail> items = gson.fromJson(cart, new TypeToken<ArrayList<ItemDetail>>() {}.getType());
    CartManager.Companion.getInstance(context).setItems(items);
    CheckoutManager manager = new CheckoutManager(context);
    manager.setSettings(CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()), gson.fromJson(menu, LocationConfig.class),
        onDemand, "Courier", null, gson.fromJson(settings, CheckoutSettings.class));
    return manager;
  }

  /**
   * Builds an Address at the given latitude and a fixed longitude of -74.0. runBlocking's block
   * receives the continuation and passes it straight to the suspend validateAddress.
   */
  private ApiResponse<Address> validate(CheckoutManager manager, double lat) throws InterruptedException {
    Address address = gson.fromJson("{\"lat\":\"" + lat + "\",\"lng\":\"-74.0\"}", Address.class);
    return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> manager.validateAddress(address, cont));
  }

  @Test
  public void totalIsSubtotalPlusFeesAndTaxOnTheDiscountedShareLessPoints() {
    CheckoutManager manager = checkout(CART, "{}", false, "{\"orderTypes\":[" + DELIVERY + "],"
        + "\"servicesFees\":{\"type\":\"percent\",\"amount\":3.5},\"deliveryAreas\":{\"fixedFees\":2.5}}");
    // Item a: 2 × (1000 + 250) = 2500.
    assertEquals(2500, CartManager.Companion.getItemTotal(CartManager.Companion.getInstance(context).getItems().get(0)));
    // 2500 + 500 + 1000 = 4000.
    assertEquals(4000, manager.getSubtotal());
    // 3.5 percent of 4000 is 140.
    assertEquals(140, manager.calculateServiceFee().calculatedValue);
    // The fixed fee of 2.5 comes back as 250 cents.
    assertEquals(250, manager.getDeliveryFee());
    // 3000 taxed at 8.25% = 247.5, rounded to 248.
    assertEquals(248, manager.getTaxAmount());
    // 4000 + 250 + 140 + 248 = 4638.
    assertEquals(4000 + 250 + 140 + 248, manager.calculateTotal());
    // 1000 points worth 1000 leave 3390 / 4390 of the charge taxable: 2317 taxed gives 191.
    PointsManager.getInstance(context).update(gson.fromJson("{\"nb_points\":100,\"per_x_usd\":100}", LoyaltySettings.class), null, false);
    manager.setPointsToUse(1000);
    assertEquals(191, manager.getTaxAmount());
    // 4000 + 250 + 140 + 191 - 1000 = 3581.
    assertEquals(4000 + 250 + 140 + 191 - 1000, manager.calculateTotal());
    // Clears the shared instance so later tests run without loyalty settings.
    PointsManager.getInstance(context).update(null, null, false);
    // A discount larger than the whole charge leaves no tax.
    assertEquals(0, CartManager.Companion.getInstance(context).calculateTax(9000, 140, 250));
  }

  @Test
  public void deliveryFeeComesFromTheAreaCappedByFreeAfterOrFromTheCourierQuote() throws InterruptedException {
    // The areas string opens an object that it leaves unclosed. Each use appends "}}", sometimes
    // after an extra field, to close both deliveryAreas and the settings. The single area is a
    // circle of radius 1000 around 40, -74 with a flat 5.0 fee, and freeAfter is 30.0.
    String areas = "{\"freeAfter\":30.0,\"areas\":[{\"type\":\"circle\",\"center\":{\"lat\":40.0,\"lng\":-74.0},\"radius\":1000,"
        + "\"feeType\":\"value\",\"fee\":5.0}]";
    // One item of 2800, which is 28.00 and below freeAfter.
    String small = "[{\"uuid\":\"a\",\"price\":\"2800\",\"position\":1}]";
    CheckoutManager inside = checkout(small, "{}", false, "{\"orderTypes\":[" + DELIVERY + "],\"deliveryAreas\":" + areas + "}}");
    assertTrue(validate(inside, 40.0) instanceof ApiResponse.Success);
    // The expected 200 is the 2.00 still short of 30.00, which is less than the 5.00 area fee.
    assertEquals(200, inside.getDeliveryFee());
    CheckoutManager outside = checkout(small, "{}", false, "{\"orderTypes\":[" + DELIVERY + "],\"deliveryAreas\":" + areas + "}}");
    // One degree north of the centre, validation returns an ErrorId.
    assertTrue(validate(outside, 41.0) instanceof ApiResponse.ErrorId);
    // merchantLat sits inside the deliveryAreas object, and with it the same address validates.
    CheckoutManager fallback = checkout(small, "{}", false, "{\"orderTypes\":[" + DELIVERY + "],\"deliveryAreas\":" + areas + ",\"merchantLat\":4.0}}");
    assertTrue(validate(fallback, 41.0) instanceof ApiResponse.Success);
    assertEquals(400, fallback.getDeliveryFee());
    // On-demand delivery: the app adds the courier type when the menu has none; its quote is free after freeAfter.
    CheckoutManager courier = checkout(small, "{}", true, "{\"orderTypes\":[]}");
    assertTrue(courier.isOnDemandDeliverySelected());
    courier.setTipSettings(gson.fromJson("{\"freeAfter\":2500,\"minAmount\":700}", DeliveryOption.class));
    // The 2800 subtotal reaches freeAfter 2500, so the quote is 0.
    assertEquals(0, courier.getDeliveryFee());
    // The item is changed in place in the shared cart. The fee is recomputed from the cart on each
    // call, so a quantity of 0 empties the subtotal.
    CartManager.Companion.getInstance(context).getItems().get(0).position = 0;
    // Below freeAfter the fee is the option's minAmount, 700.
    assertEquals(700, courier.getDeliveryFee());
  }

  @Test
  public void anOrderForNowIsTimedAtTheCurrentInstantInUtc() throws java.text.ParseException {
    CheckoutManager manager = checkout(CART, "{}", false, "{\"orderTypes\":[" + DELIVERY + "]}");
    manager.setTimeZoneId("America/New_York");
    java.text.SimpleDateFormat utc = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.US);
    utc.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
    // The New York zone must not shift the returned time. Parsed as UTC, it must lie within one
    // minute of the clock.
    assertTrue(Math.abs(utc.parse(manager.getOrderTime()).getTime() - System.currentTimeMillis()) < 60_000);
  }

  @Test
  public void orderTypesAreOfferedByTheMenuAndLimitedByAmountsAndCouponRules() {
    String pickup = "{\"uuid\":\"pick\",\"name\":\"Pickup\",\"available\":true,\"minAmount\":50.0}";
    String closed = "{\"uuid\":\"late\",\"name\":\"Late\",\"available\":false,\"unavailableMessage\":\"Not now\"}";
    // The settings list pickup twice, plus a closed type that the menu does not offer.
    String settings = "{\"useCoupons\":true,\"orderTypes\":[" + DELIVERY + "," + pickup + "," + closed + "," + pickup + "]}";
    // The menu caps orders at 3000 and lists only delivery and pickup.
    CheckoutManager manager = checkout(CART, "{\"maxAmount\":3000,\"orderTypes\":[{\"uuid\":\"del\"},{\"uuid\":\"pick\"}]}", false, settings);
    ArrayList<OrderType> offered = manager.getAvailableOrderTypes();
    // The duplicate pickup and the type missing from the menu are dropped, which leaves delivery
    // then pickup.
    assertEquals(2, offered.size());
    assertEquals("pick", offered.get(1).getUuid());
    // The 40.00 subtotal is below pickup's 50.00 minimum, and the message shows the minimum as
    // "$50.00".
    assertEquals(new ApiResult.MinNotMet(context.getString(com.braronia.elpaisa.R.string.error_min_order_type_not_met, "$50.00")),
        manager.setOrderType(offered.get(1), false));
    // A refused type is left unselected.
    assertEquals(null, manager.getAvailableOrderTypes().stream().filter(t -> t.selected).findFirst().orElse(null));
    // The stricter maximum of menu and type applies; a type without one (0) leaves the menu's.
    assertTrue(manager.validateOrderType(gson.fromJson("{\"available\":true,\"maxAmount\":35.0}", OrderType.class), false) instanceof ApiResult.MaxReached);
    // Delivery sets no maxAmount, so the menu's 3000 applies against the 4000 subtotal.
    assertTrue(manager.validateOrderType(offered.get(0), false) instanceof ApiResult.MaxReached);
    // An unavailable type is refused with its own message.
    assertEquals(new ApiResult.Unavailable("Not now"), manager.validateOrderType(gson.fromJson(closed, OrderType.class), false));
    assertEquals(1, checkout(CART, "{\"orderTypes\":[{\"uuid\":\"del\"}]}", false, settings).getAvailableOrderTypes().size());
    // Coupons: allowed by the settings and the order type, within the coupon's amounts.
    manager.setOrderType(offered.get(0), true);
    // A minimum of 1000 is met by 4000.
    assertTrue(manager.validateCoupon(gson.fromJson("{\"code\":\"A\",\"minAmount\":1000}", app.model.Coupon.class)) instanceof ApiResponse.Success);
    // A minimum of 5000 is not met by 4000.
    assertTrue(manager.validateCoupon(gson.fromJson("{\"code\":\"A\",\"minAmount\":5000}", app.model.Coupon.class)) instanceof ApiResponse.Error);
    // A maximum of 3999 is exceeded by 4000.
    assertTrue(manager.validateCoupon(gson.fromJson("{\"code\":\"A\",\"maxAmount\":3999}", app.model.Coupon.class)) instanceof ApiResponse.Error);
    // A null coupon is refused with an Error.
    assertTrue(checkout(CART, "{}", false, "{\"orderTypes\":[" + DELIVERY + "]}").validateCoupon(null) instanceof ApiResponse.Error);
  }

  @Test
  public void modifierSelectionsMustMeetEachGroupsMinimumAndMaximum() {
    // Group Sauce needs between 1 and 2 selections. The key is spelt maxAllowd, as the model reads
    // it.
    ItemDetail item = gson.fromJson("{\"uuid\":\"a\",\"price\":\"1000\",\"modifierGroups\":[{\"uuid\":\"g\",\"name\":\"Sauce\",\"minRequired\":1,\"maxAllowd\":2}]}", ItemDetail.class);
    // A single modifier with qty 3. The quantity counts against the maximum, not the number of
    // distinct modifiers.
    ArrayList<ModifierGroupDetail> three = gson.fromJson("[{\"uuid\":\"g\",\"modifiers\":[{\"uuid\":\"m\",\"qty\":3}]}]", new TypeToken<ArrayList<ModifierGroupDetail>>() {}.getType());
    assertEquals(new ApiResponse.Error<>("Please select at most 2 modifiers from Sauce"), CartManager.Companion.addItem(item, three));
    assertEquals(new ApiResponse.Error<>("Please select at least 1 modifier from Sauce"), CartManager.Companion.addItem(item, new ArrayList<>()));
    // A qty of 2 falls within 1 to 2 and is accepted.
    three.get(0).getModifiers().get(0).setQty(2);
    assertTrue(CartManager.Companion.addItem(item, three) instanceof ApiResponse.Success);
    assertTrue(item.getHasModifiers());
  }
}
