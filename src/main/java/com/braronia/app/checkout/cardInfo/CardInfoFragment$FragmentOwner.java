/*
 * Wraps a fragment as a no-argument function that returns that same fragment on every call, for
 * APIs expecting an owner producer.
 */
package com.braronia.app.checkout.cardInfo;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CardInfoFragment$FragmentOwner extends Lambda implements Function0
{
    public final Fragment fragment;

    public CardInfoFragment$FragmentOwner(Fragment fragment)
    {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke()
    {
        return fragment;
    }
}
