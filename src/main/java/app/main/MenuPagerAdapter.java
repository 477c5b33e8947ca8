package app.main;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.q_2;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * The item count is fixed at 19 whatever enabled holds; enabled is only stored here.
 */
public final class MenuPagerAdapter extends FragmentStateAdapter {
  public final boolean enabled;

  public MenuPagerAdapter(q_2 activity, boolean enabled) {
    super(activity);
    Intrinsics.checkNotNullParameter(activity, "activity");

    this.enabled = enabled;
  }

  @Override
  public final int getItemCount() {
    return 19;
  }
}
