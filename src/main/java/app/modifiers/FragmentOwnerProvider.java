/*
 * Returns the captured fragment on each invoke; ProductDetailFragment wraps one in
 * ViewModelStoreProvider so its ItemViewModel store is taken from that fragment.
 */
package app.modifiers;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;

public final class FragmentOwnerProvider extends Lambda implements Function0 {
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
