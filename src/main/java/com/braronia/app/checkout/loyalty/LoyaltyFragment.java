/*
 * Shows a bottom sheet where the user enters loyalty points to use at checkout and reflects the
 * resulting values back. onCreateView inflates the layout, looks up every required child view and
 * throws if any is missing, then builds the binding. It then gets a LoyaltyViewModel scoped to
 * this fragment and subscribes to seven of its LiveData streams for the lifetime of the view. Each
 * edit of the points field starts a SetPointsCoroutine for the new text. The binding exists only
 * between onCreateView and onDestroyView, while the view model outlives the view and is exposed
 * through getController.
 */
package com.braronia.app.checkout.loyalty;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.p0;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.base.AppViewModel;
import app.base.BaseBottomSheetFragment;
import app.binding.LoyaltyBinding;
import app.clicks.ClickHandler;
import com.braronia.elpaisa.R;
import app.format.StringUtils;
import app.format.TextChangedWatcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.listeners.ViewClickListener;
import app.checkout.loyalty.LoyaltyEventObserver;
import app.checkout.loyalty.LoyaltyViewModel;
import app.checkout.loyalty.LoyaltyViewUpdater;
import app.checkout.loyalty.SetPointsCoroutine;
import slider.pager.ViewFinder;

public final class LoyaltyFragment extends BaseBottomSheetFragment {
    public static final int defaultInt;
    /**
     * Non-null only from the end of a successful onCreateView until onDestroyView; every read goes
     * through checkNotNull, so a read outside that window throws instead of returning views that
     * have been torn down.
     */
    public LoyaltyBinding binding;
    /**
     * Assigned on each view creation from this fragment's own ViewModelStore, so a recreated view
     * gets the same instance while the fragment lives; the observers, the text-change action and
     * getController all read it from here.
     */
    public LoyaltyViewModel viewModel;

    static {
        defaultInt = 0;
    }

