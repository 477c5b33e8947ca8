/*
 * Click handler for two buttons on HomeFragment, selected by kind: kind 0 asks the fragment's view
 * model to show locations, and any other kind runs HideLocationCoroutine against the fragment's
 * StoreViewModel.
 */
package app.home;

import android.view.View;

import androidx.fragment.app.p0;

import app.coroutines.CoroutineLauncher;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonClickListener implements View.OnClickListener {

    public final HomeFragment target;

    public final int kind;

    public ButtonClickListener(HomeFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        int kind = this.kind;
        HomeFragment fragment = this.target;
        // Only 0 is matched; every other kind value takes the default branch.
        switch (kind) {
            case 0: {
                int mode = HomeFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getViewModel().showLocations();
                return;
            }
            default: {
                int mode = HomeFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                StoreViewModel viewModel = fragment.getHomeViewModel();
                // The coroutine gets the view model captured just above, and its lambda is handed
                // to j5.b_2.t together with p0.u(viewModel).
                j5.b_2.t(p0.u(viewModel), null, 0, (scope, continuation) -> new HideLocationCoroutine(viewModel).invoke((kotlin.coroutines.Continuation) continuation), 3);
                return;
            }
        }
    }
}
