/*
 * Dispatches clicks for a second group of ProfileFragment controls, with the action number fixed
 * at construction choosing one of five behaviours. Actions 0 and 3 show bottom sheets on the
 * fragment's child fragment manager. Action 1 asks for confirmation before cancelling a deletion
 * request, 2 starts a phone-validation coroutine, and any other value starts the orders job. The
 * coroutines for 1 and 2 run in the fragment's ProfileViewModel scope, while the default case uses
 * the shared view model, so the two kinds of work are bound to different view models.
 */
package app.user.profile;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.base.BaseFragment;
import app.base.SharedViewModel;
import app.base.ShowOrdersJob;
import com.braronia.elpaisa.R;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import options.OptionsBottomSheet;
import app.qrcode.QrCodeFragment;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class AccountOptionsClickListener implements View.OnClickListener {
    /**
     * Values 0 to 3 have their own branches; every other value reaches the orders job.
     */
    public final int action;
    public final ProfileFragment owner;

    public AccountOptionsClickListener(ProfileFragment profileFragment, int i) {
        this.action = i;
        this.owner = profileFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        ProfileFragment fragment = this.owner;
        switch (i) {
            case 0: {
                int initialState = ProfileFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                QrCodeFragment qrCodeBottomSheet = new QrCodeFragment();
                // Using the child fragment manager ties the sheet to this fragment's lifecycle
                // instead of the activity's.
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                qrCodeBottomSheet.showIfNotShown(childFragmentManager);
                return;
            }
            case 1: {
                int initialState = ProfileFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Asks for confirmation first; its action cancels the deletion request.
                BaseFragment.showDialogWithActions(fragment, fragment.getString(R.string.title_cancel_deletion), fragment.getString(R.string.content_cancel_request_dialog), fragment.getString(R.string.action_cancel_request), null, fragment.getString(R.string.dismiss), () -> {
                    // The view model is read only when the user confirms, so it reflects the
                    // fragment's field at that moment, not when the dialog was built.
                    ProfileViewModel profileViewModel = fragment.viewModel;
                    BuildersKt.launch(ViewModelKt.getViewModelScope(profileViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new CancelDeleteRequestTask(profileViewModel).run(continuation));
                    // The callback returns Unit because the dialog helper takes a Kotlin function;
                    // cancelling is the only thing the confirm action does.
                    return Unit.INSTANCE;
                }, null, null, 200);
                return;
            }
            case 2: {
                int initialState = ProfileFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Read at click time; this branch checks it before launching, unlike the confirm
                // callback above.
                ProfileViewModel profileViewModel = fragment.viewModel;
                if (profileViewModel != null) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(profileViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> IsValidPhoneCoroutineKt.isValidPhoneCoroutine(profileViewModel, continuation));
                    return;
                } else {
                    // Reached when the fragment has not set viewModel yet; the click throws
                    // instead of starting the check.
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
            case 3: {
                int initialState = ProfileFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                OptionsBottomSheet optionsBottomSheet = new OptionsBottomSheet();
                FragmentManager childFragmentManager2 = fragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager2, "childFragmentManager");
                // Same pattern as case 0: the sheet is owned by this fragment's child fragment
                // manager.
                optionsBottomSheet.showIfNotShown(childFragmentManager2);
                return;
            }
            default: {
                int initialState = ProfileFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Uses the shared view model from getViewModel(), unlike cases 1 and 2, so the
                // orders job is bound to that model's scope.
                SharedViewModel viewModel = fragment.getViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ShowOrdersJob(viewModel).run(continuation));
                return;
            }
        }
    }
}
