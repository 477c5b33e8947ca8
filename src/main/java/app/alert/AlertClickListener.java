/*
 * Handles clicks on the alert's secondary and cancel controls for an AlertDialogFragment. Mode 1
 * runs secondAction if it is set, and every other mode only dismisses; dismissing also runs the
 * fragment's dismissAction.
 */
package app.alert;

import kotlin.jvm.functions.Function0;

import android.view.View;

import kotlin.Unit;

import z8.j_2;

public final class AlertClickListener implements View.OnClickListener {
    public final int mode;
    public final AlertDialogFragment dialog;

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        AlertDialogFragment dialog = this.dialog;
        switch (mode) {
            // Mode 0 behaves the same as any unlisted mode: close without running an action.
            case 0:
                j_2.f(dialog, "this$0");
                dialog.dismiss();
                return;
            case 1:
                {
                    // Runs the second action, if any, before closing
                    j_2.f(dialog, "this$0");
                    final Function0<Unit> secondAction = dialog.secondAction;
                    if (secondAction != null) {
                        secondAction.invoke();
                    }
                    dialog.dismiss();
                    return;
                }
            // Mode 2 reaches here; the fragment gives it to its secondary button when only one
            // action exists.
            default:
                j_2.f(dialog, "this$0");
                dialog.dismiss();
                return;
        }
    }

    public AlertClickListener(AlertDialogFragment dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }
}
