/*
 * Serves as one Observer class for two unrelated LiveData reactions, chosen by kind. Kind 0
 * updates the loyalty block of the step-one fragment from an ApiResponse, switching between "used
 * points" and "points" views. Any other kind feeds a CombinedLiveData, pairing the other source's
 * current value with each new one. target and extra hold the objects each branch casts them to, so
 * they must match the kind.
 */
package app.checkout.stepone;

import androidx.lifecycle.MutableLiveData;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.braronia.app.checkout.step_one.StepOneFragment;
import com.braronia.elpaisa.R;
import app.binding.FragmentStepOneBinding;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import app.format.CombinedLiveData;
import app.network.response.ApiResponse;

import java.util.Arrays;

public final class LiveDataObserver implements Observer {
    /**
     * kind 0 expects target to be a StepOneFragment and extra its StepOneViewModel. Every other
     * value takes the default branch, which expects a CombinedLiveData and a LiveData, so wrong
     * types fail with ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public LiveDataObserver(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        String str;
        switch (this.kind) {
            case 0:
                StepOneFragment stepOneFragment = (StepOneFragment) this.target;
                StepOneViewModel stepOneViewModel = (StepOneViewModel) this.extra;
                ApiResponse apiResponse = (ApiResponse) obj;
                int i = StepOneFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(stepOneFragment, "this$0");
                Intrinsics.checkNotNullParameter(stepOneViewModel, "$this_with");
                // The points figure comes from the view model's text LiveData rather than from the
                // response, so both branches show its value at the moment of the change.
                LiveData liveData = stepOneViewModel.loyaltyPointsTextLive;
                // Only ApiResponse.Success shows the used-points view. Any other response,
                // including a null one, falls through to the plain points view.
                if (apiResponse instanceof ApiResponse.Success) {
                    FragmentStepOneBinding fragmentStepOneBinding = stepOneFragment.binding;
                    // checkNotNull throws if the fragment's binding is null, so this observer must
                    // only fire while the fragment's view exists.
                    Intrinsics.checkNotNull(fragmentStepOneBinding);
                    // 0 is View.VISIBLE; the Success branch shows the used-points container and,
                    // below, hides the plain points text with 8, View.GONE.
                    fragmentStepOneBinding.loyaltyInfo.usedPointsContainer.setVisibility(0);
                    FragmentStepOneBinding fragmentStepOneBinding2 = stepOneFragment.binding;
                    Intrinsics.checkNotNull(fragmentStepOneBinding2);
                    TextView textView = fragmentStepOneBinding2.loyaltyInfo.usedPointsText;
                    String string = stepOneFragment.getString(R.string.lbl_used_points);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.lbl_used_points)");
                    // The label string must hold one format slot for the points value; a null
                    // LiveData value is printed as "null".
                    String format = String.format(string, Arrays.copyOf(new Object[]{liveData.getValue()}, 1));
                    Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                    textView.setText(format);
                    FragmentStepOneBinding fragmentStepOneBinding3 = stepOneFragment.binding;
                    Intrinsics.checkNotNull(fragmentStepOneBinding3);
                    fragmentStepOneBinding3.loyaltyInfo.pointsText.setVisibility(8);
                    FragmentStepOneBinding fragmentStepOneBinding4 = stepOneFragment.binding;
                    Intrinsics.checkNotNull(fragmentStepOneBinding4);
                    TextView textView2 = fragmentStepOneBinding4.loyaltyInfo.labelText;
                    ApiResponse.Success success = (ApiResponse.Success) apiResponse;
                    Pair pair = (Pair) success.data;
                    // A Success whose data is null leaves both the label and value texts empty
                    // instead of throwing.
                    if (pair == null) {
                        str = null;
                    } else {
                        str = (String) pair.getFirst();
                    }
                    textView2.setText(str);
                    FragmentStepOneBinding fragmentStepOneBinding5 = stepOneFragment.binding;
                    Intrinsics.checkNotNull(fragmentStepOneBinding5);
                    TextView textView3 = fragmentStepOneBinding5.loyaltyInfo.valueText;
                    Pair pair2 = (Pair) success.data;
                    textView3.setText(pair2 != null ? (String) pair2.getSecond() : null);
                    return;
                }
                // For a non-success response the visibility is reversed: used points hidden with
                // GONE, plain points shown with VISIBLE.
                FragmentStepOneBinding fragmentStepOneBinding6 = stepOneFragment.binding;
                Intrinsics.checkNotNull(fragmentStepOneBinding6);
                fragmentStepOneBinding6.loyaltyInfo.usedPointsContainer.setVisibility(8);
                FragmentStepOneBinding fragmentStepOneBinding7 = stepOneFragment.binding;
                Intrinsics.checkNotNull(fragmentStepOneBinding7);
                fragmentStepOneBinding7.loyaltyInfo.pointsText.setVisibility(0);
                FragmentStepOneBinding fragmentStepOneBinding8 = stepOneFragment.binding;
                Intrinsics.checkNotNull(fragmentStepOneBinding8);
                TextView textView4 = fragmentStepOneBinding8.loyaltyInfo.pointsText;
                String string2 = stepOneFragment.getString(R.string.lbl_points);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.lbl_points)");
                // Same value as in the Success branch, formatted into the plain points label.
                String format2 = String.format(string2, Arrays.copyOf(new Object[]{liveData.getValue()}, 1));
                Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
                textView4.setText(format2);
                return;
            default:
                // The default branch is the source of a combined pair: target is the combined
                // LiveData that is updated, extra the source whose value is read.
                MutableLiveData combinedLiveData = (CombinedLiveData) this.target;
                LiveData liveData2 = (LiveData) this.extra;
                int i2 = CombinedLiveData.STABILITY;
                Intrinsics.checkNotNullParameter(combinedLiveData, "this$0");
                Intrinsics.checkNotNullParameter(liveData2, "$a");
                // If that source has not emitted yet, the first element is null; for example, a
                // source holding 5 and a new value "x" give Pair(5, "x").
                Object first = liveData2.getValue();
                // pairs the other source's current value with the new one
                combinedLiveData.setValue(new Pair<>(first, obj));
                return;
        }
    }
}
