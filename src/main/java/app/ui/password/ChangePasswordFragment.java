/*
 * Bottom-sheet screen for changing a password. onCreateView inflates the layout, checks each
 * required view, wraps them in a binding and gets the screen's view model. onViewCreated observes
 * the model's result and status and watches the three password fields. Every edit runs
 * updateSaveState, which pushes a form state into the result to toggle saving. onDestroyView drops
 * the binding, so view access is valid only between these callbacks.
 */
package app.ui.password;

import app.clicks.ClickHandler;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.base.AppViewModel;
import app.base.BaseBottomSheetFragment;
import app.base.ObserverDispatcher;
import app.base.ScreenObserver;

import com.google.android.material.textfield.TextInputEditText;
import com.braronia.elpaisa.R;

import app.binding.FormScreenBinding;

import app.format.TextChangedWatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.listeners.ViewClickListener;

import app.map.FormState;

import slider.pager.ViewFinder;

public final class ChangePasswordFragment extends BaseBottomSheetFragment {
    public static final /* synthetic */ int $r8$clinit = 0;

    /**
     * Non-null only from onCreateView to onDestroyView. Each access runs checkNotNull, so a late
     * call throws instead of touching stale views.
     */
    public FormScreenBinding binding;
    /**
     * Set in onCreateView; reads before that throw an uninitialized-property exception.
     */
    public ChangePasswordViewModel viewModel;

