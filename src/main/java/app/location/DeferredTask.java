/*
 * Runs one of two deferred jobs for a LocationsFragment, picked by the action code fixed at
 * construction. Code 0 hides the shimmer placeholder and stops its animation. Any other code hands
 * j5.b_2.t a lambda that runs a new MoveBackJob over the fragment's shared view model.
 */
package app.location;

import androidx.fragment.app.p0;

import app.base.SharedViewModel;
import app.base.MoveBackJob;
import app.binding.LocationsBinding;
import kotlin.jvm.internal.Intrinsics;

public final class DeferredTask implements Runnable {
    public final int action;
    public final LocationsFragment host;

    public DeferredTask(LocationsFragment locationsFragment, int action) {
        this.action = action;
        this.host = locationsFragment;
    }

    @Override
    public final void run() {
        // Only 0 is matched; every other code takes the default branch, so all non-zero codes
        // behave the same.
        switch (this.action) {
            case 0: {
                int index = LocationsFragment.DEFAULT_INDEX;
                LocationsFragment host = this.host;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // This runs after a delay, so the view may be gone by then. Only a resumed
                // fragment touches the binding, and any failure goes to Logger.error instead of
                // crashing.
                if (host.isResumed()) {
                    try {
                        LocationsBinding binding = host.binding;
                        Intrinsics.checkNotNull(binding);
                        // 8 is View.GONE; the placeholder is hidden before its animation is
                        // stopped.
                        binding.shimmerLayout.setVisibility(8);
                        binding = host.binding;
                        Intrinsics.checkNotNull(binding);
                        binding.shimmer.stopShimmer();
                    } catch (Exception exception) {
                        logging.Logger.error(exception);
                    }
                }
                break;
            }
            default: {
                int index = LocationsFragment.DEFAULT_INDEX;
                LocationsFragment host = this.host;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // The view model is read once, before the lambda is built, so the job works on the
                // model the fragment held when this task ran.
                SharedViewModel viewModel = host.getViewModel();
                j5.b_2.t(p0.u(viewModel), null, 0, (scope, continuation) -> new MoveBackJob(viewModel).run((kotlin.coroutines.Continuation) continuation), 3);
            }
        }

    }
}
