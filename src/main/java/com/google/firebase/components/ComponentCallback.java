/*
 * Runnable that performs one of three deferred actions, chosen by kind. Kind 0 sets a provider on
 * an OptionalProvider, and kind 1 adds a provider to a LazySet. Any other kind delivers an Event
 * to the EventHandler stored as a map entry's key.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.inject.Provider;

import java.util.Map;

public final class ComponentCallback implements Runnable {
    public final int kind;
    public final Object second;
    public final Object third;

    /**
     * The first argument becomes the target and the second the value. Both are cast only inside
     * run, so a mismatch with kind fails there with ClassCastException.
     */
    public ComponentCallback(Object obj, Object obj2, int i) {
        this.kind = i;
        this.second = obj;
        this.third = obj2;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.third;
        Object obj2 = this.second;
        switch (i) {
            case 0:
                ((OptionalProvider) obj2).set((Provider) obj);
                return;
            case 1:
                ((LazySet) obj2).add((Provider) obj);
                return;
            default:
                ((EventHandler) ((Map.Entry) obj2).getKey()).handle((Event) obj);
                return;
        }
    }
}
