/*
 * A one-argument function that takes a string and does nothing; SummaryFragment installs its
 * shared INSTANCE as the tip field's text listener while it clears that field.
 */
package com.braronia.app.checkout.summary;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IgnoreStringAction extends Lambda<Unit> implements Function1<String, Unit> {
    public static final IgnoreStringAction INSTANCE = new IgnoreStringAction();

    public IgnoreStringAction() {
        super(1);
    }

    @Override
    public Unit invoke(String s) {
        return Unit.INSTANCE;
    }
}
