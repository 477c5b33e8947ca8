package app.cards;

import androidx.fragment.app.p0;

import app.card.SavedCard;

public final class LaunchCardAction extends z8.k_2 implements y8.a_2 {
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
    return o8.l_2.a;
  }
}
