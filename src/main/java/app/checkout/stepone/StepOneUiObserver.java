/*
 * Drives the rest of the first checkout step's screen from LiveData, one class serving seven
 * streams picked by the field code. The streams are the loyalty name label, an event-wrapped API
 * response, the signed-in user's details, the address load result, the rendered address, an info
 * banner flag and a flag that can hide the points panels. Each branch re-reads the fragment
 * binding and asserts it is present, so it must only run while the view exists. The address load
 * branch passes its result to fragment.showAddress and, when an address is present, launches the
 * drop-off note coroutine for the view model.
 */
package app.checkout.stepone;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.navigation.ActionOnlyNavDirections;

import app.base.BaseFragment;
import app.binding.FragmentStepOneBinding;
import app.event.Event;
import app.network.response.ApiResponse;
import app.network.response.Resource2;
import status.ResourceStatus;
import com.braronia.app.checkout.step_one.StepOneFragment;
import com.braronia.app.core.models.Address;
import com.braronia.app.core.models.User;
import com.braronia.elpaisa.R;
import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.Locale;

public final class StepOneUiObserver implements Observer {
    /**
     * Picks the branch in onChanged. Codes 0 to 5 each have their own branch and any other value
     * takes the default branch.
     */
    public final int field;
    public final StepOneFragment fragment;

