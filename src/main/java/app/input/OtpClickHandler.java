package app.input;

import android.view.View;

import com.braronia.app.widgets.OtpEditText;

/**
 * Click handler that moves the cursor to the end of the OTP string
 * before forwarding to any external click listener.
 */
public final class OtpClickHandler implements View.OnClickListener {
    public final OtpEditText view;

    public OtpClickHandler(OtpEditText view) { this.view = view; }

    @Override
    public final void onClick(View v) {
        // The cursor moves to the end first, so the forwarded listener sees the updated selection.
        // With no listener set, only the cursor moves.
        view.setSelection(view.getText().length());
        View.OnClickListener listener = view.clickListener;
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
