/*
 * Function0 that returns the fragment given at construction; it serves as the owner producer for
 * FirstStoreSupplier in DiscountedItemsFragment.
 */
package app.home;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FirstOwnerSupplier extends Lambda implements Function0 {

    public final Fragment fragment;

    public FirstOwnerSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
