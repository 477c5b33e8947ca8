/*
 * Click handler that only dismisses its dialog, with no wrapped listener. Both switch branches do
 * the same thing, so the type value does not change the outcome.
 */
package ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public final int type;

    public DialogDismissClickListener(AlertDialog alertDialog, int type) {
        this.type = type;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppCompatDialog alertDialog;
        int type = this.type;
        alertDialog = this.dialog;
        switch (type) {
            case 0:
                // A null dialog throws here rather than at construction.
                Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
                alertDialog.dismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
                alertDialog.dismiss();
                return;
        }
    }
}
