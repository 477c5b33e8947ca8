/*
 * Request body holding the old password, the new password and its confirmation under snake_case
 * JSON keys. All three are set once in the constructor and have no getters.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ChangePasswordBody {
    @SerializedName("old_password")
    private String oldPassword;
    @SerializedName("new_password")
    private String newPassword;
    @SerializedName("new_password_confirmation")
    private String newPasswordConfirmation;

    public ChangePasswordBody(String oldPassword, String newPassword, String newPasswordConfirmation) {
        // Each argument is checked before any field is set. A null throws an exception labelled
        // "current", "new" or "confirm" instead of the parameter name.
        Intrinsics.checkNotNullParameter(oldPassword, "current");
        Intrinsics.checkNotNullParameter(newPassword, "new");
        Intrinsics.checkNotNullParameter(newPasswordConfirmation, "confirm");

        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.newPasswordConfirmation = newPasswordConfirmation;
    }
}
