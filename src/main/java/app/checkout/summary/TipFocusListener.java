/*
 * Hides the soft keyboard for the tip field when focus leaves the view this listener is attached
 * to; gaining focus does nothing.
 */
package app.checkout.summary;

import android.view.View;

import app.binding.SummaryBinding;

import com.braronia.app.checkout.summary.SummaryFragment;
import com.braronia.app.widgets.currencyinput.CurrencyEditText;

import app.format.StringUtils;

import kotlin.jvm.internal.Intrinsics;

public final class TipFocusListener implements View.OnFocusChangeListener {
    public final com.braronia.app.checkout.summary.SummaryFragment fragment;

    public TipFocusListener(final com.braronia.app.checkout.summary.SummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(final View view, final boolean hasFocus) {
        SummaryFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (!hasFocus) {
            SummaryBinding binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            // The keyboard is hidden through binding.edtTip, not through the view passed in, so
            // the tip field is the target even if this listener is attached elsewhere.
            CurrencyEditText edtTip = binding.edtTip;
            Intrinsics.checkNotNullExpressionValue(edtTip, "binding.edtTip");
            StringUtils.hideKeyboard(edtTip);
        }
    }
}
