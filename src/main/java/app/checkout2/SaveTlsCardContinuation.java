/*
 * Holds the suspended state of the view model's card saving coroutine: the resume label, the last
 * result and the values kept across suspension points. invokeSuspend records the result, sets the
 * sign bit of label to mark a resume, and re-enters CardInfoViewModel.saveCard with this object so
 * it continues from the stored label.
 */
package app.checkout2;

import app.card.CardResponse;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.braronia.app.checkout.cardInfo.CardInfoViewModel", f = "CardInfoViewModel.kt", l = {140, 143, 146}, m = "saveTlsCard")
public final class SaveTlsCardContinuation extends ContinuationImpl {
    public final CardInfoViewModel viewModel;

    public SaveTlsCardContinuation(CardInfoViewModel viewModel, Continuation<? super SaveTlsCardContinuation> completion) {
        super((Continuation) completion);
        this.viewModel = viewModel;
    }
    public Object result;
    public int label;
    public CardInfoViewModel card;
    public String cardToken;
    public CardResponse savedCard;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return CardInfoViewModel.saveCard(viewModel, null, this);
    }
}
