/*
 * TextWatcher that passes the full text to the given listener after each edit. The other two
 * callbacks only check their argument is non-null.
 */
package app.format;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TextChangedWatcher implements TextWatcher {
    public final Function1<String, Unit> listener;

    public TextChangedWatcher(Function1<? super String, Unit> listener) {
        this.listener = (Function1<String, Unit>) listener;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
        // String.valueOf gives "null" for a null Editable, so the listener always receives a
        // non-null String.
        String str = String.valueOf(s);
        this.listener.invoke(str);
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
    }
}
