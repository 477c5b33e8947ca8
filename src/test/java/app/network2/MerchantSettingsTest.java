/*
 * Requests the group-merchant record with fetchUrl, using an absolute URL built around the
 * merchant identifier string. It reads the branded app's settings as the AppConfig the app uses.
 * It checks the slogan and the critical Android version, and that additional requirements are
 * present.
 */
package app.network2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import app.model.AppConfig;
import app.model.LoyaltyResponse;
import com.braronia.elpaisa.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Response;
import testing.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class MerchantSettingsTest {

  @ClassRule
  public static final StubBackend backend = new StubBackend();

  @Test
  public void merchantSettingsArriveAsTheAppConfigTheAppReads() throws Exception {
    Context context = ApplicationProvider.getApplicationContext();
    ApiService api = ApiService.create("https://api.menu-service.example/v2/public/");
    Response<LoyaltyResponse> response = api.fetchUrl("https://api.menu-service.example/v2/group-merchants/"
        + context.getString(R.string.merchant_identifier) + "/").execute();
    // Retrofit's body() is null for a non-2xx response, so a failed request shows up here as a
    // NullPointerException.
    AppConfig config = response.body().getBrandedApp().getSettings();
    assertEquals("Colombian home cooking", config.getSlogan());
    // getCriticalVersion returns a boxed Integer, so the expected value is boxed too, for
    // assertEquals(Object, Object).
    assertEquals(Integer.valueOf(1), config.getAndroid().getCriticalVersion());
    assertNotNull(config.getAdditionalReqs());
  }
}
