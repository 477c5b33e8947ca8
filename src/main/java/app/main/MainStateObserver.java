/*
 * Applies MainActivity state from LiveData to the bottom navigation and dialogs, with the kind
 * fixed at construction choosing the cast and handler. Kind 0 confirms a password change, kind 1
 * syncs the cart badge, and kind 2 rebuilds the bottom menu from three flags, then reselects the
 * item for the pager's current page. Any other kind reloads pages for a new location the same way
 * MainEventObserver's kind 0 does. The rebuild adds and removes menu items by id and carries the
 * selection over when it swaps one profile id for the other.
 */
package app.main;

import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.braronia.app.core.models.Location;
import com.braronia.app.core.models.User;
import com.braronia.app.main.MainActivity;
import com.braronia.elpaisa.R;

import java.util.AbstractList;

import app.base.BaseActivity;
import app.binding.MainScreenBinding;
import app.format.StringUtils;
import kotlin.collections.ArraysKt;
import logging.Logger;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Triple;

public final class MainStateObserver implements Observer {

    public final MainActivity activity;

    public final int kind;

    public MainStateObserver(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object t) {
        MainScreenBinding binding;
        boolean kindOfFlag;
        int initialPosition;
        int selectedFlag;

        switch (kind) {
            case 0:
                User user = (User) t;
                initialPosition = MainActivity.initialPosition;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The User value itself is not read; the dialog offers only an OK button whose
                // action is NoOpAction.INSTANCE.
                BaseActivity.showDialogIfNotVisible(activity, activity.getString(R.string.success_password_change), null, null, null,
                        activity.getString(R.string.ok), null, NoOpAction.INSTANCE);
                break;

            case 1:
                Integer cartCount = (Integer) t;
                initialPosition = MainActivity.initialPosition;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A null count is treated as 0 and passed to isPositive; when that accepts it the
                // cart item's badge shows the count, otherwise the badge is removed.
                int count = cartCount != null ? cartCount : 0;
                if (StringUtils.isPositive(count)) {
                    // A never-assigned binding throws UninitializedPropertyAccessException; every
                    // binding read in this class repeats this check.
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((BottomNavigationView) binding.iconView).getOrCreateBadge(R.id.nav_cart).setNumber(count);
                } else {
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((BottomNavigationView) binding.iconView).removeBadge(R.id.nav_cart);
                }
                break;

            case 2:
                Triple flags = (Triple) t;
                initialPosition = MainActivity.initialPosition;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Unboxing assumes all three Triple members are non-null Booleans, in this order.
                boolean isLoggedIn = (Boolean) flags.getFirst();
                boolean rewardsEnabled = (Boolean) flags.getSecond();
                boolean isOrderApp = (Boolean) flags.getThird();

                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // The menu is edited in place, so each add and remove below changes the bar
                // directly.
                Menu menu = ((BottomNavigationView) binding.iconView).getMenu();
                Intrinsics.checkNotNullExpressionValue(menu, "binding.bottomNavView.menu");

                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Only the selected id is read at runtime; the other lines log literal text.
                Logger.debug("bottomNavView.selectedItemId "
                        + ((BottomNavigationView) binding.iconView).getSelectedItemId() + " ");
                Logger.debug("nav_home_id 2131362685 ");
                Logger.debug("nav_articles_id 2131362679 ");
                Logger.debug("nav_orders_id 2131362689 ");
                Logger.debug("nav_cart_id 2131362680 ");
                Logger.debug("nav_accounts_id 2131362677 ");
                Logger.debug("login_activity_id 111111 ");
                Logger.debug("nav_profile_id 22222 ");
                Logger.debug("nav_rewards_id 44444 ");

                // 111111, 22222, 33333 and 44444 are ids of items added to the menu at runtime
                if (isLoggedIn) {

                    MenuItem article;

                    // Menu.add takes group, id, order and title, and items sort by order, so among
                    // those added here 100 comes first, then 101, 102 and 104; an order app drops
                    // nav_orders, gives nav_articles 100 and moves nav_home to 101 with the order
                    // title and icon.
                    if (isOrderApp) {

                        article = menu.findItem(R.id.nav_orders);
                        if (article != null) {
                            menu.removeItem(R.id.nav_orders);
                        }

                        article = menu.findItem(R.id.nav_articles);
                        if (article == null) {
                            menu.add(0, R.id.nav_articles, 100, activity.getString(R.string.title_home));
                        }

                        article = menu.findItem(R.id.nav_home);
                        Integer orderInt = article != null ? article.getOrder() : null;
                        // Only a nav_home still at order 100 is replaced, so running this again
                        // after the move changes nothing.
                        if (orderInt != null && orderInt == 100) {

                            menu.removeItem(R.id.nav_home);
                            article = menu.add(0, R.id.nav_home, 101, activity.getString(R.string.title_order));
                            article.setIcon(R.drawable.ic_order);
                        }

                    } else {

                        article = menu.findItem(R.id.nav_orders);
                        if (article == null) {
                            article = menu.add(0, R.id.nav_orders, 101, activity.getString(R.string.menu_orders));
                            article.setIcon(R.drawable.ic_history);
                        }

                        article = menu.findItem(R.id.nav_articles);
                        if (article != null) {
                            menu.removeItem(R.id.nav_articles);
                        }

                        // nav_home is removed and re-added in every case, so it ends at order 100
                        // with the home title and icon whatever state it was in.
                        menu.removeItem(R.id.nav_home);
                        article = menu.add(0, R.id.nav_home, 100, activity.getString(R.string.title_home));
                        article.setIcon(R.drawable.ic_home);
                    }

                    // kindOfFlag records whether 111111 was the selected item; it is read before
                    // the removal, since after it that id is gone from the menu.
                    kindOfFlag = false;

                    article = menu.findItem(111111);
                    if (article != null) {

                        binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        // selectedFlag becomes kindOfFlag; e.g. a selected id of 111111 gives 1
                        // and sets it true.
                        if (((BottomNavigationView) binding.iconView).getSelectedItemId() == 111111) {
                            selectedFlag = 1;
                        } else {
                            selectedFlag = 0;
                        }

                        if (selectedFlag != 0) {
                            kindOfFlag = true;
                        }

                        menu.removeItem(111111);
                    }

                    // 22222 takes order 104 and inherits the selection only when newly added, so
                    // if 111111 was selected before this update, 22222 becomes selected.
                    article = menu.findItem(22222);
                    if (article == null) {
                        article = menu.add(0, 22222, 104, activity.getString(R.string.menu_profile));
                        article.setIcon(R.drawable.ic_profile);
                        if (kindOfFlag) {
                            activity.selectBottomNavItem(22222);
                        }
                    }

                    // Rewards use 33333 in the logged-out branch and 44444 in this one, both at
                    // 102; 33333 is dropped here and 44444 is added only when rewardsEnabled.
                    article = menu.findItem(33333);
                    if (article != null) {
                        menu.removeItem(33333);
                    }

                    if (rewardsEnabled) {

                        article = menu.findItem(44444);
                        if (article == null) {
                            article = menu.add(0, 44444, 102, activity.getString(R.string.menu_rewards));
                            article.setIcon(R.drawable.ic_menu_rewards);
                        }
                    }
                } else {

                    MenuItem home;
                    // Logged out, an order app only moves nav_home from 100 to 101 and adds no
                    // nav_articles; otherwise nav_articles is dropped and nav_home rebuilt at 100.
                    if (isOrderApp) {

                        home = menu.findItem(R.id.nav_home);
                        Integer orderInt = home != null ? home.getOrder() : null;
                        if (orderInt != null && orderInt == 100) {

                            menu.removeItem(R.id.nav_home);
                            home = menu.add(0, R.id.nav_home, 101, activity.getString(R.string.title_order));
                            home.setIcon(R.drawable.ic_order);
                        }

                    } else {

                        home = menu.findItem(R.id.nav_articles);
                        if (home != null) {
                            menu.removeItem(R.id.nav_articles);
                        }

                        menu.removeItem(R.id.nav_home);
                        home = menu.add(0, R.id.nav_home, 100, activity.getString(R.string.title_home));
                        home.setIcon(R.drawable.ic_home);
                    }

                    // nav_orders is dropped in both app types when not logged in.
                    home = menu.findItem(R.id.nav_orders);
                    if (home != null) {
                        menu.removeItem(R.id.nav_orders);
                    }

                    home = menu.findItem(22222);
                    kindOfFlag = false;
                    // Mirrors the logged-in swap: selection on 22222 is captured before removal
                    // and handed to a newly added 111111.
                    if (home != null) {

                        binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        if (((BottomNavigationView) binding.iconView).getSelectedItemId() == 22222) {
                            selectedFlag = 1;
                        } else {
                            selectedFlag = 0;
                        }

                        if (selectedFlag != 0) {
                            kindOfFlag = true;
                        }

                        menu.removeItem(22222);
                    }

                    home = menu.findItem(111111);
                    if (home == null) {
                        home = menu.add(0, 111111, 104, activity.getString(R.string.menu_profile));
                        home.setIcon(R.drawable.ic_profile);
                        if (kindOfFlag) {
                            activity.selectBottomNavItem(111111);
                        }
                    }

                    // Here 44444 is removed if present and 33333 is added at 102 only when
                    // rewardsEnabled.
                    home = menu.findItem(44444);
                    if (home != null) {
                        menu.removeItem(44444);
                    }

                    if (rewardsEnabled) {

                        home = menu.findItem(33333);
                        if (home == null) {
                            home = menu.add(0, 33333, 102, activity.getString(R.string.menu_rewards));
                            home.setIcon(R.drawable.ic_menu_rewards);
                        }
                    }
                }

                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Logger.debug("Pager currentItem "
                        + ((ViewPager2) binding.pager).getCurrentItem());

                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // The item follows the pager page: 0 selects nav_home, or nav_articles in an order
                // app; 1 nav_home; 2 nav_orders; 15 nav_cart; any other page leaves the selection
                // unchanged.
                switch (((ViewPager2) binding.pager).getCurrentItem()) {

                    case 0:
                        Integer item;
                        if (!isOrderApp) {
                            item = R.id.nav_home;
                        } else {
                            item = R.id.nav_articles;
                        }
                        activity.selectBottomNavItem(item);
                        break;
                    case 1:
                        item = R.id.nav_home;
                        activity.selectBottomNavItem(item);
                        break;
                    case 2:
                        item = R.id.nav_orders;
                        activity.selectBottomNavItem(item);
                        break;
                    case 15:
                        item = R.id.nav_cart;
                        activity.selectBottomNavItem(item);
                }
                break;
            default:
                Location location = (Location) t;
                initialPosition = MainActivity.initialPosition;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A null location is ignored; otherwise the cart is reinitialised, the stack top
                // decides selectArticlesOrHome, then 8, 7 and 5 each lose their first occurrence.
                if (location != null) {
                    activity.getMainViewModel().initCart();
                    if (activity.positionStack.size() > 0 && ArraysKt.contains(new Integer[]{8, 7, 5}, activity.positionStack.lastElement())) {
                        activity.selectArticlesOrHome();
                    }
                    RecyclerView.Adapter pagerAdapter = activity.pagerAdapter;
                    if (pagerAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                        throw null;
                    }
                    pagerAdapter.notifyDataSetChanged();
                    if (activity.positionStack.contains(Integer.valueOf(8))) {
                        AbstractList positionStack = activity.positionStack;
                        positionStack.remove(positionStack.indexOf(Integer.valueOf(8)));
                    }
                    if (activity.positionStack.contains(Integer.valueOf(7))) {
                        AbstractList positionStack2 = activity.positionStack;
                        positionStack2.remove(positionStack2.indexOf(Integer.valueOf(7)));
                    }
                    if (activity.positionStack.contains(Integer.valueOf(5))) {
                        AbstractList positionStack3 = activity.positionStack;
                        positionStack3.remove(positionStack3.indexOf(Integer.valueOf(5)));
                    }
                }
        }

    }
}
