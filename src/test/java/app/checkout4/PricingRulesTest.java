package app.checkout4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import app.map.PointsManager;
import app.model.LoyaltySettings;
import app.model.Reward;
import com.google.gson.Gson;
import kotlin.Triple;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cart and checkout pricing rules (jobs J11/J12), through the app's own managers. */
@RunWith(RobolectricTestRunner.class)
public class PricingRulesTest {

  private final Gson gson = new Gson();
  private final Context context = ApplicationProvider.getApplicationContext();

  private PointsManager points(String loyalty, String reward) {
    PointsManager manager = new PointsManager(context);
    manager.update(loyalty == null ? null : gson.fromJson(loyalty, LoyaltySettings.class),
        reward == null ? null : gson.fromJson(reward, Reward.class), false);
    return manager;
  }

  @Test
  public void pointsAreWorthPerXUsdPerNbPointsRoundedHalfUpAndCapped() {
    PointsManager manager = points("{\"nb_points\":100,\"per_x_usd\":5}", null);
    assertEquals(13, manager.pointsAmount(250, null));
    assertEquals(10, manager.pointsAmount(250, 10L));
    assertEquals(15, points("{\"nb_points\":0,\"per_x_usd\":5}", null).pointsAmount(3, null));
    assertEquals(0, points(null, null).pointsAmount(250, null));
  }

  @Test
  public void pointsSpentCoverAtMostThePercentOfTheSubtotal() {
    // 500 points are worth 1500; half of 2000 is 1000, so 1000 * 500 / 1500 rounded up.
    PointsManager half = points("{\"nb_points\":100,\"per_x_usd\":300,\"percent_to_cover\":50}", null);
    assertEquals(334, (int) half.maxPointsToUse(2000, 500));
    assertEquals(200, (int) half.maxPointsToUse(2000, 200));
    assertEquals(167, (int) points("{\"nb_points\":100,\"per_x_usd\":300}", null).maxPointsToUse(500, 500));
    assertEquals(0, (int) points(null, null).getMinimumPoints());
  }

  @Test
  public void pointsEarnedByAnOrder() {
    String reward = "{\"is_active\":true,\"order_source\":{\"branded_app\":true},\"purchase_usd_value\":5}";
    Triple earned = points("{\"max_points_per_order\":500,\"label\":\"stars\"}", reward).calculatePointsResult(false, false, 1999);
    assertEquals(new Triple<>(100, false, "stars"), earned);
    Triple capped = points("{\"max_points_per_order\":50,\"label\":\"stars\"}", reward).calculatePointsResult(true, false, 1999);
    assertEquals(50, capped.getFirst());
    assertTrue(((String) capped.getThird()).contains("50"));
    Triple pinned = points("{\"max_points_per_order\":500}", reward).calculatePointsResult(false, true, 1999);
    assertEquals(0, pinned.getFirst());
    assertTrue(((String) pinned.getThird()).contains("points"));
    String fixed = "{\"is_active\":true,\"order_source\":{\"branded_app\":true},\"purchase_fixed_points\":7,\"purchase_usd_value\":5}";
    assertEquals(7, points("{\"earn_on_all_orders\":true}", fixed).calculatePointsResult(false, true, 1999).getFirst());
    String website = "{\"is_active\":true,\"order_source\":{\"website\":true},\"purchase_fixed_points\":7}";
    assertEquals(new Triple<>(0, false, null), points("{}", website).calculatePointsResult(false, false, 1999));
  }
}
