/*
 * Callback that ticks the save-card checkbox again once the can-save value becomes true.
 * CardInfoCheckListener wraps it in an EventObserver and registers it on the view model's
 * canSaveCard. invoke unboxes the value as a Boolean and ticks the box only while the box is
 * visible.
 */
package app.checkout2;

import kotlin.Unit;

import android.view.View;

import androidx.annotation.NonNull;

import com.braronia.app.checkout.cardInfo.CheckoutCardInfoFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SaveCardObserver extends Lambda<Unit> implements Function1<Object, Unit> {
    @NonNull
    public final CheckoutCardInfoFragment fragment;

    public SaveCardObserver(@NonNull final CheckoutCardInfoFragment fragment) {
        // Arity 1 for the Kotlin Lambda base, matching the single parameter of Function1.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Object value) {
        // A null or non-Boolean value makes this cast or unboxing throw.
        invoke(((Boolean) value).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean canSaveCard) {
        if (canSaveCard) {
            View view = this.fragment.binding.saveCheckBox;
            // 0 is View.VISIBLE, so a checkbox that is invisible or gone stays unticked even when
            // saving becomes allowed.
            if (view.getVisibility() == 0) {
                this.fragment.binding.saveCheckBox.setChecked(true);
            }
        }
    }
}
