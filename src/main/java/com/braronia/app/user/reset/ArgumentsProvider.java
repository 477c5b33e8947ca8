/*
 * Supplies a fragment's arguments Bundle on demand as a no-argument Kotlin function, so a lazy
 * navigation-arguments holder can read it when first needed.
 */
package com.braronia.app.user.reset;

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
        // Fails at once, naming the fragment in the message, when no arguments Bundle was ever
        // set.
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
