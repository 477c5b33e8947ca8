/*
 * Supplies a fragment's argument bundle on demand as the lazy arguments source for NavArgsLazy. A
 * fragment whose getArguments() returns null makes invoke throw IllegalStateException, and the
 * message names that fragment.
 */
package com.braronia.app.checkout.cardInfo;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CheckoutCardInfoFragment$ArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    public final Fragment $this_navArgs;

    @Override
    public final Bundle invoke() {
        Bundle arguments = this.$this_navArgs.getArguments();
        if (arguments != null) {
            return arguments;
        }
        throw new IllegalStateException("Fragment " + this.$this_navArgs + " has null arguments");
    }

    public CheckoutCardInfoFragment$ArgumentsProvider(Fragment fragment) {
        super(0);
        this.$this_navArgs = fragment;
    }
}
