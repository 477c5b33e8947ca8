/*
 * Runs one of three UI updates picked by kind, casting target to the type that kind expects: kinds
 * 0 and 1 need a MainActivity and any other kind a LocationsFragment, and a mismatch throws
 * ClassCastException. Kind 0 moves the pager to position, or refreshes the page when it is already
 * shown. Kind 1 fits the bottom navigation and toolbar to page position. Other kinds smoothly
 * scroll the locations screen to the child at index position.
 */
package app.main;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.braronia.app.main.MainActivity;
import com.braronia.elpaisa.R;

import app.base.RefreshFragmentJob;
import app.base.SharedViewModel;
import app.binding.LocationsBinding;
import app.binding.MainScreenBinding;
import app.location.LocationsFragment;
import kotlin.collections.ArraysKt;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.content.res.AppCompatResources;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class MainDeferredAction implements Runnable {

    public final Object target;

    /**
     * Page index for kinds 0 and 1; child index inside contentLayout for the scroll kind.
     */
    public final int position;

    public final int kind;

    public MainDeferredAction(int position, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void run() {

        // The boxed constants fill the Integer arrays below; zeroOffset is the child offset used
        // when no child exists at position.
        Integer zero = 0;
        Number zeroOffset = zero;
        Integer three = 3;
        int kind = this.kind;
        int position = this.position;
        Object target = this.target;

        switch (kind) {

            case 0:
                MainActivity activity = (MainActivity) target;
                int initialPosition = MainActivity.initialPosition;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                MainScreenBinding binding = activity.binding;
                // A null binding means it was never assigned, and this throws
                // UninitializedPropertyAccessException instead of going on; the same check comes
                // before every later read.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // Choosing the page already shown refreshes it, e.g. position 2 while the pager is
                // on 2 launches RefreshFragmentJob with true; otherwise the pager jumps without
                // animation.
                if (((ViewPager2) binding.pager).getCurrentItem() == position) {
                    SharedViewModel viewModel = activity.getViewModel();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new RefreshFragmentJob(viewModel, true).run(continuation));
                } else {
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    ((ViewPager2) binding.pager).setCurrentItem(position, false);
                }
                break;

            case 1:
                activity = (MainActivity) target;
                initialPosition = MainActivity.initialPosition;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View bottomNavView = (BottomNavigationView) binding.iconView;
                Intrinsics.checkNotNullExpressionValue(bottomNavView, "binding.bottomNavView");

                // Shown on the listed pages and on the orders page when it was not opened as a sub page
                boolean hideBottomNav = !ArraysKt.contains(new Integer[]{1, zero, three, 14, 16, 12, 7, 8}, position)
                        && (position != 2 || activity.ordersSelected);
                // Worked cases: position 15 is unlisted and not 2, so the bar is hidden; position
                // 2 is visible only while ordersSelected is false; listed positions such as 12 are
                // visible.
                bottomNavView.setVisibility(hideBottomNav ? View.GONE : View.VISIBLE);
                // updateToolbar runs before the icon and title changes below, so those are applied
                // after it.
                activity.updateToolbar(position, null);
                ActionBar actionBar = activity.getSupportActionBar();
                if (actionBar != null) {
                    actionBar.show();
                }

                // Navigation icon: none for 0, 1, 3 and 12; for 2 the home-back icon only when
                // ordersSelected; a light back arrow on 15, a close icon on 18, and the home-back
                // icon on any other page.
                if (ArraysKt.contains(new Integer[]{1, zero, three, 12}, position)) {
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((Toolbar) binding.toolbar).setNavigationIcon(null);
                } else if (position == 2) {
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((Toolbar) binding.toolbar).setNavigationIcon(
                            activity.ordersSelected ? AppCompatResources.getDrawable(activity, R.drawable.ic_back_home) : null);
                } else if (position == 15) {
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((Toolbar) binding.toolbar).setNavigationIcon(AppCompatResources.getDrawable(activity, R.drawable.ic_back_light));
                } else if (position == 18) {
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((Toolbar) binding.toolbar).setNavigationIcon(AppCompatResources.getDrawable(activity, R.drawable.ic_close));
                } else {
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((Toolbar) binding.toolbar).setNavigationIcon(AppCompatResources.getDrawable(activity, R.drawable.ic_back_home));
                }

                // Pages 0, 1, 3, and 2 while ordersSelected is false get an empty title; e.g. page
                // 12 loses its icon but keeps its title.
                if (ArraysKt.contains(new Integer[]{1, zero, three}, position)
                        || 2 == position && !activity.ordersSelected) {
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((Toolbar) binding.toolbar).setTitle("");
                }
                break;
            default:
                LocationsFragment fragment = (LocationsFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The scroll is skipped unless the fragment is resumed; after that each binding
                // read goes through checkNotNull, which throws if it is null.
                if (fragment.isResumed()) {
                    LocationsBinding locationsBinding = fragment.binding;
                    Intrinsics.checkNotNull(locationsBinding);
                    float containerY = locationsBinding.contentLayout.getY();
                    locationsBinding = fragment.binding;
                    Intrinsics.checkNotNull(locationsBinding);
                    View child = locationsBinding.contentLayout.getChildAt(position);
                    Number childY;
                    if (child != null) {
                        childY = Float.valueOf(child.getY());
                    } else
                        childY = zeroOffset;

                    // The target adds the child's y inside contentLayout to contentLayout's own y,
                    // e.g. 300 + 40 = 340; a missing child counts as 0, giving the top of
                    // contentLayout.
                    float targetY = childY.floatValue() + containerY;
                    locationsBinding = fragment.binding;
                    Intrinsics.checkNotNull(locationsBinding);
                    NestedScrollView scrollView = locationsBinding.scrollView;
                    // smoothScrollBy takes deltas, so the current scroll is subtracted: with
                    // scrollY 100 it moves 240 px; the x delta returns horizontal scroll to 0 and
                    // the int cast drops any fraction.
                    scrollView.smoothScrollBy(0 - scrollView.getScrollX(), (int) targetY - scrollView.getScrollY());
                }
        }
    }
}
