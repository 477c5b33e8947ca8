/*
 * Builds the quick sign-up sheet. onCreateView inflates the layout, wraps its views in a binding,
 * gets the SignUpViewModel from this fragment's store, and wires observers and click listeners
 * before handing off to the base bottom sheet. The view model's user LiveData both drives this
 * screen and is forwarded to an InfoFragment under the sheet. A birthday picked in a
 * DatePickerDialog is written through onDateSet, and a successful result for request 33 closes the
 * sheet. The binding exists only between onCreateView and onDestroyView, so every binding access
 * must fall in that window.
 */
package com.braronia.app.checkout.quicksignup;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavArgsLazy;
import androidx.viewbinding.ViewBindings;

import com.braronia.app.checkout.info.InfoFragment;
import com.braronia.app.core.models.User;
import com.braronia.app.user.login.ArgumentsProvider;
import com.braronia.elpaisa.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.GregorianCalendar;

import app.base.AppViewModel;
import app.base.BaseBottomSheetFragment;
import app.base.ScreenObserver;
import app.binding.FragmentQuickSignUpBinding;
import app.event.Event;
import app.format.DateHelper;
import app.format.StringUtils;
import app.user.signup.SignUpViewModel;
import kotlin.jvm.internal.Reflection;
import signup.ActionClickListener;
import signup.QuickSignUpFragmentArgs;
import signup.SubmitClickListener;
import signup.UserObserver;
import status.ResourceStatus;

/**
 * Offers a guest in checkout to create an account, filled in from the user the checkout already
 * knows, or to log in instead. Either way it goes back once the account is there.
 */
public final class QuickSignUpFragment extends BaseBottomSheetFragment implements DatePickerDialog.OnDateSetListener {
    public FragmentQuickSignUpBinding binding;
    public SignUpViewModel signUpViewModel;
    /**
     * NavArgsLazy reads the arguments through ArgumentsProvider on the first getValue and keeps
     * them, so they are parsed once, when onCreateView first asks.
     */
    public final NavArgsLazy args = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(QuickSignUpFragmentArgs.class), new ArgumentsProvider(this));

    @Override
    public final View getContentView() {
        // Must only be called while the view exists, since binding is null before onCreateView and
        // after onDestroyView.
        return binding.root;
    }

    @Override
    public final AppViewModel getController() {
        // Returns the sign-up view model, which stays null until onCreateView has set it.
        return signUpViewModel;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quick_sign_up, container, false);
        // Arguments go to FragmentQuickSignUpBinding's constructor by position, so their order
        // must follow that constructor's parameters.
        binding = new FragmentQuickSignUpBinding(view, ViewBindings.findChildViewById(view, R.id.layout_collapsed),
                ViewBindings.findChildViewById(view, R.id.layout_sign_up_form), ViewBindings.findChildViewById(view, R.id.btnSignUp),
                ViewBindings.findChildViewById(view, R.id.edt_first_name), ViewBindings.findChildViewById(view, R.id.edt_last_name),
                ViewBindings.findChildViewById(view, R.id.edtEmail), ViewBindings.findChildViewById(view, R.id.edtPhone),
                ViewBindings.findChildViewById(view, R.id.edtBirthday), ViewBindings.findChildViewById(view, R.id.edtPassword),
                ViewBindings.findChildViewById(view, R.id.layout_input_first_name), ViewBindings.findChildViewById(view, R.id.layout_input_last_name),
                ViewBindings.findChildViewById(view, R.id.layout_input_email), ViewBindings.findChildViewById(view, R.id.layout_input_phone),
                ViewBindings.findChildViewById(view, R.id.layout_input_password));
        // Keyed to this fragment's own ViewModelStore, so the view model lives as long as the
        // sheet rather than the activity.
        signUpViewModel = new ViewModelProvider(getViewModelStore(), new SignUpViewModel.SignUpViewModelFactory(requireActivity().getApplication())).get(SignUpViewModel.class);
        QuickSignUpFragmentArgs navArgs = (QuickSignUpFragmentArgs) args.getValue();
        // tv_title changes only when StringUtils.isNotEmpty accepts the title; otherwise the text
        // set in the layout stays.
        if (StringUtils.isNotEmpty(navArgs.getTitle())) {
            ((TextView) ViewBindings.findChildViewById(view, R.id.tv_title)).setText(navArgs.getTitle());
        }
        bindUser(navArgs.getUser());
        signUpViewModel.getState().observe(getViewLifecycleOwner(), new UserObserver(this, 0));
        // The signed-up customer goes on to the info page under this sheet (its authResult), which then goes on by itself.
        signUpViewModel.getUser().observe(getViewLifecycleOwner(), resource -> {
            // The parent manager's primary navigation fragment is the page under this sheet; any
            // page other than an InfoFragment, or none, gets nothing.
            Fragment page = getParentFragmentManager().getPrimaryNavigationFragment();
            // Only a SUCCESS resource is forwarded; its data goes in a new Event set on the info
            // page's auth-result LiveData.
            if (resource.status == ResourceStatus.SUCCESS && page instanceof InfoFragment) ((InfoFragment) page).viewModel.getMutableAuthResult().setValue(new Event<>(resource.data));
        });
        // Both observers on getUser receive every value it posts, so the forwarding above and this
        // observer's work happen for the same result.
        signUpViewModel.getUser().observe(getViewLifecycleOwner(), new ScreenObserver(this, 9));
        ((TextInputLayout) ViewBindings.findChildViewById(view, R.id.layout_input_birthday)).setEndIconOnClickListener(new ActionClickListener(this, 0));
        // One ActionClickListener class serves three views, told apart by the number 0, 1 or 2
        // passed with the fragment.
        ViewBindings.findChildViewById(view, R.id.tvSignIn).setOnClickListener(new ActionClickListener(this, 1));
        ViewBindings.findChildViewById(view, R.id.btn_create_account).setOnClickListener(new ActionClickListener(this, 2));
        // SubmitClickListener is split the same way: 0 for the sign-up button, 1 for the close
        // button.
        binding.btnSignUp.setOnClickListener(new SubmitClickListener(this, 0));
        ViewBindings.findChildViewById(view, R.id.btnClose).setOnClickListener(new SubmitClickListener(this, 1));
        // Called last, after binding and signUpViewModel are assigned, so getContentView and
        // getController return them if the base class asks during this call.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /** Fills the form from a known user; a null user leaves it empty. */
    public final void bindUser(User user) {
        if (user == null) {
            return;
        }
        // Birthday and password are left empty; only name, email and phone come from the user.
        binding.edtFirstName.setText(user.getFirstName());
        binding.edtLastName.setText(user.getLastName());
        binding.edtEmail.setText(user.getEmail());
        binding.edtPhone.setText(user.getPhone());
    }

    @Override
    public final void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
        // GregorianCalendar takes the picker's zero-based month as it is: year 1990, month 0, day
        // 5 is 5 January 1990, which DateHelper.formatUsDate then turns into the field's text.
        binding.edtBirthDate.setText(DateHelper.formatUsDate(new GregorianCalendar(year, month, dayOfMonth).getTime()));
    }

    /** A login started from here (request 33) that succeeds ends this screen too. */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled result, leaves the sheet open.
        if (requestCode == 33 && resultCode == Activity.RESULT_OK) {
            navigateUp();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed views; getContentView and bindUser must not
        // be called after this.
        binding = null;
    }
}
