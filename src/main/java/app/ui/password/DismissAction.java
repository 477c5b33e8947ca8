/*
 * Zero-argument function object holding a change-password fragment; invoking it dismisses that
 * fragment and returns Unit.
 */
package app.ui.password;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissAction extends Lambda implements Function0 {
    public final ChangePasswordFragment $fragment;

    public DismissAction(ChangePasswordFragment changePasswordFragment) {
        super(0);
        this.$fragment = changePasswordFragment;
    }

    @Override
    public final Object invoke() {
        this.$fragment.dismiss();
        return Unit.INSTANCE;
    }
}
