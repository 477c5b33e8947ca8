/*
 * Runs the stored no-argument action when a dialog is dismissed; with a null action, dismissal
 * does nothing. BaseFragment.showDialogWithDismiss installs a new listener on each call.
 */
package app.base;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DismissListener implements DialogInterface.OnDismissListener {

    @Override
    public final void onDismiss(DialogInterface dialog) {
        int i = BaseFragment.DEFAULT_CODE;
        Function0 action = this.dismissAction;
        if (action != null) {
            action.invoke();
        }
    }

    public final Function0 dismissAction;

    public DismissListener(Function0 dismissAction) {
        this.dismissAction = dismissAction;
    }
}
