/*
 * No-argument function that returns the fragment given at construction. The view-model lazy in
 * WebViewFragment uses it as the owner of the view-model store.
 */
package app.home;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;

public final class FragmentOwnerProducer extends Lambda implements Function0 {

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
