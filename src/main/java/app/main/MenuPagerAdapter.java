/*
 * Supplies the pages of a ViewPager2 hosted by a FragmentActivity, building a fragment for each
 * position when the pager asks for one. Position 0 is ArticlesFragment or HomeFragment, depending
 * on the flag passed in. Positions 1 to 17 each map to one fixed screen, and position 18 falls
 * through to WebViewFragment.
 */
package app.main;


import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.aboutus.AboutUsFragment;
import app.cards.CardsFragment;
import app.cart.CartFragment;
import app.faq.FaqsFragment;
import app.home.ArticlesFragment;
import app.home.CategoryFragment;
import app.home.HomeFragment;
import app.home.RewardsFragment;
import app.home.SearchFragment;
import app.home.WebViewFragment;
import app.location.LocationsFragment;
import app.modifiers.ProductDetailFragment;
import app.notifications.NotificationsFragment;
import app.orders.OrderDetailFragment;
import app.orders.OrdersFragment;
import app.ui.otp.OtpFragment;
import app.user.profile.BiometricFragment;
import app.user.profile.ManageProfileFragment;
import app.user.profile.ProfileFragment;

/**
 * The item count is fixed at 19 whatever enabled holds; enabled (articles as home) picks page 0.
 */
public final class MenuPagerAdapter extends FragmentStateAdapter {
  public final boolean enabled;

  public MenuPagerAdapter(FragmentActivity activity, boolean enabled) {
    super(activity);
    z8.j_2.f(activity, "activity");

    this.enabled = enabled;
  }

  @Override
  public final int getItemCount() {
    // Must match the switch below: positions 0 to 17 have their own cases and 18 is the one left
    // for default. Raising the count without adding cases would make every new page a
    // WebViewFragment.
    return 19;
  }

  /**
   * The page positions MainActivity.showPage switches to.
   */
  @Override
  public final Fragment createFragment(int position) {
    // FragmentStateAdapter calls this when a page first needs a fragment, so each call must return
    // a new instance and never a shared one.
    switch (position) {
      // When enabled is false, pages 0 and 1 are both HomeFragment, but as two separate instances.
      case 0: return enabled ? new ArticlesFragment() : new HomeFragment();
      case 1: return new HomeFragment();
      case 2: return new OrdersFragment();
      case 3: return new ProfileFragment();
      case 4: return new AboutUsFragment();
      case 5: return new SearchFragment();
      case 6: return new FaqsFragment();
      case 7: return new CategoryFragment();
      case 8: return new ProductDetailFragment();
      case 9: return new OrderDetailFragment();
      case 10: return new OtpFragment();
      case 11: return new CardsFragment();
      case 12: return new RewardsFragment();
      case 13: return new LocationsFragment();
      case 14: return new ManageProfileFragment();
      case 15: return new CartFragment();
      case 16: return new BiometricFragment();
      case 17: return new NotificationsFragment();
      default: return new WebViewFragment();
    }
  }
}
