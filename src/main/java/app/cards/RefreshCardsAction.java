package app.cards;

import androidx.fragment.app.p0;

import app.coroutines.CoroutineLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Despite its name, invoking this launches DeleteCurrentCardContinuation on the fragment's view
 * model.
 */
public final class RefreshCardsAction extends Lambda implements Function0 {
    public final CardsFragment fragment;

    public RefreshCardsAction(CardsFragment cardsFragment) {
        super(0);
        this.fragment = cardsFragment;
    }

    @Override
    public final Object invoke() {
        int initialState = CardsFragment.INITIAL_STATE;
        // The view model is looked up when invoke runs, not when the action is built.
        CardsViewModel cardsViewModel = fragment.getCardsViewModel();
        CoroutineLauncher.launch(p0.u(cardsViewModel), null, 0, new DeleteCurrentCardContinuation(cardsViewModel, null), 3);
        return Unit.INSTANCE;
    }
}
