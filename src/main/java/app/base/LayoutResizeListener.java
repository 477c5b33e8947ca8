/*
 * Limits a dialog fragment's content view to 70% of the visible height of the dialog's window
 * after its first layout, reading that frame from the decor view. BaseDialogFragment attaches it
 * in onViewCreated.
 */
package app.base;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public final class LayoutResizeListener implements View.OnLayoutChangeListener {
    public final View view;
    public final BaseDialogFragment fragment;

    public LayoutResizeListener(View view, BaseDialogFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    // Caps the content height at 70% of the visible window frame, then stops listening.
    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int height = view.getHeight();
        Dialog dialog = fragment.getDialog();
        Window window = null;
        if (dialog != null) window = dialog.getWindow();
        Rect r = new Rect();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                decorView.getWindowVisibleDisplayFrame(r);
            }
        }
        // Example: a 2000-pixel frame gives 1400, so a 1600-pixel view is set to full width (-1 is
        // MATCH_PARENT) and 1400 tall, while a 1200-pixel view is left alone.
        int maxHeight = (int)((double)r.height() * 0.7D);
        if(height > maxHeight) {
            ViewGroup.LayoutParams lParams = new FrameLayout.LayoutParams(-1, maxHeight);
            view.setLayoutParams(lParams);
        }
        // Because the listener removes itself, later layout changes, such as content growing, are
        // not capped again.
        view.removeOnLayoutChangeListener(this);
    }
}
