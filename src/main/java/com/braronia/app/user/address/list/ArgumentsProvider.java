/*
 * Supplies a fragment's arguments Bundle as a no-argument Kotlin callback, which
 * AddressMenuFragment passes to NavArgsLazy so the arguments are read only when first needed.
 */
package com.braronia.app.user.address.list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda implements Function0 {
    public final Fragment fragment;
    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
    @Override
    public final Object invoke() {
        Fragment fragment = this.fragment;
        Bundle arguments = fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        // With no Bundle there is nothing to parse, so this fails at once with an
        // IllegalStateException naming the fragment.
        throw new IllegalStateException("Fragment " + fragment + " has null arguments");
    }
}
