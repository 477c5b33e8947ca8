/*
 * Handles clicks on the edit-profile form, with kind choosing the action. Kind 0 reads the first
 * name, last name, email, phone and birthday text from the fragment's binding and passes them to
 * EditProfileViewModel.onSaveClick. Any other kind opens a DatePickerDialog seeded from the
 * birthday field, with the fragment as the date-set callback. Both branches need the fragment's
 * view model assigned and its binding alive.
 */
package app.user.profile;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;


import app.binding.FragmentEditProfileBinding;
import app.format.DateHelper;
import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;
import java.util.Date;

public final class FormClickListener implements View.OnClickListener {
    public final EditProfileFragment fragment;
    public final int kind;
    public FormClickListener(EditProfileFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        EditProfileFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                EditProfileViewModel editProfileViewModel = fragment.viewModel;
                if (editProfileViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                FragmentEditProfileBinding fragmentEditProfileBinding = fragment.binding;
                Intrinsics.checkNotNull(fragmentEditProfileBinding);
                // Each field is passed as read, untrimmed; String.valueOf turns a null text into
                // the string "null" rather than throwing.
                String valueOf = String.valueOf(fragmentEditProfileBinding.firstName.getText());
                FragmentEditProfileBinding fragmentEditProfileBinding2 = fragment.binding;
                Intrinsics.checkNotNull(fragmentEditProfileBinding2);
                String valueOf2 = String.valueOf(fragmentEditProfileBinding2.lastName.getText());
                FragmentEditProfileBinding fragmentEditProfileBinding3 = fragment.binding;
                Intrinsics.checkNotNull(fragmentEditProfileBinding3);
                String valueOf3 = String.valueOf(fragmentEditProfileBinding3.email.getText());
                FragmentEditProfileBinding fragmentEditProfileBinding4 = fragment.binding;
                Intrinsics.checkNotNull(fragmentEditProfileBinding4);
                String valueOf4 = String.valueOf(fragmentEditProfileBinding4.phone.getText());
                FragmentEditProfileBinding fragmentEditProfileBinding5 = fragment.binding;
                Intrinsics.checkNotNull(fragmentEditProfileBinding5);
                String valueOf5 = String.valueOf(fragmentEditProfileBinding5.birthDay.getText());
                // The five strings go to onSaveClick in this order, which must match its parameter
                // order: first name, last name, email, phone, birthday.
                editProfileViewModel.onSaveClick(valueOf, valueOf2, valueOf3, valueOf4, valueOf5);
                return;
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // An unassigned view model makes this branch throw before the picker opens.
                if (fragment.viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                FragmentEditProfileBinding fragmentEditProfileBinding6 = fragment.binding;
                Intrinsics.checkNotNull(fragmentEditProfileBinding6);
                String str = String.valueOf(fragmentEditProfileBinding6.birthDay.getText());
                Calendar instance = Calendar.getInstance();
                DateHelper.INSTANCE.getClass();
                // When the birthday text parses, the picker opens on that date.
                Date parseUsDate = DateHelper.parseUsDate(str);
                if (parseUsDate != null) {
                    instance.setTime(parseUsDate);
                } else {
                    // Field 1 is Calendar.YEAR; without a parsed date the year is moved back
                    // twelve, Y becoming Y - 12 and clamped at 0, while the month and day stay at
                    // today's values.
                    instance.set(1, Math.max(0, instance.get(1) - 12));
                }
                Integer valueOf6 = Integer.valueOf(instance.get(1));
                // Fields 2 and 5 are Calendar.MONTH, which is zero-based with January as 0, and
                // DAY_OF_MONTH; DatePickerDialog also takes a zero-based month, so no adjustment
                // is needed.
                Integer valueOf7 = Integer.valueOf(instance.get(2));
                Integer valueOf8 = Integer.valueOf(instance.get(5));
                Context requireContext = fragment.requireContext();
                int intValue = valueOf6.intValue();
                int intValue2 = valueOf7.intValue();
                int intValue3 = valueOf8.intValue();
                // The fragment is passed as the OnDateSetListener, so the chosen date is delivered
                // back to EditProfileFragment.
                new DatePickerDialog(requireContext, fragment, intValue, intValue2, intValue3).show();
                return;
        }
    }
}
