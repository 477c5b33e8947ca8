/*
 * A no-argument Kotlin callback bound to one NewAddressFragment; each invoke calls its navigateUp
 * and returns Unit, so it can be passed wherever a Function0 is expected.
 */
package com.braronia.app.user.address.add;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CloseFragmentAction extends Lambda implements Function0 {

    public final NewAddressFragment fragment;

    public CloseFragmentAction(NewAddressFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        this.fragment.navigateUp();
        return Unit.INSTANCE;
    }
}
