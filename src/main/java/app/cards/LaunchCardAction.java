package app.cards;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.p0;

import app.card.SavedCard;

public final class LaunchCardAction extends Lambda implements Function0 {
  public final SavedCard card;

  public final CardsFragment fragment;

  public LaunchCardAction(CardsFragment fragment, SavedCard card) {
    super(0);
    this.fragment = fragment;
    this.card = card;
  }

  @Override
  public Object invoke() {
    CardsViewModel viewModel = fragment.getViewModel();
    SavedCard savedCard = this.card;

    // The captured card and view model are handed to a DeleteCardContinuation.
    j5.b_2.t(p0.u(viewModel), null, 0, new DeleteCardContinuation(viewModel, savedCard, null), 3);
    return Unit.INSTANCE;
  }
}