    public StepOneUiObserver(StepOneFragment fragment, int field) {
        this.field = field;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        String text;
        FragmentStepOneBinding binding;
        switch (this.field) {
            case 0: {
                String name = (String) obj;
                int defaultIndex = StepOneFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                TextView nameText = (TextView) binding.loyaltyPoints.nameText;
                // A null or empty name is set unchanged. Otherwise a lowercase first letter is
                // title-cased in the default locale, so "points" becomes "Points".
                if (name != null) {
                    if (name.length() > 0) {
                        // Capitalizes the first character.
                        StringBuilder builder = new StringBuilder();
                        char firstChar = name.charAt(0);
                        builder.append(Character.isLowerCase(firstChar) ? CharsKt.titlecase(firstChar, Locale.getDefault()) : String.valueOf(firstChar));
                        String rest = name.substring(1);
                        Intrinsics.checkNotNullExpressionValue(rest, "this as java.lang.String).substring(startIndex)");
                        builder.append(rest);
                        text = builder.toString();
                        nameText.setText(text);
                        return;
                    }
                }
                text = name;
                nameText.setText(text);
                return;
            }
            case 1: {
                Event event = (Event) obj;
                int defaultIndex = StepOneFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // If no content is returned, the value is null and matches neither instanceof
                // check below, so nothing happens.
                ApiResponse apiResponse = (ApiResponse) event.getContentIfNotHandled();
                if (apiResponse instanceof ApiResponse.Error) {
                    // An error opens the fragment's dialog with the error content; success
                    // navigates to the loyalty screen.
                    BaseFragment.showDialogWithActions(fragment, null, ((ApiResponse.Error) apiResponse).error, null, null, null, null, null, null, 253);
                    return;
                } else {
                    if (apiResponse instanceof ApiResponse.Success) {
                        fragment.navigate(new ActionOnlyNavDirections(R.id.action_step_one_to_loyalty));
                        return;
                    }
                    return;
                }
            }
            case 2: {
                User user = (User) obj;
                int defaultIndex = StepOneFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // With no user, the sign-in layout is shown and the details block and its header
                // are hidden.
                if (user == null) {
                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.userDetailsLayout.setVisibility(8);
                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.userDetailsHeader.setVisibility(8);
                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.signInLayout.setVisibility(0);
                    return;
                }
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.userDetailsLayout.setVisibility(0);
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.userDetailsHeader.setVisibility(0);
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.signInLayout.setVisibility(8);
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                // The first part falls back to the full name and then to an empty string, and the
                // last name falls back to empty. So a user with only a full name "A B" is shown as
                // "A B " with a trailing space.
                String firstName = user.getFirstName();
                if (firstName == null && (firstName = user.getFullName()) == null) {
                    firstName = "";
                }
                String lastName = user.getLastName();
                if (lastName == null) {
                    lastName = "";
                }
                CharSequence fullName = firstName + " " + lastName;
                binding.userNameText.setText(fullName);
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.userEmailText.setText(user.getEmail());
                String phoneNumber = user.getPhone();
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.userPhoneText.setText(phoneNumber);
                // The verified icon is drawn at the end side only when phoneVerified is exactly
                // TRUE. Null or false passes 0, which removes any icon.
                int phoneIcon = Intrinsics.areEqual(user.getPhoneVerified(), Boolean.TRUE) ? R.drawable.ic_phone_verified : 0;
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.userPhoneText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, phoneIcon, 0);
                return;
            }
            case 3: {
                Resource2 resource = (Resource2) obj;
                int defaultIndex = StepOneFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Ordinal 0 is the loaded case and 1 the error case; any other status is ignored.
                int status = ResourceStatus.ordinal(resource.status);
                if (status != 0) {
                    if (status != 1) {
                        return;
                    }
                    // On error, the resource message or the address error string is shown, and the
                    // address area is reset by calling showAddress with null.
                    String message = resource.message;
                    if (message == null) {
                        message = fragment.getString(R.string.error_loading_address);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.error_loading_address)");
                    }
                    fragment.showSnackbar(message);
                    fragment.showAddress(null);
                    return;
                }
                Pair pair = (Pair) resource.data;
                boolean hasAddress = false;
                // showAddress receives the pair, even a null one, before the address check below.
                fragment.showAddress(pair);
                // Only a pair whose second element is a non-null Address starts
                // DropOffNoteCoroutine, which is launched on the view model's scope with the
                // default start mode.
                if (pair != null && ((Address) pair.getSecond()) != null) {
                    hasAddress = true;
                }
                if (hasAddress) {
                    StepOneViewModel stepOneViewModel = fragment.viewModel;
                    if (stepOneViewModel != null) {
                        BuildersKt.launch(androidx.fragment.app.p0.u(stepOneViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DropOffNoteCoroutine(stepOneViewModel, null));
                        return;
                    } else {
                        // viewModel is late-initialised; reaching this branch with it unset
                        // throws.
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                }
                return;
            }
            case 4: {
                Pair pair = (Pair) obj;
                int defaultIndex = StepOneFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null pair shows the empty-address layout and hides both address views.
                if (pair == null) {
                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.noAddressLayout.setVisibility(0);
                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.addressLayout.setVisibility(8);
                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.addressText.setVisibility(8);
                    return;
                }
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.noAddressLayout.setVisibility(8);
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.addressLayout.setVisibility(0);
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.addressText.setVisibility(0);
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                // first is the display text and second an optional start-side icon resource; null
                // gives 0, which shows no icon.
                binding.addressText.setText((CharSequence) pair.getFirst());
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                Integer icon = (Integer) pair.getSecond();
                binding.addressText.setCompoundDrawablesWithIntrinsicBounds(icon != null ? icon.intValue() : 0, 0, 0, 0);
                return;
            }
            case 5: {
                Boolean bool = (Boolean) obj;
                int defaultIndex = StepOneFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null flag throws here instead of hiding the banner.
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                if (bool.booleanValue()) {
                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.infoBanner.content.setVisibility(0);
                    return;
                } else {
                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.infoBanner.content.setVisibility(8);
                    return;
                }
            }
            default: {
                Boolean bool = (Boolean) obj;
                int defaultIndex = StepOneFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // true leaves both panels as they are; only false hides the member points panel
                // and the guest points layout. A null value throws when unboxed.
                if (bool.booleanValue()) {
                    return;
                }
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                ((ConstraintLayout) binding.loyaltyPoints.container).setVisibility(8);
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.guestPointsLayout.setVisibility(8);
                return;
            }
        }
    }
}
