/*
 * Exercises SooDatabase through its provider on a real SQLite file under Robolectric. One test
 * stores a location, its menu and an active user through the two DAOs and reads them back. The
 * other rolls the file back to an older layout and checks that reopening migrates it.
 * closeDatabase runs before and after each test and clears SooDatabase.instance, so each test
 * starts with nothing open. Every DAO call and every open goes through offMain.
 */
package com.braronia.app.core.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.test.core.app.ApplicationProvider;
import app.data.dao.LocationDao;
import app.data.dao.UserDao;
import app.model.LocationConfig;
import com.braronia.app.core.models.ApiLocation;
import com.braronia.app.core.models.Location;
import com.braronia.app.core.models.User;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SooDatabaseTest {

  private final Context context = ApplicationProvider.getApplicationContext();

  @Before
  @After
  public void closeDatabase() {
    // Closing and nulling the shared instance makes the next provider call open the file again,
    // and that reopening is what runs the migrations in the second test.
    if (SooDatabase.instance != null) {
      SooDatabase.instance.close();
      SooDatabase.instance = null;
    }
  }

  /** Room refuses the main thread, so each step runs on a worker, as the app's IO dispatcher does. */
  private static <T> T offMain(Callable<T> work) throws Exception {
    // get() blocks for the result, so an exception or failed assertion inside the work comes back
    // wrapped in an ExecutionException and still fails the test.
    return Executors.newSingleThreadExecutor().submit(work).get();
  }

  @Test
  public void startFlowStoresLocationsMenusAndTheActiveUser() throws Exception {
    SooDatabase database = SooDatabase.provider.getDatabase(context);
    // The provider hands back the same instance on repeated calls.
    assertSame(database, SooDatabase.provider.getDatabase(context));
    LocationDao locations = database.getSettingsDao();
    UserDao users = database.getModifierDao();
    // One location with one menu, and that menu with one category and one order type, parsed by
    // Gson.
    ApiLocation api = new Gson().fromJson("{\"uuid\":\"loc-1\",\"name\":\"Centro\",\"isEnabled\":true,"
        + "\"menus\":[{\"uuid\":\"menu-1\",\"title\":\"Lunch\",\"categories\":[{\"uuid\":\"cat-1\",\"name\":\"Tacos\"}],"
        + "\"orderTypes\":[{\"uuid\":\"pickup\"}]}]}", ApiLocation.class);

    LocationConfig stored = offMain(() -> {
      ArrayList<Location> list = new ArrayList<>();
      list.add(Location.Companion.fromApiLocation(api));
      locations.insertLocations(list);
      ArrayList<LocationConfig> menus = api.getMenus();
      // The menu is tied to loc-1 and marked active, so findOption("loc-1", true) can find it.
      menus.get(0).setLocationId("loc-1");
      menus.get(0).active = true;
      locations.insertOptions(menus);
      // Inserting the location does not make it current; only setCurrent does.
      assertNull(locations.getCurrentLocation());
      locations.setCurrent("loc-1", true);
      assertEquals("Centro", locations.getCurrentLocation().getName());
      return locations.findOption("loc-1", true);
    });
    assertEquals("Lunch", stored.getTitle());
    // The menu's categories and order types come back nested in the stored menu.
    assertEquals("Tacos", stored.getCategories().get(0).getName());
    assertEquals("pickup", stored.getOrderTypes().get(0).getUuid());

    User user = new User();
    user.setUuid("user-1");
    user.setEmail("ana@example.com");
    user.setActive(true);
    user.setApiToken("token-1");
    User active = offMain(() -> {
      // No active user exists before the insert; setActive(true) is what lets findUser(true)
      // return it.
      assertNull(users.findUser(true));
      users.insertUser(user);
      return users.findUser(true);
    });
    assertEquals("user-1", active.getUuid());
    assertEquals("token-1", active.getApiToken());
  }

  @Test
  public void versionTwelveDatabaseIsMigratedToTheCurrentSchema() throws Exception {
    // Lay out the tables as version 12 had them, then let the app's accessor open the file.
    offMain(() -> {
      // Opening through the provider first creates the current schema, which the steps below then
      // take apart.
      SupportSQLiteDatabase db = SooDatabase.provider.getDatabase(context).getOpenHelper().getWritableDatabase();
      for (String table : new String[] {"menus", "remote_order_keys", "remote_notifications_keys", "notifications",
          "remote_broadcasts_keys", "broadcasts", "articles", "remote_article_keys"}) {
        db.execSQL("DROP TABLE " + table);
      }
      db.execSQL("ALTER TABLE orders_v2 DROP COLUMN location_uuid");
      db.execSQL("ALTER TABLE locations DROP COLUMN onDemandDeliveriesLabel");
      for (String table : new String[] {"checkout_settings", "categories", "store_settings"}) {
        db.execSQL("CREATE TABLE " + table + " (id TEXT)");
      }
      db.execSQL("INSERT INTO locations (current, uuid, name) VALUES (1, 'loc-1', 'Centro')");
      // Stamping version 12 means the next open runs every migration from 12 up to the current
      // version.
      db.setVersion(12);
      return null;
    });
    // Drops the cached instance so the next getDatabase reopens the file and migrates it.
    closeDatabase();

    SupportSQLiteDatabase db = offMain(() -> SooDatabase.provider.getDatabase(context).getOpenHelper().getWritableDatabase());
    // A version of 21 shows every migration step has run.
    assertEquals(21, db.getVersion());
    Cursor cursor = db.query("SELECT name, onDemandDeliveriesLabel FROM locations");
    assertTrue(cursor.moveToFirst());
    assertEquals("Centro", cursor.getString(0));
    // The location row and its name survive, and the re-added onDemandDeliveriesLabel column is
    // null for it.
    assertTrue(cursor.isNull(1));
    cursor.close();
    cursor = db.query("SELECT name FROM sqlite_master WHERE name IN ('categories', 'store_settings', 'checkout_settings')");
    // The three tables created as version-12 leftovers are all dropped by the migration.
    assertEquals(0, cursor.getCount());
    cursor.close();
  }
}
