/*
 * Forwards a click on a pay method row to the adapter's selection listener. It keeps the adapter,
 * the item and a click type given at construction. onClick passes the stored item to the listener
 * whenever a listener is set.
 */
package app.paymethod;

import android.view.View;

import app.event.UiState;

public final class PayMethodClickListener implements View.OnClickListener {
    /**
     * The adapter passes 0 for the radio button and 1 for the image button.
     */
    public final int clickType;
    public final UiState payMethod;
    public final PayMethodAdapter adapter;

    public PayMethodClickListener(PayMethodAdapter adapter, UiState payMethod, int clickType) {
        this.clickType = clickType;
        this.adapter = adapter;
        this.payMethod = payMethod;
    }

    @Override
    public void onClick(View v) {
        // clickType tells which view was clicked; both report the pay method
        switch (clickType) {
            case 0:
                // The listener is read from the adapter on each click, not captured, so a listener
                // that is null at that moment turns the click into a no-op.
                if (adapter.listener != null)
                    adapter.listener.onPayMethodSelected(payMethod);
                return;
            default:
                if (adapter.listener != null)
                    adapter.listener.onPayMethodSelected(payMethod);
                return;
        }
    }
}
