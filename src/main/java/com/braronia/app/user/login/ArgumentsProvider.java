/*
 * Supplies a fragment's argument Bundle as a no-argument Kotlin function, checked when called
 * rather than when built. LoginFragment hands it to NavArgsLazy, and a fragment with null
 * arguments makes invoke throw IllegalStateException naming that fragment.
 */
package com.braronia.app.user.login;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public final Object invoke() {
        Fragment fragment = this.fragment;
        Bundle arguments = fragment.getArguments();
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + fragment + " has null arguments");
        }
        return arguments;
    }

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
