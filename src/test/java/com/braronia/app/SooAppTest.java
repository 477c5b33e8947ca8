/*
 * Checks that Robolectric starts the app as SooApp, that SooApp.CrashlyticsTree is among Logger's
 * trees, and that Firebase was initialized.
 */
package com.braronia.app;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import androidx.test.core.app.ApplicationProvider;
import com.google.firebase.FirebaseApp;
import logging.Logger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SooAppTest {

  @Test
  public void applicationStartsWithCrashReportingTreeAndFirebase() {
    Application app = ApplicationProvider.getApplicationContext();
    assertTrue(app instanceof SooApp);
    assertTrue(java.util.Arrays.stream(Logger.treeArray).anyMatch(tree -> tree instanceof SooApp.CrashlyticsTree));
    // The default FirebaseApp must be the first app registered for this context.
    assertSame(FirebaseApp.getInstance(), FirebaseApp.getApps(app).get(0));
  }
}
