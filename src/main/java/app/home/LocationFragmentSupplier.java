package app.home;

import androidx.fragment.app.Fragment;

/**
 * Returns the fragment itself as the owner of fragment-scoped stores.
 */
public final class LocationFragmentSupplier extends z8.k_2 implements y8.a_2 {
    public final Fragment fragment;

    public LocationFragmentSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