    // Enables saving only when the old, new and repeated password fields are all filled.
    public static final void updateSaveState(ChangePasswordFragment changePasswordFragment) {
        ChangePasswordViewModel changePasswordViewModel = changePasswordFragment.viewModel;
        if (changePasswordViewModel == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            // The helper always throws; throw null is never reached and only ends the branch for
            // Java's flow checks.
            throw null;
        }
        FormScreenBinding binding = changePasswordFragment.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
        // Reads the field the code labels edtOldPassword. headerLayout and itemList below are the
        // fields labelled as the new and repeated password.
        String valueOf = String.valueOf(((TextInputEditText) binding.frameContent).getText());
        FormScreenBinding binding2 = changePasswordFragment.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding2);
        String valueOf2 = String.valueOf(((TextInputEditText) binding2.headerLayout).getText());
        FormScreenBinding binding3 = changePasswordFragment.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding3);
        String valueOf3 = String.valueOf(((TextInputEditText) binding3.itemList).getText());
        // Only emptiness counts. Old "a", new "b" and repeat "" give true, while three non-empty
        // values give false whether or not they match.
        boolean anyEmpty = valueOf.length() == 0 || valueOf2.length() == 0 || valueOf3.length() == 0;
        // result is the view model's MutableLiveData, handed out read-only.
        MutableLiveData<FormState> mutableResult = (MutableLiveData<FormState>) changePasswordViewModel.getResult();
        if (anyEmpty) {
            // The two branches differ only in the fourteenth constructor argument, false here and
            // true below; every other argument is the same.
            mutableResult.setValue(new FormState(null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, false, false, false, false, false, false, false, 67043327));
        } else {
            mutableResult.setValue(new FormState(null, null, null, null, null, null, null, null, null, null, null, null, null, true, false, false, false, false, false, false, false, false, 67043327));
        }
    }

    @Override
    public final View getContentView() {
        FormScreenBinding binding = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
        // Returns the inflated root; calling it outside the view's lifetime fails the null check.
        return binding.getRoot();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_change_password, viewGroup, false);
        // i is set to each id before it is looked up, so the exception at the end names the first
        // missing view.
        int i = R.id.btnClose;
        ImageView imageView = (ImageView) ViewFinder.findView(R.id.btnClose, inflate);
        if (imageView != null) {
            i = R.id.btnSave;
            Button button = (Button) ViewFinder.findView(R.id.btnSave, inflate);
            if (button != null) {
                i = R.id.edtNewPassword;
                TextInputEditText textInputEditText = (TextInputEditText) ViewFinder.findView(R.id.edtNewPassword, inflate);
                if (textInputEditText != null) {
                    i = R.id.edtOldPassword;
                    TextInputEditText textInputEditText2 = (TextInputEditText) ViewFinder.findView(R.id.edtOldPassword, inflate);
                    if (textInputEditText2 != null) {
                        i = R.id.edtRePassword;
                        TextInputEditText textInputEditText3 = (TextInputEditText) ViewFinder.findView(R.id.edtRePassword, inflate);
                        if (textInputEditText3 != null) {
                            i = R.id.lbl_new_pswrd;
                            TextView textView = (TextView) ViewFinder.findView(R.id.lbl_new_pswrd, inflate);
                            if (textView != null) {
                                i = R.id.lbl_old_pswrd;
                                TextView textView2 = (TextView) ViewFinder.findView(R.id.lbl_old_pswrd, inflate);
                                if (textView2 != null) {
                                    i = R.id.lbl_re_new_pswrd;
                                    TextView textView3 = (TextView) ViewFinder.findView(R.id.lbl_re_new_pswrd, inflate);
                                    if (textView3 != null) {
                                        this.binding = new FormScreenBinding((LinearLayout) inflate, imageView, button, textInputEditText, textInputEditText2, textInputEditText3, textView, textView2, textView3);
                                        Application application = requireActivity().getApplication();
                                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
                                        // ViewModelProvider returns the model already held in this
                                        // fragment's store if there is one, so the factory, given
                                        // the Application, builds it only the first time.
                                        ViewModel viewModel2 = new ViewModelProvider(getViewModelStore(), new ChangePasswordViewModel.ChangePasswordViewModelFactory(application)).get(ChangePasswordViewModel.class);
                                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModel2, "ViewModelProvider(this, \u2026ordViewModel::class.java)");
                                        this.viewModel = (ChangePasswordViewModel) viewModel2;
                                        // binding and viewModel are assigned before this call,
                                        // because getContentView and getController read them and
                                        // fail if they are unset.
                                        return super.onCreateView(layoutInflater, viewGroup, bundle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; for example, a layout without btnSave gives this
        // message with that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the views; after this, getContentView and updateSaveState fail their null
        // checks.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ChangePasswordViewModel changePasswordViewModel = this.viewModel;
        if (changePasswordViewModel == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Both observers are bound to the view lifecycle owner, so they stop when the view is
        // destroyed and are added again on each onViewCreated.
        changePasswordViewModel.getResult().observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 23));
        ChangePasswordViewModel changePasswordViewModel2 = this.viewModel;
        if (changePasswordViewModel2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        changePasswordViewModel2.getStatus().observe(getViewLifecycleOwner(), new ScreenObserver(this, 22));
        FormScreenBinding binding = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
        TextInputEditText textInputEditText = (TextInputEditText) binding.frameContent;
        Intrinsics.checkNotNullExpressionValue(textInputEditText, "binding.edtOldPassword");
        // Each of the three local watcher classes reruns the same check on any edit of its field,
        // so the save state follows all three fields whichever one changed.
        final class OldPasswordChanged extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                // The text is only checked as non-null, because updateSaveState rereads all three
                // fields itself.
                Intrinsics.checkNotNullParameter((String) o, "it");
                updateSaveState(ChangePasswordFragment.this);
                return Unit.INSTANCE;
            }

            public OldPasswordChanged() {
                super(1);
            }
        }
        textInputEditText.addTextChangedListener(new TextChangedWatcher(new OldPasswordChanged()));
        FormScreenBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        TextInputEditText textInputEditText2 = (TextInputEditText) binding2.headerLayout;
        Intrinsics.checkNotNullExpressionValue(textInputEditText2, "binding.edtNewPassword");
        final class NewPasswordChanged extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                Intrinsics.checkNotNullParameter((String) o, "it");
                updateSaveState(ChangePasswordFragment.this);
                return Unit.INSTANCE;
            }

            public NewPasswordChanged() {
                super(1);
            }
        }
        textInputEditText2.addTextChangedListener(new TextChangedWatcher(new NewPasswordChanged()));
        FormScreenBinding binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        TextInputEditText textInputEditText3 = (TextInputEditText) binding3.itemList;
        Intrinsics.checkNotNullExpressionValue(textInputEditText3, "binding.edtRePassword");
        final class RePasswordChanged extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                Intrinsics.checkNotNullParameter((String) o, "it");
                updateSaveState(ChangePasswordFragment.this);
                return Unit.INSTANCE;
            }

            public RePasswordChanged() {
                super(1);
            }
        }
        textInputEditText3.addTextChangedListener(new TextChangedWatcher(new RePasswordChanged()));
        FormScreenBinding binding4 = this.binding;
        Intrinsics.checkNotNull(binding4);
        // Save and close clicks go to handler objects built from this fragment and a number; those
        // handlers decide what each click does.
        binding4.submitButton.setOnClickListener(new ViewClickListener(this, 24));
        FormScreenBinding binding5 = this.binding;
        Intrinsics.checkNotNull(binding5);
        ((ImageView) binding5.footerLayout).setOnClickListener(new ClickHandler(this, 26));
    }

    @Override
    public final int getTheme() {
        // The sheet uses the checkout bottom-sheet dialog theme.
        return R.style.CheckoutBottomSheetDialogTheme;
    }

    @Override
    public final AppViewModel getController() {
        // Returns the view model, throwing like updateSaveState if onCreateView has not set it
        // yet.
        ChangePasswordViewModel changePasswordViewModel = this.viewModel;
        if (changePasswordViewModel != null) {
            return changePasswordViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
