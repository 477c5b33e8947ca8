/*
 * Checks the plain rules on models that order history, login details and theming depend on, using
 * Gson to build each model from a short JSON string. It covers payment status labels and colours,
 * the declined check on order info codes, email masking, and how the saved night mode gives way to
 * the merchant's setting in preferences.
 */
package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import app.format.AppPreferences;
import com.braronia.app.core.models.FullOrder;
import com.braronia.app.core.models.User;
import com.braronia.elpaisa.R;
import com.google.gson.Gson;
import kotlin.Triple;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules of the models that the order, profile and theme jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {

  private final Gson gson = new Gson();

  @Test
  public void orderPaymentStatusPicksLabelAndColours() {
    Triple<String, Integer, Integer> paid = gson.fromJson("{\"payment_status\":\"Paid\"}", FullOrder.class).getStatus();
    assertEquals(new Triple<>("Paid", R.color.color_txt_paid, R.color.color_bg_paid), paid);
    // A partially refunded order uses the refunded text colour.
    Triple<String, Integer, Integer> refund = gson.fromJson("{\"payment_status\":\"partially_refunded\"}", FullOrder.class).getStatus();
    assertEquals((Integer) R.color.color_txt_refunded, refund.getSecond());
    // OPEN is shown with the label Pending.
    assertEquals("Pending", gson.fromJson("{\"payment_status\":\"OPEN\"}", FullOrder.class).getStatus().getFirst());
  }

  @Test
  public void declinedOrdersAreTheOnesWithAPaymentErrorCode() {
    // A card decline code marks the order as declined, while a stock code does not.
    assertTrue(gson.fromJson("{\"code\":\"CARD_DECLINED\"}", OrderInfo.class).isDeclined());
    assertFalse(gson.fromJson("{\"code\":\"low_stock\"}", OrderInfo.class).isDeclined());
  }

  @Test
  public void emailIsMaskedBetweenItsFirstTwoLettersAndTheDomainTail() {
    User user = gson.fromJson("{\"email\":\"johnsmith@example.com\"}", User.class);
    // The 9-letter name keeps jo and stars the other 7. In the 11-character domain the first 4 are
    // starred and ple.com is kept.
    assertEquals("jo*******@****ple.com", user.emailMask());
  }

  @Test
  public void nightModeFollowsTheMerchantThenTheUsersChoice() {
    Context context = ApplicationProvider.getApplicationContext();
    AppPreferences.saveNightMode(context, 2);
    assertEquals(2, AppPreferences.getNightMode(context));
    // Mode 0 is MODE_PRIVATE. Merchant settings written to the same file with nightMode 1 override
    // the user's saved 2.
    context.getSharedPreferences("secret_shared_prefs", 0).edit()
        .putString("app_settings", "{\"additionalReqs\":{\"nightMode\":1}}").commit();
    assertEquals(1, AppPreferences.getNightMode(context));
  }
}
