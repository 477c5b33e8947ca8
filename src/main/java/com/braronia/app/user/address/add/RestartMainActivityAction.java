/*
 * A no-argument callback that replaces the current screen with a fresh MainActivity: it builds an
 * intent from the fragment's context with a null second argument, starts it, then finishes the
 * host activity.
 */
package com.braronia.app.user.address.add;

import android.content.Context;

import com.braronia.app.main.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RestartMainActivityAction extends Lambda implements Function0 {
    public final NewAddressFragment fragment;

    public RestartMainActivityAction(NewAddressFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int i = MainActivity.initialPosition;
        NewAddressFragment fragment = this.fragment;
        // requireContext and requireActivity throw IllegalStateException when the fragment is not
        // attached, so this must run while it is.
        Context requireContext = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        fragment.startActivity(MainActivity.IntentBuilder.build(requireContext, null));
        // Finishing comes after startActivity, so the launch is requested before this activity
        // goes away.
        fragment.requireActivity().finish();
        return Unit.INSTANCE;
    }
}
