/*
 * Dialog button listener that holds the values a settings dialog collected and, on click, hands
 * them to that dialog's updateSettings. The owner, user id, permissions and token are checked
 * non-null on each click and fail fast if any is missing. The start and end dates are not checked
 * and are passed through as they are.
 */
package app.listeners;

import android.content.DialogInterface;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {

    public final SettingsDialogFragment owner;
    public final String userId;
    public final SettingsDialogFragment.Permissions permissions;
    public final String accessToken;
    public final Date startDate;
    public final Date endDate;

    public DialogConfirmListener(SettingsDialogFragment owner, String userId, SettingsDialogFragment.Permissions permissions, String accessToken, Date startDate, Date endDate) {
        this.owner = owner;
        this.userId = userId;
        this.permissions = permissions;
        this.accessToken = accessToken;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Date start = startDate;
        Date end = endDate;
        SettingsDialogFragment settingsDialogFragment = owner;
        Intrinsics.checkNotNullParameter(settingsDialogFragment, "this$0");
        String id = userId;
        Intrinsics.checkNotNullParameter(id, "$userId");
        SettingsDialogFragment.Permissions grantedPermissions = permissions;
        Intrinsics.checkNotNullParameter(grantedPermissions, "$permissions");
        String token = accessToken;
        Intrinsics.checkNotNullParameter(token, "$accessToken");
        // The which argument is ignored, so every button wired to this listener applies the same
        // update.
        settingsDialogFragment.updateSettings(id, grantedPermissions, token, start, end);
    }
}
