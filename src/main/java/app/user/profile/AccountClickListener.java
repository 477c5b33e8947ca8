/*
 * Routes clicks from several ProfileFragment buttons through one listener class, where the action
 * number given at construction picks the behaviour. Actions 0 and 2 launch coroutines in the
 * shared view model's scope, one showing cards and one managing the account. Action 1 posts a new
 * Event to the shared dialogVisible LiveData, and any other value opens AddressesActivity. The
 * fragment must still be attached when a click of the default kind arrives, because requireContext
 * and startActivity both need a host.
 */
package app.user.profile;

import android.content.Context;
import android.content.Intent;
import android.view.View;


import app.base.ManageAccountJob;
import app.base.SharedViewModel;
import app.base.ShowCardsCoroutineKt;
import com.braronia.app.checkout.AddressesActivity;
import app.event.Event;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class AccountClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; every value other than 0, 1 and 2 falls to the addresses
     * screen.
     */
    public final int action;
    public final ProfileFragment owner;

    public AccountClickListener(ProfileFragment profileFragment, int i) {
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
                SharedViewModel viewModel = fragment.getViewModel();
                // The coroutine runs in the shared view model's viewModelScope, so it is cancelled
                // when that view model is cleared, not when this fragment's view goes away.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ShowCardsCoroutineKt.showCardsCoroutine(viewModel, continuation));
                return;
            }
            case 1: {
                int initialState = ProfileFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // postValue hands the value to the main thread later, so observers see the new
                // Event after this click has returned.
                fragment.getViewModel().getDialogVisible().postValue(new Event<>(true));
                return;
            }
            case 2: {
                int initialState = ProfileFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SharedViewModel viewModel2 = fragment.getViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ManageAccountJob(viewModel2).run(continuation));
                return;
            }
            default: {
                int initialState = ProfileFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // requireContext throws if the fragment is detached, so a late click stops here
                // instead of building an Intent with no context.
                Context requireContext = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // Each extra is set to false explicitly, so the activity gets a definite value
                // under every key instead of whatever default it applies to a missing one.
                Intent intent = new Intent(requireContext, AddressesActivity.class);
                intent.putExtra("extra_checkout", false);
                intent.putExtra("extra_new_address", false);
                intent.putExtra("extra_on_demand_delivery", false);
                fragment.startActivity(intent);
                return;
            }
        }
    }
}
