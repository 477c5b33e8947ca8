package app.home;

import androidx.fragment.app.Fragment;

/**
 * Supplies the fragment itself as the ViewModelStore owner.
 */
public final class FragmentOwnerProducer extends z8.k_2 implements y8.a_2 {

    public FragmentOwnerProducer(final Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
    public final Fragment fragment;


    @Override
    public final Object invoke() {
        return fragment;
    }
}
