/*
 * Zero-argument callback that, when run, passes the item carried by a cart ItemError result to the
 * activity's view model.
 */
package com.braronia.app.main;

import app.model.ItemDetail;

import app.cart2.CartResult;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class MainEventAction extends Lambda<Unit> implements Function0<Unit> {

    public final CartResult event;

    public final MainActivity activity;

    public final Unit invoke() {
        // The cast is unchecked, so event must be a CartResult.ItemError or invoke throws
        // ClassCastException; a null item leaves the view model untouched.
        ItemDetail item = ((CartResult.ItemError) event).item;
        if (item != null) {
            activity.getViewModel().setItem(item);
        }
        return Unit.INSTANCE;
    }

    public MainEventAction(CartResult what, MainActivity obj) {
        super(0);
        event = what;
        activity = obj;
    }
}
