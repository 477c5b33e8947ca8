/*
 * Adapts the one-shot Event wrapper to an androidx.lifecycle Observer, so each Event's content
 * reaches the callback at most once, however many times that same Event is delivered.
 */
package app.event;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EventObserver<T> implements Observer {
    public final Function1<T, Unit> onEventUnhandledContent;

    public EventObserver(Function1<? super T, Unit> onEventUnhandledContent) {
        Intrinsics.checkNotNullParameter(onEventUnhandledContent, "onEventUnhandledContent");
        this.onEventUnhandledContent = (Function1<T, Unit>) onEventUnhandledContent;
    }

    @Override
    public final void onChanged(Object event) {
        // Null emissions are ignored, and null content never reaches the callback, because null
        // also means already handled.
        if (event == null) {
            return;
        }
        Event<T> wrapper = ((Event) event);
        T contentIfNotHandled = wrapper.getContentIfNotHandled();
        if (contentIfNotHandled != null) {
            this.onEventUnhandledContent.invoke(contentIfNotHandled);
        }
    }
}
