/*
 * Builds an about screen. onCreateView inflates the layout, checks that each listed child view
 * exists and packs them into an AboutUsBinding. It then gets an AboutUsViewModel from the
 * fragment's own ViewModelStore and subscribes observers for logo, version, phone, collect job,
 * settings and contact info. Version and phone strings are written straight into their text views,
 * while the other streams and the click listeners go to helper classes that receive this fragment.
 * The selected location is observed afresh in each onResume, and callPhone reads it to dial; a
 * granted permission result also triggers callPhone.
 */
package app.aboutus;

import androidx.viewbinding.ViewBindings;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.p0;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.base.AppViewModel;
import app.base.BaseFragment;
import app.base.SheetWebViewFragment;
import app.binding.AboutUsBinding;
import app.event.EventObserver;
import app.location.LocationsViewModel;
import app.ui.common.UiHelpers;

import com.braronia.app.core.models.Location;
import com.braronia.elpaisa.R;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AboutUsFragment extends BaseFragment {
    public static final int ZERO_CODE = 0;
    /**
     * Assigned in onCreateView; every method that reads it throws an
     * UninitializedPropertyAccessException if it is still null, so onResume, callPhone and
     * getPresenter depend on onCreateView having run first.
     */
    public AboutUsViewModel viewModel;
    /**
     * Valid only between onCreateView and onDestroyView; readers use checkNotNull, so touching it
     * after the view is destroyed throws instead of updating a dead view.
     */
    public AboutUsBinding binding;

    /**
     * Returns the binding's NestedScrollView root, so it must not be called before onCreateView
     * sets binding or after onDestroyView clears it.
     */
    @Override
    public final View getContentView() {
        AboutUsBinding viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        NestedScrollView root = viewBinding.rootView;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to the container; the root is later cast to NestedScrollView,
        // so the layout's top element must be that type.
        View view = inflater.inflate(R.layout.fragment_about_us, container, false);
        // Each lookup goes through requireChildView, so a layout missing any of these ids fails
        // here with the resource name rather than later with a bare null.
        Button btnChange = (Button) requireChildView(R.id.btn_change, view);
        ImageView iconLogo = (ImageView) requireChildView(R.id.icon_logo, view);
        LinearLayout layoutAbout = (LinearLayout) requireChildView(R.id.layout_about, view);
        LinearLayout layoutAddress = (LinearLayout) requireChildView(R.id.layout_address, view);
        ConstraintLayout layoutAgent = (ConstraintLayout) requireChildView(R.id.layout_agent, view);
        LinearLayout layoutEmail = (LinearLayout) requireChildView(R.id.layout_email, view);
        LinearLayout layoutLegalPages = (LinearLayout) requireChildView(R.id.layout_legal_pages, view);
        RelativeLayout layoutLocation = (RelativeLayout) requireChildView(R.id.layout_location, view);
        LinearLayout layoutPhone = (LinearLayout) requireChildView(R.id.layout_phone, view);
        RelativeLayout layoutVersion = (RelativeLayout) requireChildView(R.id.layout_version, view);
        // The label views are only checked to exist; their references are not kept in the binding.
        requireChildView(R.id.lbl_about, view);
        requireChildView(R.id.lbl_address, view);
        requireChildView(R.id.lbl_agent_msg, view);
        requireChildView(R.id.lblEmail, view);
        TextView lblGdrp = (TextView) requireChildView(R.id.lbl_gdrp, view);
        requireChildView(R.id.lbl_location, view);
        requireChildView(R.id.lblPhone, view);
        TextView lblPolicy = (TextView) requireChildView(R.id.lbl_policy, view);
        TextView lblTerms = (TextView) requireChildView(R.id.lbl_terms, view);
        ImageView logoAgent = (ImageView) requireChildView(R.id.logo_agent, view);
        TextView tvAbout = (TextView) requireChildView(R.id.tv_about, view);
        TextView tvAddress = (TextView) requireChildView(R.id.tvAddress, view);
        TextView tvAgent = (TextView) requireChildView(R.id.tv_agent, view);
        TextView tvAppName = (TextView) requireChildView(R.id.tv_app_name, view);
        TextView tvAppVersion = (TextView) requireChildView(R.id.tvAppVersion, view);
        TextView tvEmail = (TextView) requireChildView(R.id.tvEmail, view);
        TextView tvLocationName = (TextView) requireChildView(R.id.tv_location_name, view);
        TextView tvPhone = (TextView) requireChildView(R.id.tvPhone, view);
        View viewSeparationPrivacyTerms = requireChildView(R.id.view_separation_privacy_terms, view);
        View viewSeparationTermsGdrp = requireChildView(R.id.view_separation_terms_gdrp, view);
        NestedScrollView rootView = (NestedScrollView) view;
        // The binding is stored before any observer or listener is registered, because those
        // callbacks read this.binding.
        this.binding = new AboutUsBinding(rootView, btnChange, iconLogo, layoutAbout, layoutAddress, layoutAgent,
                layoutEmail, layoutLegalPages, layoutLocation, layoutPhone, layoutVersion, lblGdrp, lblPolicy,
                lblTerms, logoAgent, tvAbout, tvAddress, tvAgent, tvAppName, tvAppVersion, tvEmail, tvLocationName,
                tvPhone, viewSeparationPrivacyTerms, viewSeparationTermsGdrp);
        Application app = requireActivity().getApplication();
        Intrinsics.checkNotNullExpressionValue(app, "requireActivity().application");
        // The factory receives the Application so the view model is built with an application
        // context rather than the activity.
        AboutUsViewModel.AboutUsViewModelFactory aboutUsViewModelFactory = new AboutUsViewModel.AboutUsViewModelFactory(app);
        ViewModelStore viewModelStore = getViewModelStore();
        // Keyed on the fragment's own ViewModelStore, so a later call while the fragment lives
        // returns the same instance instead of creating a new one.
        ViewModel service = new ViewModelProvider(viewModelStore, aboutUsViewModelFactory).get(AboutUsViewModel.class);
        Intrinsics.checkNotNullExpressionValue(service, "ViewModelProvider(this, \u2026tUsViewModel::class.java)");
        AboutUsViewModel viewModel = (AboutUsViewModel) service;
        this.viewModel = viewModel;
        // All observers use the view lifecycle owner, so LiveData drops them when the view is
        // destroyed, matching the point where binding becomes null.
        viewModel.getLogo().observe(getViewLifecycleOwner(), new AgentLogoObserver(this, 0));
        AboutUsViewModel aboutUsViewModel = this.viewModel;
        if (aboutUsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // The version arrives through an EventObserver wrapper and is copied into tvAppVersion
        // unchanged.
        aboutUsViewModel.getVersion().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<String, Unit>() {
            @Override
            public final Unit invoke(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                AboutUsBinding currentBinding = AboutUsFragment.this.binding;
                Intrinsics.checkNotNull(currentBinding);
                currentBinding.tvAppVersion.setText(it);
                return Unit.INSTANCE;
            }
        }));
        AboutUsViewModel aboutUsViewModel2 = this.viewModel;
        if (aboutUsViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // The phone string is shown as text here; dialling uses the location's phone in callPhone
        // instead of this value.
        aboutUsViewModel2.getPhone().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<String, Unit>() {
            @Override
            public final Unit invoke(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                AboutUsBinding currentBinding = AboutUsFragment.this.binding;
                Intrinsics.checkNotNull(currentBinding);
                currentBinding.tvPhone.setText(it);
                return Unit.INSTANCE;
            }
        }));
        AboutUsViewModel aboutUsViewModel3 = this.viewModel;
        if (aboutUsViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        aboutUsViewModel3.getCollectJob().observe(getViewLifecycleOwner(), new LocationDetailsObserver(this, 1));
        AboutUsViewModel aboutUsViewModel4 = this.viewModel;
        if (aboutUsViewModel4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        aboutUsViewModel4.getSettings().observe(getViewLifecycleOwner(), new AgentLogoObserver(this, 1));
        AboutUsViewModel aboutUsViewModel5 = this.viewModel;
        if (aboutUsViewModel5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        aboutUsViewModel5.getContactInfo().observe(getViewLifecycleOwner(), new LocationDetailsObserver(this, 2));
        AboutUsBinding aboutUsBinding = this.binding;
        Intrinsics.checkNotNull(aboutUsBinding);
        // Click handling for the change button, phone row, email row and version row is delegated
        // to listener objects that each receive this fragment.
        aboutUsBinding.btnChange.setOnClickListener(new EmailClickListener(this, 0));
        AboutUsBinding aboutUsBinding2 = this.binding;
        Intrinsics.checkNotNull(aboutUsBinding2);
        aboutUsBinding2.layoutPhone.setOnClickListener(new CallClickListener(this, 0));
        AboutUsBinding aboutUsBinding3 = this.binding;
        Intrinsics.checkNotNull(aboutUsBinding3);
        aboutUsBinding3.layoutEmail.setOnClickListener(new EmailClickListener(this, 1));
        AboutUsBinding aboutUsBinding4 = this.binding;
        Intrinsics.checkNotNull(aboutUsBinding4);
        aboutUsBinding4.layoutVersion.setOnClickListener(new CallClickListener(this, 1));
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // UiHelpers returns a width and height pair for the logo drawable, and both values are
        // applied to iconLogo's layout params.
        Pair<Integer, Integer> dimensions = UiHelpers.drawableSize(requireActivity, R.drawable.ic_logo_about, 160);
        int width = dimensions.component1().intValue();
        int height = dimensions.component2().intValue();
        AboutUsBinding aboutUsBinding5 = this.binding;
        Intrinsics.checkNotNull(aboutUsBinding5);
        // Writing layout params directly works without a requestLayout call because the view has
        // not been laid out yet.
        aboutUsBinding5.iconLogo.getLayoutParams().width = width;
        AboutUsBinding aboutUsBinding6 = this.binding;
        Intrinsics.checkNotNull(aboutUsBinding6);
        aboutUsBinding6.iconLogo.getLayoutParams().height = height;
        // The base class's result is what the fragment returns, so the binding, view model and
        // observers are all in place before delegating.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    // Finds a required child of the inflated layout, or throws naming the missing resource.
    private static View requireChildView(int id, View root) {
        // Searches the descendants of the inflated root for the id.
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            // getResourceName gives the full package-qualified name, for example one ending in
            // id/btn_change, so the message shows which view is absent.
            String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(id));
            throw new NullPointerException(message);
        }
        return child;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared after the base teardown so the destroyed view hierarchy is not held by the
        // fragment.
        this.binding = null;
    }

    public final void callPhone() {
        // The view model holds the selected location.
        AboutUsViewModel locationsViewModel = this.viewModel;
        if (locationsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        Location location = (Location) locationsViewModel.getLocation().getValue();
        // With no selected location nothing happens: no intent and no error dialog.
        if (location == null) {
            return;
        }
        // The number is appended as is, so a phone of 123 yields the URI tel:123.
        Uri call = Uri.parse("tel:" + (location != null ? location.getPhone() : null));
        Intent intent = new Intent("android.intent.action.CALL", call);
        // resolveActivity checks that some installed activity handles ACTION_CALL; without a
        // handler the user sees an error dialog instead of a failed startActivity.
        if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
            startActivity(intent);
        } else {
            String string = getString(R.string.error_no_activity_to_handle_phone);
            BaseFragment.showDialogWithActions(this, string, null, null, null, null, null, null, null, 254);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AboutUsViewModel locationsViewModel = this.viewModel;
        if (locationsViewModel != null) {
            // Removing earlier observers first matters because each resume would otherwise add
            // another observer on the same owner, and each location change would then be handled
            // once per resume.
            locationsViewModel.getLocation().removeObservers(getViewLifecycleOwner());
            locationsViewModel.getLocation().observe(getViewLifecycleOwner(), new LocationDetailsObserver(this, 0));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        // Request code of the phone call permission
        if (requestCode == 13) {
            // An empty result array means the request ended without an answer, so nothing is
            // dialled; otherwise only the first entry is checked, and 0 is
            // PackageManager.PERMISSION_GRANTED.
            if (!(grantResults.length == 0) && grantResults[0] == 0) {
                callPhone();
            }
        }
    }

    /**
     * Left empty, so this fragment adds no work of its own when the base class reports the content
     * is ready.
     */
    @Override
    public final void onContentReady() {
    }

    @Override
    public final AppViewModel getPresenter() {
        // Gives the base class the view model as its presenter; calling this before onCreateView
        // throws.
        AboutUsViewModel aboutUsViewModel = this.viewModel;
        if (aboutUsViewModel != null) {
            return aboutUsViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    public final void showMessageDialog(String url) {
        SheetWebViewFragment bottomSheetDialog = new SheetWebViewFragment();
        // The URL is assigned before show so the sheet has it when it is created, and the sheet is
        // shown through the parent fragment manager.
        bottomSheetDialog.url = url;
        bottomSheetDialog.show(getParentFragmentManager(), bottomSheetDialog.getTag());
    }
}
