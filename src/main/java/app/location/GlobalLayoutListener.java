/*
 * One-shot layout callback for a LocationsFragment: on the list container's first global layout it
 * unregisters itself and has the fragment post an l_2 built with code 14, to run 10 ms later.
 */
package app.location;

import android.view.ViewTreeObserver;

import androidx.emoji2.text.l_2;

import app.binding.LocationsBinding;
import kotlin.jvm.internal.Intrinsics;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LocationsFragment host;

    public GlobalLayoutListener(LocationsFragment locationsFragment) {
        this.host = locationsFragment;
    }

    @Override
    public final void onGlobalLayout() {
        LocationsFragment host = this.host;
        LocationsBinding binding = host.binding;
        Intrinsics.checkNotNull(binding);
        // Removing itself first keeps later layout passes from scheduling the task again.
        binding.listContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        host.postDelayed(new l_2(host, 14), 10L);
    }
}
