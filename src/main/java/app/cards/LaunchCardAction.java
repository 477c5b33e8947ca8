/*
 * Kotlin no-argument lambda that deletes one saved card through the cards view model. Each invoke
 * launches a coroutine in the view model's scope and returns Unit at once, without waiting for the
 * deletion. The fragment and card are captured when the action is built, and the view model is
 * read from the fragment only when the action runs.
 */
package app.cards;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;


import app.card.SavedCard;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class LaunchCardAction extends Lambda implements Function0 {
  public final SavedCard card;

  public final CardsFragment fragment;

  public LaunchCardAction(CardsFragment fragment, SavedCard card) {
    // The argument is the lambda's arity, zero to match Function0.
    super(0);
    this.fragment = fragment;
    this.card = card;
  }

  @Override
  public Object invoke() {
    // The view model is fetched on each invoke rather than at construction, so the call needs the
    // fragment to provide it at that moment.
    CardsViewModel viewModel = fragment.getCardsViewModel();
    SavedCard savedCard = this.card;

    // The captured card is deleted through the view model (DeleteCardContinuation.kt).
    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DeleteCardContinuationKt.deleteCard(viewModel, savedCard, continuation));
    return Unit.INSTANCE;
  }
}
