/*
 * Click handler on the checkout summary screen that launches work on the fragment's view model.
 * One class serves two buttons, which are told apart by the mode given at construction.
 */
package app.checkout.summary;

import android.view.View;

import androidx.fragment.app.p0;

import com.braronia.app.checkout.summary.SummaryFragment;


import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;

/**
 * Mode 0 (not now) starts noTipCoroutine; every other mode (checkout) starts ConfirmOrderJob. Both run on the
 * fragment's view model.
 */
public final class SummaryClickListener implements View.OnClickListener {
    public final int mode;
    public final com.braronia.app.checkout.summary.SummaryFragment fragment;

    public SummaryClickListener(final com.braronia.app.checkout.summary.SummaryFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        // The view model is read at click time, not when the listener is built, so the fragment
        // may set it after attaching the listener.
        int mode = this.mode;
        SummaryFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SummaryViewModel viewModel = fragment.viewModel;
                if (viewModel == null) {
                    // throwUninitializedPropertyAccessException always throws, so a click before
                    // viewModel is set fails here, and the throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                j5.b_2.t(p0.u(viewModel), null, 0, (scope, c) -> NoTipCoroutineKt.noTipCoroutine(viewModel, (Continuation) c), 3);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SummaryViewModel viewModel = fragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Same call shape as the mode 0 branch, except the work is a ConfirmOrderJob
                // instance instead of a lambda.
                j5.b_2.t(p0.u(viewModel), null, 0, new ConfirmOrderJob(viewModel, null), 3);
                return;
            }
        }
    }
}