    /**
     * Called only after onCreateView has stored the binding, since checkNotNull throws on a null
     * binding; returns the inflated root LinearLayout.
     */
    @Override
    public final View getContentView() {
        LoyaltyBinding loyaltyBinding = this.binding;
        Intrinsics.checkNotNull(loyaltyBinding);
        return loyaltyBinding.root;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false, so the inflated tree is not added to container here; the root is
        // cast to LinearLayout when the binding is built.
        View inflate = inflater.inflate(R.layout.fragment_loyalty, container, false);
        // id of the view being looked up, reported if it is missing
        int missingId = R.id.btn_apply;
        // Each lookup is nested in the success branch of the previous one, and missingId is moved
        // forward just before each lookup, so the first null leaves missingId pointing at the view
        // that failed; for example, if tv_amount is absent, the chain stops there and the throw at
        // the end reports tv_amount.
        Button button = (Button) ViewFinder.findChildView(R.id.btn_apply, inflate);
        if (button != null) {
            missingId = R.id.btnClose;
            ImageView imageView = (ImageView) ViewFinder.findChildView(R.id.btnClose, inflate);
            if (imageView != null) {
                missingId = R.id.edt_points;
                AppCompatEditText appCompatEditText = (AppCompatEditText) ViewFinder.findChildView(R.id.edt_points, inflate);
                if (appCompatEditText != null) {
                    missingId = R.id.hint_points;
                    TextView textView = (TextView) ViewFinder.findChildView(R.id.hint_points, inflate);
                    if (textView != null) {
                        missingId = R.id.layout_balance;
                        // layout_balance, layout_points_input, layout_pts, lbl_balance and
                        // tv_title are checked only for presence and are not kept in the binding.
                        if (((RelativeLayout) ViewFinder.findChildView(R.id.layout_balance, inflate)) != null) {
                            missingId = R.id.layout_points_input;
                            if (((LinearLayoutCompat) ViewFinder.findChildView(R.id.layout_points_input, inflate)) != null) {
                                missingId = R.id.layout_pts;
                                if (((RelativeLayout) ViewFinder.findChildView(R.id.layout_pts, inflate)) != null) {
                                    missingId = R.id.lbl_balance;
                                    if (((TextView) ViewFinder.findChildView(R.id.lbl_balance, inflate)) != null) {
                                        missingId = R.id.lbl_points;
                                        TextView textView3 = (TextView) ViewFinder.findChildView(R.id.lbl_points, inflate);
                                        if (textView3 != null) {
                                            missingId = R.id.tv_amount;
                                            TextView textView4 = (TextView) ViewFinder.findChildView(R.id.tv_amount, inflate);
                                            if (textView4 != null) {
                                                missingId = R.id.tv_balance;
                                                TextView textView5 = (TextView) ViewFinder.findChildView(R.id.tv_balance, inflate);
                                                if (textView5 != null) {
                                                    missingId = R.id.tv_custom_amount;
                                                    TextView textView6 = (TextView) ViewFinder.findChildView(R.id.tv_custom_amount, inflate);
                                                    if (textView6 != null) {
                                                        missingId = R.id.tv_max_pts;
                                                        TextView textView7 = (TextView) ViewFinder.findChildView(R.id.tv_max_pts, inflate);
                                                        if (textView7 != null) {
                                                            missingId = R.id.tv_min_pts;
                                                            TextView textView8 = (TextView) ViewFinder.findChildView(R.id.tv_min_pts, inflate);
                                                            if (textView8 != null) {
                                                                missingId = R.id.tv_title;
                                                                if (((TextView) ViewFinder.findChildView(R.id.tv_title, inflate)) != null) {
                                                                    // Reached only when all fifteen lookups succeed; the
                                                                    // binding keeps the root plus the ten views that the
                                                                    // rest of the fragment uses.
                                                                    this.binding = new LoyaltyBinding((LinearLayout) inflate, button, imageView, appCompatEditText, textView, textView3, textView4, textView5, textView6, textView7, textView8);
                                                                    Application application = requireActivity().getApplication();
                                                                    Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
                                                                    // The factory receives the Application, not the
                                                                    // activity, so the view model holds no reference to
                                                                    // a view or activity.
                                                                    LoyaltyViewModel.Factory factory = new LoyaltyViewModel.Factory(application);
                                                                    // The store is this fragment's, not the activity's,
                                                                    // so the view model is shared with nothing outside
                                                                    // this sheet and survives only as long as the
                                                                    // fragment.
                                                                    ViewModel vm = new ViewModelProvider(getViewModelStore(), factory).get(LoyaltyViewModel.class);
                                                                    Intrinsics.checkNotNullExpressionValue(vm, "ViewModelProvider(\n     …ltyViewModel::class.java)");
                                                                    this.viewModel = (LoyaltyViewModel) vm;
                                                                    // All observers use the view lifecycle owner, so
                                                                    // they are removed when the view is destroyed and
                                                                    // cannot touch a binding that onDestroyView has
                                                                    // cleared; the seven streams alternate between two
                                                                    // observer classes, each built with this fragment
                                                                    // and its own index.
                                                                    this.viewModel.getPhoneHint().observe(getViewLifecycleOwner(), new LoyaltyViewUpdater(this, 0));
                                                                    LoyaltyViewModel loyaltyViewModel2 = this.viewModel;
                                                                    // this.viewModel was assigned just above from a
                                                                    // checked non-null value, so these repeated null
                                                                    // checks do not throw on this path.
                                                                    if (loyaltyViewModel2 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                                        throw null;
                                                                    }
                                                                    loyaltyViewModel2.getMinPtsLiveData().observe(getViewLifecycleOwner(), new LoyaltyEventObserver(this, 0));
                                                                    LoyaltyViewModel loyaltyViewModel3 = this.viewModel;
                                                                    if (loyaltyViewModel3 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                                        throw null;
                                                                    }
                                                                    loyaltyViewModel3.getPointsValueLiveData().observe(getViewLifecycleOwner(), new LoyaltyViewUpdater(this, 1));
                                                                    LoyaltyViewModel loyaltyViewModel4 = this.viewModel;
                                                                    if (loyaltyViewModel4 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                                        throw null;
                                                                    }
                                                                    loyaltyViewModel4.getPointsTextLiveData().observe(getViewLifecycleOwner(), new LoyaltyEventObserver(this, 1));
                                                                    LoyaltyViewModel loyaltyViewModel5 = this.viewModel;
                                                                    if (loyaltyViewModel5 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                                        throw null;
                                                                    }
                                                                    loyaltyViewModel5.getVerifiedPhoneLiveData().observe(getViewLifecycleOwner(), new LoyaltyViewUpdater(this, 2));
                                                                    LoyaltyViewModel loyaltyViewModel6 = this.viewModel;
                                                                    if (loyaltyViewModel6 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                                        throw null;
                                                                    }
                                                                    loyaltyViewModel6.getPtsToUseValueLiveData().observe(getViewLifecycleOwner(), new LoyaltyEventObserver(this, 2));
                                                                    LoyaltyViewModel loyaltyViewModel7 = this.viewModel;
                                                                    if (loyaltyViewModel7 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                                        throw null;
                                                                    }
                                                                    loyaltyViewModel7.getMaxPtsLiveData().observe(getViewLifecycleOwner(), new LoyaltyViewUpdater(this, 3));
                                                                    LoyaltyViewModel loyaltyViewModel8 = this.viewModel;
                                                                    if (loyaltyViewModel8 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                                        throw null;
                                                                    }
                                                                    loyaltyViewModel8.getErrorStateLiveData().observe(getViewLifecycleOwner(), new LoyaltyEventObserver(this, 3));
                                                                    LoyaltyBinding loyaltyBinding = this.binding;
                                                                    Intrinsics.checkNotNull(loyaltyBinding);
                                                                    // Handler for points-field edits, passed to
                                                                    // TextChangedWatcher; it receives the current text
                                                                    // as a String and rejects a null one.
                                                                    final class PointsInputAction extends Lambda implements Function1 {
                                                                        @Override
                                                                        public final Object invoke(Object obj) {
                                                                            String str = (String) obj;
                                                                            Intrinsics.checkNotNullParameter(str, "it");
                                                                            // The view model is read from the field at call time
                                                                            // rather than captured, so an edit made before the
                                                                            // assignment above would throw
                                                                            // UninitializedPropertyAccessException.
                                                                            LoyaltyViewModel loyaltyViewModel = LoyaltyFragment.this.viewModel;
                                                                            if (loyaltyViewModel != null) {
                                                                                // Each call builds a fresh SetPointsCoroutine with
                                                                                // this exact text and the view model; there is no
                                                                                // debounce here, so typing "250" creates three of
                                                                                // them, for "2", "25" and "250".
                                                                                j5.b_2.t(p0.u(loyaltyViewModel), null, 0, (scope, continuation) -> new SetPointsCoroutine(str, loyaltyViewModel).run((kotlin.coroutines.Continuation) continuation), 3);
                                                                                return Unit.INSTANCE;
                                                                            }
                                                                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                                            throw null;
                                                                        }

                                                                        public PointsInputAction() {
                                                                            super(1);
                                                                        }
                                                                    }
                                                                    // Registered after all observers, so any value the
                                                                    // coroutine pushes into the view model already has a
                                                                    // subscriber.
                                                                    loyaltyBinding.edtPoints.addTextChangedListener(new TextChangedWatcher(new PointsInputAction()));
                                                                    LoyaltyBinding loyaltyBinding2 = this.binding;
                                                                    Intrinsics.checkNotNull(loyaltyBinding2);
                                                                    // The apply and close clicks are handled by shared
                                                                    // listener classes built with this fragment and an
                                                                    // integer; what each one does is defined in those
                                                                    // classes.
                                                                    loyaltyBinding2.btnApply.setOnClickListener(new ViewClickListener(this, 11));
                                                                    LoyaltyBinding loyaltyBinding3 = this.binding;
                                                                    Intrinsics.checkNotNull(loyaltyBinding3);
                                                                    loyaltyBinding3.btnClose.setOnClickListener(new ClickHandler(this, 11));
                                                                    // The view returned to the system comes from the
                                                                    // base class, not from inflate directly; the binding
                                                                    // is already set, so getContentView can supply the
                                                                    // root to it.
                                                                    return super.onCreateView(inflater, container, savedInstanceState);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into its full
        // resource name, for example one ending in id/tv_min_pts when only that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    /**
     * Runs when the view is torn down while the fragment itself may stay, for example on the back
     * stack.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the retained fragment does not hold the old view tree; the
        // next onCreateView builds a new binding.
        this.binding = null;
    }

    /**
     * Exposes the view model to the base class; it throws if called before onCreateView has
     * assigned viewModel.
     */
    @Override
    public final AppViewModel getController() {
        LoyaltyViewModel loyaltyViewModel = this.viewModel;
        if (loyaltyViewModel != null) {
            return loyaltyViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
