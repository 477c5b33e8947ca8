/*
 * Passes selected-tip events from the view model to the tip list: SummaryFragment wraps one in an
 * EventObserver, and each value it receives becomes the shared adapter's selectedPosition before
 * the whole list redraws.
 */
package com.braronia.app.checkout.summary;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.checkout.summary.TipAdapter;

public final class SelectedTipListener extends Lambda<Unit> implements Function1<Integer, Unit> {
    public SelectedTipListener(TipAdapter adapter) {
        super(1);
        this.adapter = adapter;
    }

    public final TipAdapter adapter;

    @Override
    public Unit invoke(Integer it) {
        // store the selected position and redraw the list
        adapter.selectedPosition = it;
        adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
