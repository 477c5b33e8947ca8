/*
 * On click, rebuilds the owner dialog's content view with createContentView(false), puts it into
 * the dialog, then applies the stored request again.
 */
package app.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DialogRefreshListener implements DialogInterface.OnClickListener {

    public final SettingsDialogFragment owner;

    public DialogRefreshListener(SettingsDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SettingsDialogFragment settingsDialogFragment = owner;
        Intrinsics.checkNotNullParameter(settingsDialogFragment, "this$0");
        View contentView = settingsDialogFragment.createContentView(false);
        Dialog dialog = settingsDialogFragment.getDialog();
        // getDialog is null when no dialog is attached; the view is then built but never shown.
        if (dialog != null) {
            dialog.setContentView(contentView);
        }
        SettingsClient.Request request = settingsDialogFragment.config;
        // With no stored config, the freshly built view is left without a request applied.
        if (request != null) {
            settingsDialogFragment.applyConfig(request);
        }
    }
}
