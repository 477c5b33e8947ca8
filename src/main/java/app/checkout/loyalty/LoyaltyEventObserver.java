/*
 * Observes one of several LiveData streams for LoyaltyFragment and pushes each value into the
 * fragment's view binding. The index chosen at construction decides how the untyped value is cast
 * and which views it updates, so an observer must only be registered on a stream whose value type
 * matches its index. Every branch reads fragment.binding and fails the non-null check if the
 * binding is null, so values must arrive while the fragment's views exist.
 */
package app.checkout.loyalty;

import androidx.lifecycle.Observer;

import com.braronia.app.checkout.loyalty.LoyaltyFragment;

import app.binding.LoyaltyBinding;
import app.format.StringUtils;
import app.network.response.ApiResponse;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class LoyaltyEventObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 is the phone error Pair, 1 is the max-points text, 2 is
     * the points Integer, and any other value is an ApiResponse.
     */
    public final int index;
    public final LoyaltyFragment fragment;

    public LoyaltyEventObserver(LoyaltyFragment loyaltyFragment, int i) {
        this.index = i;
        this.fragment = loyaltyFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.index) {
            case 0:
                // Only the Pair's second element, the message, is read in this branch; the first
                // element is ignored.
                Pair phoneCode = (Pair) value;
                int i = LoyaltyFragment.defaultInt;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                CharSequence charSequence = (CharSequence) phoneCode.getSecond();
                // A null or empty message hides the error view (8 is View.GONE). Otherwise the
                // view is shown (0 is View.VISIBLE) and takes the message as its text.
                if (charSequence == null || charSequence.length() == 0) {
                    LoyaltyBinding binding = this.fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.phoneErrorView.setVisibility(8);
                    return;
                } else {
                    LoyaltyBinding binding2 = this.fragment.binding;
                    Intrinsics.checkNotNull(binding2);
                    binding2.phoneErrorView.setVisibility(0);
                    LoyaltyBinding binding3 = this.fragment.binding;
                    Intrinsics.checkNotNull(binding3);
                    binding3.phoneErrorView.setText((CharSequence) phoneCode.getSecond());
                    return;
                }
            case 1:
                String text = (String) value;
                int i2 = LoyaltyFragment.defaultInt;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                LoyaltyBinding binding4 = this.fragment.binding;
                Intrinsics.checkNotNull(binding4);
                binding4.maxPointsText.setText(text);
                return;
            case 2:
                Integer num = (Integer) value;
                int i3 = LoyaltyFragment.defaultInt;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                // When StringUtils.hasValue accepts the number, it is written into the input as
                // text; for example, 250 becomes "250". Otherwise the input is cleared with an
                // empty string, which avoids showing the text "null".
                if (StringUtils.hasValue(num)) {
                    LoyaltyBinding binding5 = this.fragment.binding;
                    Intrinsics.checkNotNull(binding5);
                    binding5.pointsInput.setText(num != null ? num.toString() : null);
                    return;
                }
                LoyaltyBinding binding6 = this.fragment.binding;
                Intrinsics.checkNotNull(binding6);
                binding6.pointsInput.setText("");
                return;
            default:
                ApiResponse response = (ApiResponse) value;
                int i4 = LoyaltyFragment.defaultInt;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                // An Error shows its error in a snackbar, and a Success leaves the screen through
                // navigateUp. Any other response type, including null, is ignored.
                if (response instanceof ApiResponse.Error) {
                    this.fragment.showSnackbar(((ApiResponse.Error) response).error);
                    return;
                } else {
                    if (response instanceof ApiResponse.Success) {
                        this.fragment.navigateUp();
                        return;
                    }
                    return;
                }
        }
    }
}
