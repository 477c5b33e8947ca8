package app.modifiers;

import androidx.fragment.app.Fragment;

/**
 * Supplies the given fragment as the owner, so view models are scoped to that fragment.
 */
public final class FragmentOwnerProvider extends z8.k_2 implements y8.a_2 {
    public final Fragment fragment;

    public FragmentOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return fragment;
    }
}
