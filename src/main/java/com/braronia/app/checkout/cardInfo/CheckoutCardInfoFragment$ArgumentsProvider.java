package com.braronia.app.checkout.cardInfo;

import android.os.Bundle;

import androidx.appcompat.widget.h1_2;
import androidx.fragment.app.Fragment;

import app.functions.a_2;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies the arguments bundle when it is asked for. A null bundle throws IllegalStateException
 * naming the fragment instead of returning null.
 */
public final class CheckoutCardInfoFragment$ArgumentsProvider extends Lambda implements a_2 {
    public final Fragment $this_navArgs;

    @Override
    public final Object invoke() {
        Bundle arguments = this.$this_navArgs.getArguments();
        if (arguments != null) {
            return arguments;
        }
        throw new IllegalStateException(h1_2.f("Fragment ", this.$this_navArgs, " has null arguments"));
    }

    public CheckoutCardInfoFragment$ArgumentsProvider(Fragment fragment) {
        super(0);
        this.$this_navArgs = fragment;
    }
}
