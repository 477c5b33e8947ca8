/*
 * Checkbox listener shared by two fragments, with action choosing the behaviour. Action 0 expects
 * a CheckoutCardInfoFragment. Ticking the save-card box while the view model's canSaveCard event
 * holds false unticks it, registers a SaveCardObserver that ticks it again once the value is true,
 * and calls user() on the view model. Any other action expects an InfoFragment and, on ticking,
 * launches CheckInfoCoroutine in that view model's scope. Unticking does nothing in either branch.
 */
package app.checkout2;

import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.checkout.info.CheckInfoCoroutine;
import app.event.Event;
import app.event.EventObserver;

import com.braronia.app.checkout.cardInfo.CheckoutCardInfoFragment;
import com.braronia.app.checkout.info.InfoFragment;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class CardInfoCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    @NonNull
    public final Fragment fragment;
    /**
     * Holds the one observer this listener registered, so each new tick removes the old observer
     * before adding a new one and observers never pile up on canSaveCard.
     */
    private Observer saveCardObserver;

    public CardInfoCheckListener(@NonNull final Fragment fragment, final int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The cast in each handler throws ClassCastException if the fragment's type does not match
        // the action value.
        switch (action) {
            case 0:
                onCheckedChanged0(fragment, compoundButton, isChecked);
                break;
            default:
                onCheckedChanged1(fragment, compoundButton, isChecked);
                break;
        }
    }

    private void onCheckedChanged0(@NonNull final Fragment fragment,
                                          CompoundButton compoundButton, boolean isChecked) {
        CheckoutCardInfoFragment cardInfoFragment = (CheckoutCardInfoFragment) fragment;
        if (isChecked) {
            // If no event has been posted yet, or its content is true, the tick stays and nothing
            // else runs.
            Event event = (Event) cardInfoFragment.viewModel.getCanSaveCard().getValue();
            // Saving is not allowed yet: untick and tick again once the view model allows it
            if (event != null && !((Boolean) event.content)) {
                cardInfoFragment.binding.saveCheckBox.setChecked(false);
                if (saveCardObserver != null) {
                    cardInfoFragment.viewModel.getCanSaveCard().removeObserver(saveCardObserver);
                }
                saveCardObserver = new EventObserver<>(new SaveCardObserver(cardInfoFragment));
                cardInfoFragment.viewModel.getCanSaveCard().observe(cardInfoFragment,
                        saveCardObserver
                );
                cardInfoFragment.viewModel.user();
            }
        }
    }

    /**
     * Static because it uses no listener state, unlike the action 0 handler, which keeps
     * saveCardObserver.
     */
    private static void onCheckedChanged1(@NonNull final Fragment fragment,
                                          CompoundButton compoundButton, boolean isChecked) {
        InfoFragment infoFragment = (InfoFragment) fragment;
        // The coroutine runs in the view model's viewModelScope, so it is cancelled when the view
        // model is cleared rather than when the fragment's view goes away.
        if (isChecked)
            BuildersKt.launch(ViewModelKt.getViewModelScope(infoFragment.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new CheckInfoCoroutine(infoFragment.viewModel).invoke(continuation));
    }

}
