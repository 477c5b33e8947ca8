/*
 * Turns ManageProfileFragment clicks into either a child bottom sheet or a coroutine, using the
 * fragment's child fragment manager and either the shared view model or the fragment's own
 * ProfileViewModel. It also serves as the confirm action of the cancel-deletion dialog built by
 * DeleteAccountClickListener, so that path ends in CancelDeleteRequestTask as well.
 */
package app.user.profile;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.base.BiometricSettingsJob;
import app.base.SharedViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

/**
 * Serves several buttons on ManageProfileFragment, and action picks the behaviour. 0 opens the
 * edit-profile sheet, 1 starts the biometric settings job, and any other value cancels a pending
 * deletion request.
 */
public final class ProfileClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so the same instance always takes the same branch.
     */
    public final int action;
    public final ManageProfileFragment owner;

    public ProfileClickListener(ManageProfileFragment manageProfileFragment, int i) {
        this.action = i;
        this.owner = manageProfileFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        ManageProfileFragment fragment = this.owner;
        switch (i) {
            case 0: {
                int initialState = ManageProfileFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A new sheet instance is created on every click; showing it on the child fragment
                // manager ties it to this fragment instead of the activity.
                EditProfileFragment updateProfileFragment = new EditProfileFragment();
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                updateProfileFragment.showIfNotShown(childFragmentManager);
                return;
            }
            case 1: {
                int initialState = ManageProfileFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SharedViewModel viewModel = fragment.getViewModel();
                // The biometric job runs in the shared view model's scope, not in
                // ProfileViewModel's.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new BiometricSettingsJob(viewModel).run(continuation));
                return;
            }
            default: {
                int initialState = ManageProfileFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Read at click time. ManageProfileFragment assigns it in onCreateView, and a
                // click without it throws instead of launching.
                ProfileViewModel profileViewModel = fragment.viewModel;
                if (profileViewModel != null) {
                    // The task gets the same ProfileViewModel whose delete-request LiveData
                    // ManageProfileFragment observes for progress, messages and errors.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(profileViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new CancelDeleteRequestTask(profileViewModel).run(continuation));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
        }
    }
}
