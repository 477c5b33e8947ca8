/*
 * Handles the two account-security buttons on ManageProfileFragment: action 0 opens the
 * change-password sheet and any other action handles account deletion. For deletion it first reads
 * the cached user from ProfileViewModel. If a deletion request is already pending, it offers a
 * cancel dialog whose confirm button is a ProfileClickListener with action 2. Otherwise it
 * launches the delete job on the shared view model. The fragment's viewModel must be set before a
 * deletion click, or the click throws.
 */
package app.user.profile;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.base.DeleteAccountJob;
import app.base.SharedViewModel;
import com.braronia.app.core.models.User;
import com.braronia.elpaisa.R;
import kotlin.jvm.internal.Intrinsics;
import app.ui.password.ChangePasswordFragment;
import app.ui.common.UiHelpers;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class DeleteAccountClickListener implements View.OnClickListener {
    public final int action;
    public final ManageProfileFragment owner;

    public DeleteAccountClickListener(ManageProfileFragment manageProfileFragment, int i) {
        this.action = i;
        this.owner = manageProfileFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Whether a deletion request is already pending; a missing user or a missing flag both
        // count as false.
        boolean z;
        int i = this.action;
        ManageProfileFragment fragment = this.owner;
        switch (i) {
            case 0: {
                int initialState = ManageProfileFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ChangePasswordFragment changePasswordFragment = new ChangePasswordFragment();
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                // The sheet is shown on the child fragment manager, so it belongs to this fragment
                // and goes away with it.
                changePasswordFragment.showIfNotShown(childFragmentManager);
                return;
            }
            default: {
                int initialState = ManageProfileFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ProfileViewModel profileViewModel = fragment.viewModel;
                if (profileViewModel != null) {
                    // Uses the last value held by the LiveData without observing it, so a user not
                    // yet loaded reads as null.
                    User user = (User) profileViewModel.getUserLiveData().getValue();
                    Boolean requestDeletion;
                    // Example: with no user loaded, z = false, so a fresh delete job starts
                    // instead of the cancel dialog; with requestDeletion TRUE, the dialog opens.
                    if (user == null || (requestDeletion = user.getRequestDeletion()) == null) {
                        z = false;
                    } else {
                        z = requestDeletion;
                    }
                    if (z) {
                        // ProfileClickListener action 2 falls to its default branch, which runs
                        // CancelDeleteRequestTask on ProfileViewModel.
                        Dialog showCancelDeleteDialog$default = UiHelpers.showCancelDeleteDialog(fragment.requireActivity(), new ProfileClickListener(fragment, 2), fragment.getString(R.string.dismiss), null);
                        // The helper can return no dialog, and in that case the click does
                        // nothing.
                        if (showCancelDeleteDialog$default == null) {
                            return;
                        }
                        showCancelDeleteDialog$default.show();
                        return;
                    }
                    SharedViewModel viewModel = fragment.getViewModel();
                    // The delete job runs in the shared view model's scope, while cancelling a
                    // request runs in ProfileViewModel's, so the two paths are bound to different
                    // view models.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new DeleteAccountJob(viewModel).run(continuation));
                    return;
                }
                // Reached only when the fragment's viewModel is unset; the click throws instead of
                // reading the user.
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        }
    }
}
