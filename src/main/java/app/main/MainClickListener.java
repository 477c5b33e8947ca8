/*
 * Handles a click in one of two ways, picked by the action code fixed at construction: 0 sends the
 * activity a back press, and any other value starts CartChecksCoroutine on the main view model's
 * scope. MainEventObserver builds one with action 1 for the checkout button of its
 * AcceptOrderWhenClosed dialog.
 */
package app.main;

import android.view.View;


import com.braronia.app.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class MainClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public final int action;

    public MainClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                int initialPosition = MainActivity.initialPosition;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                break;
            default:
                initialPosition = MainActivity.initialPosition;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                MainActivityViewModel viewModel = activity.getMainViewModel();
                // Launching in the view model scope ties the coroutine to the view model's
                // lifetime rather than to the clicked view.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new CartChecksCoroutine(viewModel).execute(continuation));
                break;
        }
    }
}
