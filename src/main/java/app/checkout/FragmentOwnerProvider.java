package app.checkout;

import androidx.fragment.app.Fragment;

/**
 * Supplies the fragment itself as owner, so view models use its store rather than the activity's.
 */
public final class FragmentOwnerProvider extends z8.k_2 implements y8.a_2 {

    public final Fragment fragment;

    public FragmentOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
