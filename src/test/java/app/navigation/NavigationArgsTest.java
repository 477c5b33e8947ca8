/*
 * Checks, under Robolectric, that direction and argument classes agree with the checkout
 * navigation graph and with each other. The first test inflates the checkout graph into a
 * NavController and pins the action id of two direction objects. It then follows each action from
 * its source node to the destination the graph names. The second test writes argument bundles with
 * one builder and reads them with a different argument class. It also reads an empty bundle.
 */
package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.DialogFragmentNavigator;
import androidx.navigation.fragment.FragmentNavigator;
import app.address.ui.AddressesFragmentArgs;
import app.checkout.stepone.ActionStepOneToMainActivity;
import app.paymethod.PayMethodToCardsAction;
import addresses.AddressesArgs;
import com.braronia.app.core.models.Address;
import com.braronia.elpaisa.R;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import testing.FirebaseSessionsService;
import org.robolectric.RobolectricTestRunner;
import user.address.validate.ValidateAddressArgs;
import validation.ValidateAddressFragmentArgs;

@RunWith(RobolectricTestRunner.class)
public class NavigationArgsTest {
    @Rule public final FirebaseSessionsService sessions = new FirebaseSessionsService();


  /**
   * Finds the node whose id is from, takes the action it defines for the directions' action id,
   * and compares that action's destination with to. An unknown node or action makes findNode or
   * getAction return null, so the test fails with a NullPointerException instead of an assertion
   * message.
   */
  private static void assertLeadsTo(NavGraph graph, int from, NavDirections directions, int to) {
    assertEquals(to, graph.findNode(from).getAction(directions.getActionId()).getDestinationId());
  }

  @Test
  public void actionIdsWrittenAsLiteralsLeadWhereTheCheckoutGraphSays() {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    NavController controller = new NavController(activity);
    // NavController registers graph and activity navigators itself. Fragment and dialog
    // destinations need these two registered before inflate, or inflating fails on their tags. The
    // 1 is the container id given to the FragmentNavigator.
    controller.getNavigatorProvider().addNavigator(new FragmentNavigator(activity, activity.getSupportFragmentManager(), 1));
    controller.getNavigatorProvider().addNavigator(new DialogFragmentNavigator(activity, activity.getSupportFragmentManager()));
    NavGraph graph = controller.getNavInflater().inflate(R.navigation.checkout_navigation);

    ActionStepOneToMainActivity toMain = new ActionStepOneToMainActivity("action_show_home");
    // Pins the id this directions class reports to a fixed value. The assertLeadsTo call then
    // proves the graph routes that same id from the step-one node.
    assertEquals(2131361909, toMain.getActionId());
    assertLeadsTo(graph, R.id.stepOneFragment, toMain, R.id.mainActivity);
    PayMethodToCardsAction toCards = new PayMethodToCardsAction();
    assertEquals(2131361903, toCards.getActionId());
    assertLeadsTo(graph, R.id.payMethodFragment, toCards, R.id.cardsFragment);
  }

  @Test
  public void addressScreensReadBackTheArgumentsTheirCallersWrite() {
    Address address = new Address();
    Bundle validate = new ValidateAddressArgs.Builder().setAddress(address).setArgCheckout(true).build().toBundle();
    // The bundle is read by a different class than the one that wrote it, so both must use the
    // same keys. A key mismatch would come back as defaults, as the empty-bundle case below shows.
    ValidateAddressFragmentArgs read = ValidateAddressFragmentArgs.fromBundle(validate);
    assertEquals(address, read.getAddress());
    assertTrue(read.isFromCheckout());
    // absent keys take the graph's defaults
    ValidateAddressFragmentArgs empty = ValidateAddressFragmentArgs.fromBundle(new Bundle());
    assertNull(empty.getAddress());
    assertFalse(empty.isFromCheckout());

    // Only pickAddress is written, as false. Both flags that AddressesArgs reads come back false,
    // whether from that key or from defaults for keys not in the bundle.
    Bundle list = new AddressesFragmentArgs.Builder().setPickAddress(false).build().toBundle();
    AddressesArgs addresses = AddressesArgs.fromBundle(list);
    assertFalse(addresses.isCheckout());
    assertFalse(addresses.isOnDemandDelivery());
  }
}
