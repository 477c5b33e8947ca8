/*
 * Checks that saved cart items are returned only for the same location and menu, and only while
 * their save time is recent. The test saves one item and reads it back under the matching and a
 * different menu. It then moves the stored save time three hours back through the preferences
 * editor.
 */
package app.format;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import app.model.ItemDetail;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

  @Test
  public void cartIsKeptPerLocationAndMenuForTwoHours() {
    Context context = ApplicationProvider.getApplicationContext();
    ArrayList<ItemDetail> items = new ArrayList<>();
    items.add(new ItemDetail());
    AppPreferences.saveCartItems(context, "loc-1", "menu-1", items);

    assertEquals(1, AppPreferences.getCartItems(context, "loc-1", "menu-1").size());
    assertTrue(AppPreferences.getCartItems(context, "loc-1", "menu-2").isEmpty());

    long threeHoursAgo = System.currentTimeMillis() - 3 * 60 * 60 * 1000L;
    // The time key is cart_items_time_ followed by the location and menu joined with an
    // underscore. commit writes synchronously, so the next read sees the old time.
    AppPreferences.getEditor(context).putLong("cart_items_time_loc-1_menu-1", threeHoursAgo).commit();
    assertTrue(AppPreferences.getCartItems(context, "loc-1", "menu-1").isEmpty());
  }
}
