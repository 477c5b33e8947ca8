package app.network2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import app.coroutines.CoroutineLauncher;
import app.model.AppConfig;
import app.model.LoyaltyResponse;
import com.braronia.elpaisa.R;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Response;
import stub.backend.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MerchantSettingsTest {

  private static StubServer server;

  @BeforeClass
  public static void startBackend() throws Exception {
    server = StubServer.start(0);
    System.setProperty(CoroutineLauncher.API_BASE_PROPERTY, server.baseUrl());
  }

  @AfterClass
  public static void stopBackend() {
    System.clearProperty(CoroutineLauncher.API_BASE_PROPERTY);
    server.stop();
  }

  @Test
  public void merchantSettingsArriveAsTheAppConfigTheAppReads() throws Exception {
    Context context = ApplicationProvider.getApplicationContext();
    ApiService api = ApiService.create("https://api.menu-service.example/v2/public/");
    Response<LoyaltyResponse> response = api.fetchUrl("https://api.menu-service.example/v2/group-merchants/"
        + context.getString(R.string.merchant_identifier) + "/").execute();
    AppConfig config = response.body().getBrandedApp().getSettings();
    assertEquals("Colombian home cooking", config.getSlogan());
    assertEquals(Integer.valueOf(1), config.getAndroid().getCriticalVersion());
    assertNotNull(config.getAdditionalReqs());
  }
}
