/*
 * Builds the manage-profile screen. It inflates the layout, checks that each required child view
 * exists, wires four buttons to listeners and observes ProfileViewModel. The view model is created
 * in this fragment's own store through a factory that needs the Application. Its user and
 * delete-request LiveData are observed with the view lifecycle owner, so the observers stop when
 * the view is destroyed. Click handling lives in ProfileClickListener and
 * DeleteAccountClickListener, which read this fragment's public viewModel and binding fields.
 * binding is valid only between onCreateView and onDestroyView.
 */
package app.user.profile;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.base.AppViewModel;
import app.base.BaseFragment;
import com.braronia.elpaisa.R;
import databinding.ManageProfileBinding;
import app.event.EventObserver;
import kotlin.jvm.functions.Function1;
import app.home.SelectorObserver;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import app.network.response.Resource2;
import status.ResourceStatus;
import slider.pager.ViewFinder;

public final class ManageProfileFragment extends BaseFragment {
    /**
     * Holds 0; the click listeners copy it into a local and never branch on it.
     */
    public static final int INITIAL_STATE = 0;
    /**
     * Set in onCreateView and cleared in onDestroyView; every read goes through a not-null check,
     * so an access outside that window fails at once.
     */
    public ManageProfileBinding binding;
    /**
     * Public so the click listeners can reach it; it is assigned in onCreateView, so a click
     * before then throws an uninitialized-property exception.
     */
    public ProfileViewModel viewModel;

    @Override
    public final AppViewModel getPresenter() {
        // Returns null, so the base class gets no AppViewModel from this screen.
        return null;
    }

    @Override
    public final void onContentReady() {
    }

