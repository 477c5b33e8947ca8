/*
 * Click handler for a confirming button that first passes the click to an optional wrapped
 * listener and then dismisses the dialog. Its type field selects among three switch branches that
 * all act the same way.
 */
package ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DialogConfirmClickListener implements View.OnClickListener {
    public final View.OnClickListener listener;

    public final AlertDialog dialog;

    public final int type;

    /**
     * A null dialog is accepted here but makes onClick throw on its not-null check.
     */
    public DialogConfirmClickListener(View.OnClickListener onClickListener, AlertDialog alertDialog, int type) {
        this.type = type;
        this.listener = onClickListener;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        View.OnClickListener onClickListener;
        AppCompatDialog alertDialog;
        int type = this.type;
        onClickListener = this.listener;
        alertDialog = this.dialog;
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
                // Forwarding happens before dismissal, so the wrapped listener sees the dialog
                // still open.
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                alertDialog.dismiss();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                alertDialog.dismiss();
                return;
            // Covers every other type, with behaviour identical to cases 0 and 1.
            default:
                Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                alertDialog.dismiss();
                return;
        }
    }
}
