/*
 * Looks up a ViewModelStore lazily: each call runs the wrapped producer, casts its result to
 * ViewModelStoreOwner and returns that owner's store.
 */
package com.braronia.app.checkout.cardInfo;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CardInfoFragment$ViewModelStoreOwner extends Lambda implements Function0
{
    public final Function0 producer;

    public CardInfoFragment$ViewModelStoreOwner(CardInfoFragment$FragmentOwner owner)
    {
        super(0);
        producer = owner;
    }

    @Override
    public final Object invoke()
    {
        // The producer here always yields a Fragment, which implements ViewModelStoreOwner, so the
        // cast holds.
        final ViewModelStore viewModelStore = ((ViewModelStoreOwner) producer.invoke()).getViewModelStore();
        return viewModelStore;
    }
}
