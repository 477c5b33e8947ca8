/*
 * Zero-argument callback that starts the held HomeFragment's change-location tutorial and returns
 * Unit, doing the same work as ReloadHomeAction and ReloadStockAction.
 */
package app.home;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class ReloadStoreAction extends Lambda implements Function0 {
    public final HomeFragment fragment;

    public ReloadStoreAction(HomeFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int i = HomeFragment.DEFAULT_MODE;
        this.fragment.showChangeLocationTutorial();
        return Unit.INSTANCE;
    }
}
