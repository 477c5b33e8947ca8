/*
 * Supplies a fragment's arguments Bundle on demand, as a zero-argument Kotlin function that lazy
 * navigation-argument loading can call.
 */
package com.braronia.app.checkout.confirm_phone;

import kotlin.jvm.functions.Function0;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;

// Kotlin class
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
        // A fragment created without arguments fails here instead of returning null, and the
        // message names that fragment.
        throw new IllegalStateException("Fragment " + fragment + " has null arguments");
    }
}
