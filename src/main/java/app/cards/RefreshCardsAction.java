/*
 * Launches deleteCurrentCard for the fragment's CardsViewModel when invoked, then returns Unit.
 * The coroutine runs in the view model's scope, so it keeps going when the fragment's view goes
 * away and ends when the view model is cleared. The view model is resolved at invoke time through
 * getCardsViewModel, so the fragment must be attached then.
 */
package app.cards;


import app.coroutines.CoroutineLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class RefreshCardsAction extends Lambda implements Function0 {
    public final CardsFragment fragment;

    public RefreshCardsAction(CardsFragment cardsFragment) {
        super(0);
        this.fragment = cardsFragment;
    }

    @Override
    public final Object invoke() {
        int initialState = CardsFragment.INITIAL_STATE;
        CardsViewModel cardsViewModel = fragment.getCardsViewModel();
        BuildersKt.launch(ViewModelKt.getViewModelScope(cardsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DeleteCurrentCardContinuationKt.deleteCurrentCard(cardsViewModel, continuation));
        return Unit.INSTANCE;
    }
}
