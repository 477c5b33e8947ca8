/*
 * One click handler serves several splash buttons, and the kind fixed at construction picks the
 * action. Kind 0 opens LoginActivity, kind 1 moves the fragment to its next screen, and any other
 * kind asks the fragment's view model to reload the splash. Every branch acts on the fragment
 * passed in.
 */
package app.splash;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.braronia.app.splash.SplashFragment;
import com.braronia.app.user.login.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SplashClickListener implements View.OnClickListener {

    public final int kind;
    public final SplashFragment fragment;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        SplashFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                int defaultFlag = SplashFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                int defaultRequest = LoginActivity.DEFAULT_REQUEST;
                Context ctx = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(ctx, "requireContext()");
                // The intent comes from LoginActivity's companion with false as its flag.
                // requireContext throws if the fragment is no longer attached.
                Intent intent = LoginActivity.Companion.createIntent(ctx, false);
                fragment.startActivity(intent);
                return;
            case 1:
                int defaultFlag2 = SplashFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.navigateNext();
                return;
            default:
                int defaultFlag3 = SplashFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getViewModel3().reloadSplash();

        }
    }

    public SplashClickListener(SplashFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
