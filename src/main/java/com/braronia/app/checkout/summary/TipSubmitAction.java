/*
 * A tip-field text listener that ignores the text it receives and calls
 * SummaryFragment.submitCustomTip, which reads the field itself; the fragment attaches it again
 * after clearing the field.
 */
package com.braronia.app.checkout.summary;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TipSubmitAction extends Lambda<Unit> implements Function1<String, Unit> {
    public final SummaryFragment fragment;

    public TipSubmitAction(SummaryFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(String s) {
        SummaryFragment.submitCustomTip(fragment);
        return Unit.INSTANCE;
    }
}
