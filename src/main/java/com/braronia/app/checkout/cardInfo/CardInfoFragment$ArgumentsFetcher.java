/*
 * Supplies the fragment's argument Bundle on demand as a no-argument function, failing fast
 * instead of ever returning null.
 */
package com.braronia.app.checkout.cardInfo;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CardInfoFragment$ArgumentsFetcher extends Lambda implements Function0
{
    public final Fragment fragment;

    @Override
    public final Object invoke()
    {
        final var fragment2 = fragment;
        final Bundle box = fragment2.getArguments();
        // Missing arguments mean the navigation arguments cannot be parsed, so this stops with a
        // message naming the fragment.
        if (box == null)
        {
            throw new IllegalStateException("Fragment " + fragment2 + " has null arguments");
        }
        return box;
    }

    public CardInfoFragment$ArgumentsFetcher(Fragment fragment)
    {
        super(0);
        this.fragment = fragment;
    }
}
