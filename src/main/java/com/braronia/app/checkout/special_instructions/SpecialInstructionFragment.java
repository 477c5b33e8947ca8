/*
 * Builds a bottom sheet for entering special instructions. onCreateView inflates the layout, wraps
 * four required child views in a ToolbarLayoutBinding, obtains a SpecialInstructionsViewModel
 * scoped to this fragment, and wires LiveData observers and click listeners. The binding field is
 * shared with getContentView and is non-null only between onCreateView and onDestroyView. The
 * validation stream decides the outcome: a true value closes the sheet with navigateUp, and
 * anything else shows a snackbar. getController hands the view model to the base class and needs
 * onCreateView to have run first.
 */
package com.braronia.app.checkout.special_instructions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;

import app.base.AppViewModel;
import app.base.BaseBottomSheetFragment;
import app.base.ObserverDispatcher;
import app.binding.ToolbarLayoutBinding;
import app.clicks.ClickHandler;
import app.event.EventObserver;
import app.checkout3.SpecialInstructionsViewModel;
import app.listeners.ViewClickListener;
import app.map.ValueHolder;

import com.braronia.elpaisa.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SpecialInstructionFragment extends BaseBottomSheetFragment {
    public static final int INITIAL_VALUE = 0;

    /**
     * Set in onCreateView and cleared in onDestroyView, so no reference to the destroyed view tree
     * remains; it is only valid while the view exists.
     */
    public ToolbarLayoutBinding binding;
    /**
     * Assigned in onCreateView; getController throws if it is read before then.
     */
    public SpecialInstructionsViewModel viewModel;

    @Override
    public View getContentView() {
        // Copying the field into a local lets the check and the access see the same value; calling
        // this before onCreateView or after onDestroyView throws NullPointerException from
        // checkNotNull.
        var binding = this.binding;
        Intrinsics.checkNotNull(binding);
        var root = binding.getContent();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        var view = inflater.inflate(R.layout.fragment_instructions, container, false);
        // Tracks the view id being looked up, reported if it is missing
        int missingId = R.id.btn_close;
        // Each required id is looked up in turn and every result is null-checked. missingId is
        // advanced before each lookup, so when a lookup yields null it already holds that id; for
        // example, if the btn_save lookup returns null, the exception at the end names the
        // btn_save resource.
        var btnClose = b4.a_2.z(R.id.btn_close, view);

        if (btnClose != null) {
            missingId = R.id.btn_save;
            var btnSave = b4.a_2.z(R.id.btn_save, view);

            if (btnSave != null) {
                missingId = R.id.edt_instructions;
                var edtInstructions = b4.a_2.z(R.id.edt_instructions, view);

                if (edtInstructions != null) {
                    missingId = R.id.tv_title;
                    var tvTitle = b4.a_2.z(R.id.tv_title, view);

                    if (tvTitle != null) {
                        // The inflated root must be a LinearLayoutCompat or this cast throws
                        // ClassCastException.
                        var root = (LinearLayoutCompat) view;
                        var sth = new ToolbarLayoutBinding(root, btnClose, btnSave, edtInstructions, tvTitle, 2);
                        binding = sth;

                        var application = requireActivity().getApplication();
                        Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
                        var factory = new SpecialInstructionsViewModel.Factory(application);
                        var viewModelStore = getViewModelStore();
                        // ViewModelProvider keyed on this fragment's store returns the same
                        // instance across view recreation, and uses the factory only when none
                        // exists yet.
                        var viewModel = new ViewModelProvider(viewModelStore, factory).get(SpecialInstructionsViewModel.class);

                        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(\n     \u2026nsructionsVM::class.java)");

                        var finalViewModel = this.viewModel = viewModel;
                        var liveData = finalViewModel.instructions;
                        var staticObserver = new ObserverDispatcher(this, 10);
                        // Observing with the view lifecycle owner stops delivery once the view is
                        // destroyed, which matches the binding's lifetime.
                        liveData.observe(getViewLifecycleOwner(), staticObserver);
                        var finalViewModel1 = this.viewModel;

                        if (finalViewModel1 != null) {
                            var itemName = finalViewModel1.validation;
                            var viewLifecycleOwner = getViewLifecycleOwner();

                            class StatusObserver extends Lambda<Unit> implements Function1<ValueHolder, Unit> {

                                StatusObserver() {
                                    super(1);
                                }

                                @Override
                                public Unit invoke(ValueHolder i) {
                                    var it = i;

                                    Intrinsics.checkNotNullParameter(it, "it");

                                    // Only an exact Boolean TRUE counts as success; false, null or
                                    // a value of any other type falls through to the error branch.
                                    if (Boolean.TRUE.equals(it.value)) {
                                        navigateUp();
                                    } else {
                                        String message;
                                        var label = it.label;

                                        // A null label is replaced with the generic error string,
                                        // so a snackbar is shown on every failure.
                                        if (label == null) {
                                            label = getString(R.string.error);
                                            Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.error)");

                                            message = label;
                                            showSnackbar(message);
                                        } else {
                                            message = label;
                                            showSnackbar(message);
                                        }
                                    }

                                    return Unit.INSTANCE;
                                }

                            }

                            var staticObserver1 = (new StatusObserver());
                            itemName.observe(viewLifecycleOwner, new EventObserver(staticObserver1));
                            var binding = this.binding;
                            Intrinsics.checkNotNull(binding);
                            var layout = binding.header;
                            // Click handling is delegated to shared listener classes that receive
                            // this fragment; the header and the container each get their own
                            // listener.
                            var staticListener = new ClickHandler(this, 13);
                            layout.setOnClickListener(staticListener);
                            var binding1 = this.binding;
                            Intrinsics.checkNotNull(binding1);
                            var imageView = binding1.container;
                            var staticListener1 = new ViewClickListener(this, 13);
                            imageView.setOnClickListener(staticListener1);
                            // The base class's view is returned, not the inflated view directly.
                            return super.onCreateView(inflater, container, savedInstanceState);
                        }

                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the recorded id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the base teardown; getContentView must not be called after this point.
        binding = null;
    }

    @Override
    public AppViewModel getController() {
        // Throws UninitializedPropertyAccessException, as a Kotlin lateinit read would, when
        // onCreateView has not yet assigned the view model.
        var finalViewModel = viewModel;

        if (finalViewModel != null) {
            return finalViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

}
