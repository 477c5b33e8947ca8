/*
 * Turns a click on an alert button into a call on its AlertDialogFragment. The mode number chosen
 * by that fragment decides which stored action runs: mode 0 runs only firstAction, mode 1 runs
 * whichever of firstAction or secondAction is set, and any other mode runs nothing. Actions are
 * read from the fragment at click time, and every mode ends in dismiss, which also runs the
 * fragment's dismissAction.
 */
package app.alert;

import kotlin.jvm.functions.Function0;

import android.view.View;

import kotlin.Unit;

import z8.j_2;

public final class AlertActionClickListener implements View.OnClickListener {
    public final int mode;
    public final AlertDialogFragment dialog;

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        AlertDialogFragment dialog = this.dialog;
        switch (mode) {
            // Used when both actions exist; the second action belongs to the other button, so a
            // null firstAction is skipped with no fallback.
            case 0:
                {
                    j_2.f(dialog, "this$0");
                    final Function0<Unit> firstAction = dialog.firstAction;
                    if (firstAction != null) {
                        firstAction.invoke();
                    }
                    dialog.dismiss();
                    return;
                }
            case 1:
                {
                    // Falls back to the second action when there is no first one
                    j_2.f(dialog, "this$0");
                    final Function0<Unit> firstAction = dialog.firstAction;
                    if (firstAction != null) {
                        firstAction.invoke();
                    } else {
                        final Function0<Unit> secondAction = dialog.secondAction;
                        if (secondAction != null) {
                            secondAction.invoke();
                        }
                    }
                    dialog.dismiss();
                    return;
                }
            // Mode 2, set when neither action exists, lands here and only closes the sheet.
            default:
                j_2.f(dialog, "this$0");
                dialog.dismiss();
                return;
        }
    }

    public AlertActionClickListener(AlertDialogFragment dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }
}
