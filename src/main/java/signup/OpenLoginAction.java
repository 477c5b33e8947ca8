/*
 * Kotlin Function0 that starts LoginActivity from the quick sign-up fragment and returns Unit. It
 * uses the same action, the same two boolean extras and the same request code 33 as the kind 1
 * branch of ActionClickListener.
 */
package signup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braronia.app.checkout.quicksignup.QuickSignUpFragment;
import com.braronia.app.user.login.LoginActivity;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class OpenLoginAction extends Lambda implements Function0 {
    public final QuickSignUpFragment this$0;

    public OpenLoginAction(QuickSignUpFragment quickSignUpFragment) {
        super(0);
        this.this$0 = quickSignUpFragment;
    }

    @Override
    public final Object invoke() {
        QuickSignUpFragment quickSignUpFragment = this.this$0;
        quickSignUpFragment.getClass();
        int defaultRequest = LoginActivity.DEFAULT_REQUEST;
        Context requireContext = quickSignUpFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_request_result", true);
        bundle.putBoolean("extra_disable_signup", true);
        Intent intent = new Intent(requireContext, LoginActivity.class);
        intent.setAction("action_login");
        intent.putExtras(bundle);
        // Because the request code is shared with ActionClickListener, results from either launch
        // path arrive at the fragment under the same code.
        quickSignUpFragment.startActivityForResult(intent, 33);
        return Unit.INSTANCE;
    }
}