    @Override
    public final View getContentView() {
        // Valid only while the view exists, because binding is null before onCreateView and after
        // onDestroyView.
        ManageProfileBinding manageProfileBinding = this.binding;
        Intrinsics.checkNotNull(manageProfileBinding);
        NestedScrollView nestedScrollView = manageProfileBinding.root;
        Intrinsics.checkNotNullExpressionValue(nestedScrollView, "binding.root");
        return nestedScrollView;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Declares that this fragment takes part in the options menu; this class defines no menu
        // callbacks of its own.
        setHasOptionsMenu(true);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int i;
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = inflater.inflate(R.layout.fragment_manage_profile, container, false);
        // Each required view is looked up in turn. The first one missing sets i to its id and
        // jumps to the exception at the end, so later lookups never run.
        View findChildViewById = ViewFinder.findChildViewById(R.id.btnBiometric, inflate);
        if (findChildViewById != null) {
            TextView textView = (TextView) findChildViewById;
            View findChildViewById2 = ViewFinder.findChildViewById(R.id.btnChangePassword, inflate);
            if (findChildViewById2 != null) {
                TextView textView2 = (TextView) findChildViewById2;
                View findChildViewById3 = ViewFinder.findChildViewById(R.id.btn_delete_account, inflate);
                if (findChildViewById3 != null) {
                    TextView textView3 = (TextView) findChildViewById3;
                    View findChildViewById4 = ViewFinder.findChildViewById(R.id.btnEditInfo, inflate);
                    if (findChildViewById4 != null) {
                        TextView textView4 = (TextView) findChildViewById4;
                        // The inflated root is itself the NestedScrollView, so it needs no lookup.
                        NestedScrollView nestedScrollView = (NestedScrollView) inflate;
                        // view_line_1 and view_line_2 are only checked for presence; the binding
                        // keeps just view_line_3, which is hidden and shown together with the
                        // biometric button.
                        View findChildViewById5 = ViewFinder.findChildViewById(R.id.view_line_1, inflate);
                        if (findChildViewById5 != null) {
                            View findChildViewById6 = ViewFinder.findChildViewById(R.id.view_line_2, inflate);
                            if (findChildViewById6 != null) {
                                View findChildViewById7 = ViewFinder.findChildViewById(R.id.view_line_3, inflate);
                                if (findChildViewById7 != null) {
                                    this.binding = new ManageProfileBinding(nestedScrollView, textView, textView2, textView3, textView4, findChildViewById7);
                                    Application application = requireActivity().getApplication();
                                    Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
                                    // The factory supplies the Application the view model needs.
                                    ProfileViewModel.ProfileViewModelFactory factory = new ProfileViewModel.ProfileViewModelFactory(application);
                                    ViewModelStore viewModelStore = getViewModelStore();
                                    // get returns the instance already in this fragment's store
                                    // when there is one, so a recreated view reuses the same view
                                    // model and its LiveData values.
                                    ViewModel model = new ViewModelProvider(viewModelStore, factory).get(ProfileViewModel.class);
                                    Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(\n     \u2026ileViewModel::class.java)");
                                    this.viewModel = (ProfileViewModel) model;
                                    this.viewModel.getUserLiveData().observe(getViewLifecycleOwner(), new SelectorObserver(3));
                                    ProfileViewModel profileViewModel2 = this.viewModel;
                                    if (profileViewModel2 != null) {
                                        LiveData liveData = profileViewModel2.getDeleteRequestStateView();
                                        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                                        // EventObserver passes the Resource in. Ordinal 0 shows
                                        // the request-sent message, 1 shows an error dialog, and 2
                                        // shows progress. Any other status is ignored.
                                        liveData.observe(viewLifecycleOwner, new EventObserver(new Function1() {

                                            @Override
                                            public final Object invoke(Object obj) {
                                                Resource2 resource = (Resource2) obj;
                                                Intrinsics.checkNotNullParameter(resource, "it");
                                                // Taking the ordinal makes these branches depend on
                                                // the declaration order of the status values.
                                                int ordinal = ResourceStatus.ordinal(resource.status);
                                                if (ordinal != 0) {
                                                    if (ordinal != 1) {
                                                        if (ordinal == 2) {
                                                            // Loading only shows progress; the success or error
                                                            // branch hides it again.
                                                            ManageProfileFragment.this.showProgress();
                                                        }
                                                    } else {
                                                        // Progress is hidden first in both finished
                                                        // branches, before any dialog or message appears.
                                                        ManageProfileFragment.this.hideProgress();
                                                        // When the resource carries no message, the generic
                                                        // unknown_error text is shown instead.
                                                        BaseFragment.showDialogWithActions(ManageProfileFragment.this, ManageProfileFragment.this.getString(R.string.title_error), resource.message == null ? ManageProfileFragment.this.getString(R.string.unknown_error) : resource.message, null, null, null, null, null, null, 252);
                                                    }
                                                } else {
                                                    ManageProfileFragment.this.hideProgress();
                                                    // When data is present it is cast to String and
                                                    // replaces the default sent text, so this LiveData
                                                    // must carry a String or null as its data.
                                                    BaseFragment.showMessage(ManageProfileFragment.this, ManageProfileFragment.this.getString(R.string.title_cancel_delete_request_sent), resource.data == null ? ManageProfileFragment.this.getString(R.string.content_cancel_delete_request_sent) : (String) resource.data, null, null, null, null, null, 124);
                                                }
                                                return Unit.INSTANCE;
                                            }
                                        }));
                                        ManageProfileBinding manageProfileBinding = this.binding;
                                        Intrinsics.checkNotNull(manageProfileBinding);
                                        // Mapping of buttons to listeners: edit info uses
                                        // ProfileClickListener 0, change password uses
                                        // DeleteAccountClickListener 0, biometric uses
                                        // ProfileClickListener 1, and delete account uses
                                        // DeleteAccountClickListener 1. Changing a number changes
                                        // what the button does.
                                        manageProfileBinding.btnEditInfo.setOnClickListener(new ProfileClickListener(this, 0));
                                        ManageProfileBinding manageProfileBinding2 = this.binding;
                                        Intrinsics.checkNotNull(manageProfileBinding2);
                                        manageProfileBinding2.btnChangePassword.setOnClickListener(new DeleteAccountClickListener(this, 0));
                                        ManageProfileBinding manageProfileBinding3 = this.binding;
                                        Intrinsics.checkNotNull(manageProfileBinding3);
                                        manageProfileBinding3.btnBiometric.setOnClickListener(new ProfileClickListener(this, 1));
                                        ManageProfileBinding manageProfileBinding4 = this.binding;
                                        Intrinsics.checkNotNull(manageProfileBinding4);
                                        manageProfileBinding4.btnDeleteAccount.setOnClickListener(new DeleteAccountClickListener(this, 1));
                                        ProfileViewModel profileViewModel3 = this.viewModel;
                                        if (profileViewModel3 != null) {
                                            // The biometric label comes from resources through the
                                            // view model's context. An empty result hides the
                                            // button and its divider; any other value shows both
                                            // and becomes the button text.
                                            String biometricConfirmTitle = profileViewModel3.getContext().getString(R.string.use_biometric_login);
                                            if (biometricConfirmTitle == null || biometricConfirmTitle.length() == 0) {
                                                ManageProfileBinding manageProfileBinding5 = this.binding;
                                                Intrinsics.checkNotNull(manageProfileBinding5);
                                                TextView textView5 = manageProfileBinding5.btnBiometric;
                                                Intrinsics.checkNotNullExpressionValue(textView5, "binding.btnBiometric");
                                                // 8 is View.GONE, so the button takes no space, and
                                                // the divider line goes with it.
                                                textView5.setVisibility(8);
                                                ManageProfileBinding manageProfileBinding6 = this.binding;
                                                Intrinsics.checkNotNull(manageProfileBinding6);
                                                View view = manageProfileBinding6.viewLine3;
                                                Intrinsics.checkNotNullExpressionValue(view, "binding.viewLine3");
                                                view.setVisibility(8);
                                            } else {
                                                ManageProfileBinding manageProfileBinding7 = this.binding;
                                                Intrinsics.checkNotNull(manageProfileBinding7);
                                                TextView textView6 = manageProfileBinding7.btnBiometric;
                                                Intrinsics.checkNotNullExpressionValue(textView6, "binding.btnBiometric");
                                                // 0 is View.VISIBLE; both views are set explicitly,
                                                // so a recreated view ends up visible whatever the
                                                // layout says.
                                                textView6.setVisibility(0);
                                                ManageProfileBinding manageProfileBinding8 = this.binding;
                                                Intrinsics.checkNotNull(manageProfileBinding8);
                                                View view2 = manageProfileBinding8.viewLine3;
                                                Intrinsics.checkNotNullExpressionValue(view2, "binding.viewLine3");
                                                view2.setVisibility(0);
                                                ManageProfileBinding manageProfileBinding9 = this.binding;
                                                Intrinsics.checkNotNull(manageProfileBinding9);
                                                // String.valueOf keeps the text non-null even though
                                                // this branch already rules out null.
                                                manageProfileBinding9.btnBiometric.setText(String.valueOf(biometricConfirmTitle));
                                            }
                                            // The view returned comes from
                                            // BaseFragment.onCreateView, which runs after binding
                                            // is set, so getContentView works from inside it.
                                            return super.onCreateView(inflater, container, savedInstanceState);
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    throw null;
                                }
                                i = R.id.view_line_3;
                            } else {
                                i = R.id.view_line_2;
                            }
                        } else {
                            i = R.id.view_line_1;
                        }
                    } else {
                        i = R.id.btnEditInfo;
                    }
                } else {
                    i = R.id.btn_delete_account;
                }
            } else {
                i = R.id.btnChangePassword;
            }
        } else {
            i = R.id.btnBiometric;
        }
        // getResourceName turns the failing id into its resource name, so the message names the
        // missing view, for example the name of R.id.btnEditInfo.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed view hierarchy while the fragment instance
        // itself may stay alive.
        this.binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        // Set on every resume, so this screen's title is put back in the shared view model
        // whenever the fragment returns to the foreground.
        getViewModel().setTitle(getString(R.string.lbl_manage_profile));
    }
}
