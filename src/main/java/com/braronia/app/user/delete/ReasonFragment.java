/*
 * Asks the user why they are deleting the account, offering a radio group of preset reasons, a
 * free-text field and a continue button. Its presenter is the activity-scoped
 * DeleteRequestViewModel, created lazily through the activity's ViewModelStore with an
 * Application-based factory. onCreateView verifies every required view, builds a MainScreenBinding
 * and sets the continue click handler. It also installs two listeners, on the radio group and on
 * the text field, that each recompute whether continue is enabled. The binding lives only between
 * onCreateView and onDestroyView.
 */
package com.braronia.app.user.delete;

import app.base.AppViewModel;
import app.base.BaseFragment;

import app.binding.MainScreenBinding;

import app.clicks.ClickHandler;

import com.braronia.elpaisa.R;

import app.user.delete.DeleteRequestViewModel;

import app.format.StringUtils;
import app.format.TextChangedWatcher;

import slider.pager.ViewFinder;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.radiobutton.MaterialRadioButton;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import androidx.fragment.app.FragmentViewModelLazyKt;

public final class ReasonFragment extends BaseFragment {
    public MainScreenBinding binding;
    /**
     * Created on the first getValue, which needs the fragment attached because the store and the
     * factory both come from requireActivity.
     */
    public final Lazy viewModel$delegate;

    public ReasonFragment() {
        // Builds the view model factory from the hosting activity's application
        final class FactoryProducer extends Lambda implements Function0 {
            FactoryProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Called only if the activity's store has no DeleteRequestViewModel yet, so a
                // model already made for another fragment of this activity is reused as is.
                Application application = ReasonFragment.this.requireActivity().getApplication();
                return new DeleteRequestViewModel.DeleteRequestViewModelFactory(application);
            }
        }
        ReasonFragmentStoreProvider storeProvider = new ReasonFragmentStoreProvider(this);
        // This uses the same store source and class as DisableFragment, so both fragments in one
        // activity get the same view model instance.
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DeleteRequestViewModel.class), storeProvider, this::getDefaultViewModelCreationExtras, new FactoryProducer());
    }

    @Override
    public final View getContentView() {
        MainScreenBinding mainScreenBinding = this.binding;
        return (ConstraintLayout) mainScreenBinding.rootLayout;
    }

    @Override
    public final AppViewModel getPresenter() {
        // The first call here creates the shared view model or fetches it.
        return (DeleteRequestViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public final void onContentReady() {
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_reason_delete, viewGroup, false);
        // Each i3 assignment comes before its lookup, so the final exception names the first
        // missing view; when all views are present, i3 is never read.
        int i3 = R.id.btn_continue;
        Button button = (Button) ViewFinder.find(R.id.btn_continue, inflate);
        if (button != null) {
            i3 = R.id.edt_reason;
            EditText editText = (EditText) ViewFinder.find(R.id.edt_reason, inflate);
            if (editText != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                i3 = R.id.lbl_why;
                TextView textView = (TextView) ViewFinder.find(R.id.lbl_why, inflate);
                if (textView != null) {
                    i3 = R.id.rbt_no_eat;
                    MaterialRadioButton materialRadioButton = (MaterialRadioButton) ViewFinder.find(R.id.rbt_no_eat, inflate);
                    if (materialRadioButton != null) {
                        i3 = R.id.rbt_no_use;
                        MaterialRadioButton materialRadioButton2 = (MaterialRadioButton) ViewFinder.find(R.id.rbt_no_use, inflate);
                        if (materialRadioButton2 != null) {
                            i3 = R.id.rbt_others;
                            MaterialRadioButton materialRadioButton3 = (MaterialRadioButton) ViewFinder.find(R.id.rbt_others, inflate);
                            if (materialRadioButton3 != null) {
                                i3 = R.id.rbt_problem;
                                MaterialRadioButton materialRadioButton4 = (MaterialRadioButton) ViewFinder.find(R.id.rbt_problem, inflate);
                                if (materialRadioButton4 != null) {
                                    i3 = R.id.rdgp_why;
                                    RadioGroup radioGroup = (RadioGroup) ViewFinder.find(R.id.rdgp_why, inflate);
                                    if (radioGroup != null) {
                                        // The root layout fills two slots of the binding, as its
                                        // root and as one of its inner layouts.
                                        this.binding = new MainScreenBinding(constraintLayout, button, editText, constraintLayout, textView, materialRadioButton, materialRadioButton2, materialRadioButton3, materialRadioButton4, radioGroup);
                                        button.setOnClickListener(new ClickHandler(this, 29));
                                        // The radio listener below uses the local button and
                                        // editText from the lookups and reads the field's text
                                        // when the selection changes. Text typed before rbt_others
                                        // is picked therefore still counts.
                                        MainScreenBinding mainScreenBinding = this.binding;
                                        ((RadioGroup) mainScreenBinding.pager).setOnCheckedChangeListener((group, checkedId) -> {
                                            // Any preset reason can be sent; "others" needs its
                                            // free text first.
                                            button.setEnabled(checkedId != R.id.rbt_others || StringUtils.hasValue(editText.getText().toString()));
                                        });
                                        MainScreenBinding mainScreenBinding2 = this.binding;
                                        EditText editText2 = (EditText) mainScreenBinding2.searchField;
                                        // Enables the continue button only while the reason text is acceptable
                                        final class ReasonTextHandler extends Lambda implements Function1 {
                                            ReasonTextHandler() {
                                                super(1);
                                            }

                                            @Override
                                            public final Object invoke(Object o) {
                                                String s = (String) o;
                                                // The binding is read at each text change rather
                                                // than captured once, so the handler uses whatever
                                                // binding the fragment holds at that moment.
                                                MainScreenBinding current = ReasonFragment.this.binding;
                                                // getCheckedRadioButtonId returns -1 when no option
                                                // is selected; then the button follows
                                                // StringUtils.hasValue of the text alone. With a
                                                // preset option checked the text does not matter,
                                                // and with rbt_others checked only the new text
                                                // decides.
                                                int checkedId = ((RadioGroup) current.pager).getCheckedRadioButtonId();
                                                ((Button) current.container).setEnabled((checkedId != -1 && checkedId != R.id.rbt_others) || StringUtils.hasValue(s));
                                                return Unit.INSTANCE;
                                            }
                                        }
                                        // The handler casts its argument to String, so
                                        // TextChangedWatcher must pass the text as a String or the
                                        // cast fails.
                                        editText2.addTextChangedListener(new TextChangedWatcher(new ReasonTextHandler()));
                                        return super.onCreateView(layoutInflater, viewGroup, bundle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A required child view was not found in the inflated layout
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i3)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clears the views held by the binding once the view is destroyed; the fragment and its
        // shared view model may live on.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        String string = getString(R.string.lbl_delete_account);
        MainScreenBinding mainScreenBinding = this.binding;
        MainScreenBinding mainScreenBinding2 = this.binding;
        // Both views come from the same binding, and the label is the delete-account string that
        // DeleteFragment also uses.
        updateLabelVisibility(mainScreenBinding.titleText, (ConstraintLayout) mainScreenBinding2.sideBar, string);
    }
}
