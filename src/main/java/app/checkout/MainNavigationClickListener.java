/*
 * Click listener for SuccessOrderFragment buttons that leaves the success screen by starting
 * MainActivity. Every type runs the same steps: it takes the fragment's context and starts the
 * intent built by MainActivity.IntentBuilder.build with a null second argument.
 */
package app.checkout;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.braronia.app.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainNavigationClickListener implements View.OnClickListener {
    public final int type;

    public final SuccessOrderFragment fragment;

    public MainNavigationClickListener(SuccessOrderFragment successOrderFragment, int type) {
        this.type = type;
        this.fragment = successOrderFragment;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Fragment successOrderFragment = this.fragment;
        switch (type) {
            case 0: {
                Intrinsics.checkNotNullParameter(successOrderFragment, "this$0");
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached, so a click after detaching fails instead of starting the activity.
                Context context = successOrderFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                successOrderFragment.startActivity(MainActivity.IntentBuilder.build(context, null));
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(successOrderFragment, "this$0");
                Context context = successOrderFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                successOrderFragment.startActivity(MainActivity.IntentBuilder.build(context, null));
                return;
            }
        }
    }
}
