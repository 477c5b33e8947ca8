/*
 * Observes one of two LiveData streams of CardInfoActivity, chosen by mode. With mode 0, a
 * non-null CreditCard payload is returned to the caller as the extra_credit_card extra with result
 * -1 (RESULT_OK), and the activity finishes. Any other mode treats the payload as an event: when
 * it is unhandled and holds Boolean TRUE, it starts login for result with request code 111 and
 * finishes the activity.
 */
package app.checkout2;

import android.content.Intent;

import androidx.lifecycle.Observer;

import app.card.CreditCard;

import com.braronia.app.checkout.cardInfo.CardInfoActivity;
import com.braronia.app.user.login.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CardInfoObserver implements Observer {
    public final int mode;
    public final CardInfoActivity activity;

    @Override
    public final void onChanged(Object payload) {
        // Mode 0 expects a CreditCard payload; every other value expects an Event.
        switch(mode) {
            case 0:
                CreditCard it = (CreditCard)payload;
                int i = CardInfoActivity.RESULT_FLAG;
                CardInfoActivity this$0 = activity;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // A null card is ignored and the activity stays open.
                if (it != null) {
                    Intent result = new Intent();
                    result.putExtra("extra_credit_card", it);
                    this$0.setResult(-1, result);
                    this$0.finish();
                }
                break;
            default:
                app.event.Event event = (app.event.Event)payload;
                CardInfoActivity host = activity;
                int flag = CardInfoActivity.RESULT_FLAG;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // Sends the user to login when the event asks for it and was not handled yet
                if (!event.handled) {
                    if (Intrinsics.areEqual(event.content, Boolean.TRUE)) {
                        int requestCode = LoginActivity.DEFAULT_REQUEST;
                        host.startActivityForResult(LoginActivity.Companion.createIntent(host, true, 4), 111);
                        host.finish();
                    }
                }
                break;
        }
    }


    public CardInfoObserver(CardInfoActivity activity, int mode) {
        this.mode  = mode;
        this.activity = activity;
    }
}
