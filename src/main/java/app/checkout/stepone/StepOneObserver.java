/*
 * Updates the first checkout step's screen from LiveData values, with one observer class serving
 * five streams chosen by the integer given at construction. Case 0 renders the order-type list,
 * case 1 the loyalty points panel from a triple whose boolean picks the member or guest layout,
 * and case 2 the drop-off note label. Case 3 and the default case toggle two optional views. Each
 * handler re-reads the fragment's binding before every use and asserts it is non-null, so it must
 * only fire while the fragment's view exists.
 */
package app.checkout.stepone;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import app.binding.FragmentStepOneBinding;
import app.checkout.ui.ClickDispatcher;
import app.format.StringUtils;
import app.model.OrderType;
import app.network.response.Resource2;
import status.ResourceStatus;
import com.braronia.app.checkout.step_one.StepOneFragment;
import com.braronia.elpaisa.R;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class StepOneObserver implements Observer {
    /**
     * Selects the handler in onChanged. Values 0 to 3 have their own branch and any other value
     * falls to the default branch.
     */
    public final int observer;
    public final StepOneFragment fragment;

    public StepOneObserver(StepOneFragment fragment, int observer) {
        this.observer = observer;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        FragmentStepOneBinding binding;
        switch (this.observer) {
            case 0: {
                Resource2 resource = (Resource2) obj;
                int defaultIndex = StepOneFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Ordinal 0 is handled as loaded data and 1 as an error; any other ordinal leaves
                // the screen unchanged.
                int status = ResourceStatus.ordinal(resource.status);
                if (status == 0) {
                    fragment.hideSnackbarIfShown();
                    Object data = resource.data;
                    ArrayList list = (ArrayList) data;
                    // With a null or empty list, both the radio list and the single-type row are
                    // hidden (8 is View.GONE).
                    if (list == null || list.isEmpty()) {
                        binding = fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        binding.orderTypesList.setVisibility(8);
                        binding = fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        binding.singleOrderTypeLayout.setVisibility(8);
                        return;
                    }
                    // Exactly one type leaves nothing to choose, so its name is shown as plain
                    // text instead of the radio list (0 is View.VISIBLE).
                    if (list.size() == 1) {
                        binding = fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        binding.orderTypesList.setVisibility(8);
                        binding = fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        binding.singleOrderTypeLayout.setVisibility(0);
                        binding = fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        binding.singleOrderTypeText.setText(((OrderType) list.get(0)).getName());
                        return;
                    }
                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.singleOrderTypeLayout.setVisibility(8);
                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.orderTypesList.setVisibility(0);
                    OrderTypeAdapter orderTypeAdapter = fragment.orderTypeAdapter;
                    // The adapter is a late-initialised property; reaching this before the
                    // fragment sets it throws.
                    if (orderTypeAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("orderTypeAdapter");
                        throw null;
                    }
                    List orderTypes = (List) data;
                    if (orderTypes == null) {
                        orderTypes = CollectionsKt.emptyList();
                    }
                    // The adapter keeps a reference to this same list, so the in-place sort that
                    // follows also reorders what it shows. For example, a delivery type followed
                    // by a non-delivery type swap places. notifyDataSetChanged then redraws every
                    // row.
                    orderTypeAdapter.orderTypes = orderTypes;
                    CollectionsKt.sortWith(orderTypes, new OrderTypeComparator<>());
                    orderTypeAdapter.notifyDataSetChanged();
                    return;
                }
                if (status != 1) {
                    return;
                }
                // On error, the resource's own message is used if present, otherwise the
                // ordering-method error string, and it is shown in a snackbar.
                String message = resource.message;
                if (message == null) {
                    message = fragment.getString(R.string.error_ordering_method);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.error_ordering_method)");
                }
                fragment.showSnackbar(message);
                return;
            }
            case 1: {
                Triple triple = (Triple) obj;
                int defaultIndex = StepOneFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null triple hides both the member points panel and the guest points layout.
                if (triple == null) {
                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    ((ConstraintLayout) binding.loyaltyPoints.container).setVisibility(8);
                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.guestPointsLayout.setVisibility(8);
                    return;
                }
                // The second element picks the layout: true shows the member panel with the
                // points, false shows the guest layout with a formatted message.
                boolean booleanValue = ((Boolean) triple.getSecond()).booleanValue();
                Object points = triple.getFirst();
                Object name = triple.getThird();
                if (booleanValue) {
                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    ((ConstraintLayout) binding.loyaltyPoints.container).setVisibility(0);
                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.guestPointsLayout.setVisibility(8);
                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.guestPointsNote.setVisibility(8);
                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.loyaltyPoints.titleText.setText(fragment.getString(R.string.points_will_be_earned));
                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    TextView pointsText = (TextView) binding.loyaltyPoints.pointsText;
                    // Points get a plus sign in front, so 120 is displayed as "+120".
                    StringBuilder pointsBuilder = new StringBuilder("+");
                    pointsBuilder.append(points);
                    pointsText.setText(pointsBuilder.toString());
                    String currentName = (String) name;
                    // A null or blank name skips straight to hiding the icon. The comparison below
                    // ignores case, so "abc" and "ABC" count as the same name.
                    if (StringUtils.hasText(currentName)) {
                        if (currentName != null) {
                            binding = fragment.binding;
                            Intrinsics.checkNotNull(binding);
                            // The icon is offered only when the name differs from the one shown.
                            if (!StringsKt.equals(currentName, ((TextView) binding.loyaltyPoints.nameText).getText().toString(), true)) {
                                binding = fragment.binding;
                                Intrinsics.checkNotNull(binding);
                                ((ImageView) binding.loyaltyPoints.actionIcon).setVisibility(0);
                                binding = fragment.binding;
                                Intrinsics.checkNotNull(binding);
                                ((ImageView) binding.loyaltyPoints.actionIcon).setOnClickListener(new ClickDispatcher(fragment, triple, 3));
                                return;
                            }
                        }
                    }
                    // Every member path that did not return above ends here, and it hides the icon
                    // and clears its listener so an old triple cannot be dispatched.
                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    ((ImageView) binding.loyaltyPoints.actionIcon).setVisibility(8);
                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    ((ImageView) binding.loyaltyPoints.actionIcon).setOnClickListener(null);
                    return;
                }
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                ((ConstraintLayout) binding.loyaltyPoints.container).setVisibility(8);
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.guestPointsLayout.setVisibility(0);
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.guestPointsNote.setVisibility(0);
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                // The guest message is formatted with the points as the first argument and the
                // name as the second.
                String format = fragment.getString(R.string.pts_to_earn_for_guest);
                Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.pts_to_earn_for_guest)");
                String guestName = (String) name;
                if (guestName != null) {
                    if (guestName.length() > 0) {
                        // Capitalizes the first character.
                        StringBuilder builder = new StringBuilder();
                        // Only a lowercase first character is title-cased in the default locale,
                        // so "guest" becomes "Guest" while "Guest" or "1abc" stay as they are.
                        char firstChar = guestName.charAt(0);
                        builder.append(Character.isLowerCase(firstChar) ? CharsKt.titlecase(firstChar, Locale.getDefault()) : String.valueOf(firstChar));
                        String rest = guestName.substring(1);
                        Intrinsics.checkNotNullExpressionValue(rest, "this as java.lang.String).substring(startIndex)");
                        builder.append(rest);
                        guestName = builder.toString();
                    }
                    // A null name skips capitalisation and reaches the format call unchanged.
                    name = guestName;
                }
                String formatMessage = String.format(format, Arrays.copyOf(new Object[]{points, name}, 2));
                Intrinsics.checkNotNullExpressionValue(formatMessage, "format(format, *args)");
                TextView guestPointsText = binding.guestPointsText;
                guestPointsText.setText(formatMessage);
                return;
            }
            case 2: {
                String note = (String) obj;
                int defaultIndex = StepOneFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                TextView dropOffNoteText = binding.dropOffNoteText;
                CharSequence charSequence;
                // When the note has text, the label shows the view model's ticket value rather
                // than the note itself. A null or blank note falls back to the drop-off note
                // title.
                if (StringUtils.hasText(note)) {
                    StepOneViewModel stepOneViewModel = fragment.viewModel;
                    if (stepOneViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // viewModel is late-initialised; the read above throws if it was never set.
                    charSequence = (CharSequence) stepOneViewModel.ticket.getValue();
                } else {
                    charSequence = fragment.getString(R.string.title_drop_off_note);
                }
                dropOffNoteText.setText(charSequence);
                return;
            }
            case 3: {
                Boolean bool = (Boolean) obj;
                int defaultIndex = StepOneFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                // A null Boolean fails this check with an exception rather than hiding the
                // section.
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                // true shows optionalSection and false removes it from the layout.
                binding.optionalSection.setVisibility(bool.booleanValue() ? 0 : 8);
                return;
            }
            default: {
                Boolean bool = (Boolean) obj;
                int defaultIndex = StepOneFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                // Any observer code other than 0 to 3 applies the same toggle to optionalRow; a
                // null value throws at the check above.
                binding.optionalRow.setVisibility(bool.booleanValue() ? 0 : 8);
                return;
            }
        }
    }
}
