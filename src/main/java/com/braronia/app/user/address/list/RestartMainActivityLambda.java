/*
 * Callback that starts MainActivity afresh from the addresses screen and closes the activity now
 * hosting the fragment.
 */
package com.braronia.app.user.address.list;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.braronia.app.main.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RestartMainActivityLambda extends Lambda implements Function0 {
    public final AddressesFragment fragment;

    public RestartMainActivityLambda(AddressesFragment addressesFragment) {
        super(0);
        this.fragment = addressesFragment;
    }

    @Override
    public final Object invoke() {
        Fragment addressesFragment = this.fragment;
        Context requireContext = addressesFragment.requireContext();
        // The new activity is started before finish(), while the context is still live. Both
        // requireContext and requireActivity throw IllegalStateException if the fragment is no
        // longer attached.
        addressesFragment.startActivity(MainActivity.IntentBuilder.createIntent(requireContext, null));
        addressesFragment.requireActivity().finish();
        return Unit.INSTANCE;
    }
}
