/*
 * Opens the login screen from a CartFragment, starting LoginActivity's intent for a result with
 * request code 111, so the result reaches that fragment's onActivityResult with the same code.
 */
package app.cart;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;


import android.content.Context;

import com.braronia.app.user.login.LoginActivity;

public final class LoginLauncher extends Lambda implements Function0 {
    public final CartFragment fragment;

    @Override
    public final Object invoke() {
        int i = LoginActivity.DEFAULT_REQUEST;
        // requireContext throws if the fragment is not attached, so invoke only while it is.
        Context requireContext = fragment.requireContext();
        z8.j_2.e(requireContext, "requireContext()");
        fragment.startActivityForResult(LoginActivity.Companion.createIntent(requireContext, true, 4), 111);
        return Unit.INSTANCE;
    }

    public LoginLauncher(CartFragment cartFragment) {
        super(0);
        this.fragment = cartFragment;
    }
}
