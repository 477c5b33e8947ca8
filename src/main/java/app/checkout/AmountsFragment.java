/*
 * Shows a bottom sheet that breaks an order's amounts into rows for subtotal, tax, service fee,
 * delivery fee, coupon, tip, loyalty discount and total, each fed by its own LiveData on
 * AmountsViewModel. onCreateView inflates the layout, checks that each required view exists and
 * stores the needed ones in binding. onViewCreated then gets the view model and subscribes
 * AmountsObserver and AmountsTextObserver instances, which write straight into that binding. The
 * binding is the state shared between the fragment and its observers. It exists only from
 * onCreateView to onDestroyView, and the observers are tied to the view lifecycle so they stop
 * before it is cleared. getController works only after onViewCreated, and getContentView only
 * while the view exists.
 */
package app.checkout;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.base.AppViewModel;
import app.base.BaseBottomSheetFragment;
import app.binding.FragmentAmountsBinding;
import app.clicks.ClickHandler;
import slider.pager.ViewFinder;

import com.braronia.elpaisa.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * The base class reaches this fragment's view model and root view through the two overrides; both
 * depend on fields that are filled in later than construction.
 */
public class AmountsFragment extends BaseBottomSheetFragment {

    /**
     * Assigned in onViewCreated from the fragment's own ViewModelStore; until then getController
     * throws rather than returning null.
     */
    public AmountsViewModel viewModel;

    /**
     * Non-null only between onCreateView and onDestroyView; every reader checks it with
     * Intrinsics.checkNotNull, which throws if it is read outside that window.
     */
    public FragmentAmountsBinding binding;

    @Override
    public final AppViewModel getController() {
        // Hands the view model to the base class; calling this before onViewCreated throws
        // UninitializedPropertyAccessException naming viewModel.
        AmountsViewModel amountsViewModel = this.viewModel;
        if (amountsViewModel != null) {
            return amountsViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    public final View getContentView() {
        FragmentAmountsBinding fragmentAmountsBinding = this.binding;
        // Throws a NullPointerException if the root is asked for before onCreateView or after
        // onDestroyView, because binding is null then.
        Intrinsics.checkNotNull(fragmentAmountsBinding);
        return fragmentAmountsBinding.rootView;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflates with no parent and attachToRoot false, so the detached root is returned and
        // attached by the fragment machinery; the layout comes from the fragment's own
        // getLayoutInflater, while the inflater argument is only null-checked.
        View view = getLayoutInflater().inflate(R.layout.fragment_amounts, (ViewGroup) null, false);
        // Looks up every required view; the id of the first missing one is reported below
        int missingId = R.id.btn_close;
        // missingId is moved to the next id just before each lookup, so when a lookup returns null
        // the nested ifs fall straight through with missingId still naming that view; for example,
        // if lblTip is absent, control reaches the throw with missingId equal to R.id.lblTip.
        ImageView btnClose = (ImageView) ViewFinder.find(R.id.btn_close, view);
        if (btnClose != null) {
            // The layout's root must be a RelativeLayout, or this cast throws ClassCastException;
            // it only runs once btn_close has been found.
            RelativeLayout rootLayout = (RelativeLayout) view;
            missingId = R.id.layout_header_content;
            // This header table, lblCoupon, lblDeliveryFee, lblTip, lblTotal, tableSubtotal,
            // tableTax and tableTotal are only checked for presence and are not kept in the
            // binding, so code that needs them would have to add them there.
            if ((TableLayout) ViewFinder.find(R.id.layout_header_content, view) != null) {
                missingId = R.id.lblCoupon;
                if ((TextView) ViewFinder.find(R.id.lblCoupon, view) != null) {
                    missingId = R.id.lblDeliveryFee;
                    if ((TextView) ViewFinder.find(R.id.lblDeliveryFee, view) != null) {
                        missingId = R.id.lbl_loyalty;
                        TextView lblLoyalty = (TextView) ViewFinder.find(R.id.lbl_loyalty, view);
                        if (lblLoyalty != null) {
                            missingId = R.id.lblServiceFee;
                            TextView lblServiceFee = (TextView) ViewFinder.find(R.id.lblServiceFee, view);
                            if (lblServiceFee != null) {
                                missingId = R.id.lblTip;
                                if ((TextView) ViewFinder.find(R.id.lblTip, view) != null) {
                                    missingId = R.id.lblTotal;
                                    if ((TextView) ViewFinder.find(R.id.lblTotal, view) != null) {
                                        missingId = R.id.tableCoupon;
                                        TableRow tableCoupon = (TableRow) ViewFinder.find(R.id.tableCoupon, view);
                                        if (tableCoupon != null) {
                                            missingId = R.id.tableDeliveryFee;
                                            TableRow tableDeliveryFee = (TableRow) ViewFinder.find(R.id.tableDeliveryFee, view);
                                            if (tableDeliveryFee != null) {
                                                missingId = R.id.table_loyalty;
                                                TableRow tableLoyalty = (TableRow) ViewFinder.find(R.id.table_loyalty, view);
                                                if (tableLoyalty != null) {
                                                    missingId = R.id.tableServiceFee;
                                                    TableRow tableServiceFee = (TableRow) ViewFinder.find(R.id.tableServiceFee, view);
                                                    if (tableServiceFee != null) {
                                                        missingId = R.id.tableSubtotal;
                                                        if ((TableRow) ViewFinder.find(R.id.tableSubtotal, view) != null) {
                                                            missingId = R.id.tableTax;
                                                            if ((TableRow) ViewFinder.find(R.id.tableTax, view) != null) {
                                                                missingId = R.id.tableTip;
                                                                TableRow tableTip = (TableRow) ViewFinder.find(R.id.tableTip, view);
                                                                if (tableTip != null) {
                                                                    missingId = R.id.tableTotal;
                                                                    if ((TableRow) ViewFinder.find(R.id.tableTotal, view) != null) {
                                                                        missingId = R.id.tvCoupon;
                                                                        TextView tvCoupon = (TextView) ViewFinder.find(R.id.tvCoupon, view);
                                                                        if (tvCoupon != null) {
                                                                            missingId = R.id.tvDeliveryFee;
                                                                            TextView tvDeliveryFee = (TextView) ViewFinder.find(R.id.tvDeliveryFee, view);
                                                                            if (tvDeliveryFee != null) {
                                                                                missingId = R.id.tv_loyalty;
                                                                                TextView tvLoyalty = (TextView) ViewFinder.find(R.id.tv_loyalty, view);
                                                                                if (tvLoyalty != null) {
                                                                                    missingId = R.id.tvServiceFee;
                                                                                    TextView tvServiceFee = (TextView) ViewFinder.find(R.id.tvServiceFee, view);
                                                                                    if (tvServiceFee != null) {
                                                                                        missingId = R.id.tvSubtotal;
                                                                                        TextView tvSubtotal = (TextView) ViewFinder.find(R.id.tvSubtotal, view);
                                                                                        if (tvSubtotal != null) {
                                                                                            missingId = R.id.tvTax;
                                                                                            TextView tvTax = (TextView) ViewFinder.find(R.id.tvTax, view);
                                                                                            if (tvTax != null) {
                                                                                                missingId = R.id.tvTip;
                                                                                                TextView tvTip = (TextView) ViewFinder.find(R.id.tvTip, view);
                                                                                                if (tvTip != null) {
                                                                                                    missingId = R.id.tvTotal;
                                                                                                    TextView tvTotal = (TextView) ViewFinder.find(R.id.tvTotal, view);
                                                                                                    if (tvTotal != null) {
                                                                                                        // Built only after all 24 lookups succeed, so each
                                                                                                        // view handed to the binding is non-null; the same
                                                                                                        // root is returned to the fragment.
                                                                                                        this.binding = new FragmentAmountsBinding(rootLayout, btnClose, lblLoyalty, lblServiceFee, tableCoupon, tableDeliveryFee, tableLoyalty, tableServiceFee, tableTip, tvCoupon, tvDeliveryFee, tvLoyalty, tvServiceFee, tvSubtotal, tvTax, tvTip, tvTotal);
                                                                                                        return rootLayout;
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only from a failed lookup; getResourceName turns the id into its resource name
        // so the message says which view is missing, and throwing here stops the fragment from
        // running with a partial binding.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed view tree; any later access through
        // checkNotNull throws instead of touching stale views.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Runs after onCreateView, which matters because the close-button wiring at the end reads
        // binding.
        super.onViewCreated(view, bundle);
        Application application = requireActivity().getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
        ViewModelProvider.Factory viewModelFactory = new AmountsViewModel.ViewModelFactory(application);
        ViewModelStore viewModelStore = getViewModelStore();
        // Using this fragment's own ViewModelStore scopes the view model to the fragment; get
        // returns the stored instance if one exists, so the factory is used only on the first
        // request.
        ViewModel model = new ViewModelProvider(viewModelStore, viewModelFactory).get(AmountsViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(this, \u2026ntsViewModel::class.java)");
        this.viewModel = (AmountsViewModel) model;
        // Observers use getViewLifecycleOwner, so they are removed when the view is destroyed and
        // do not fire into a null binding; the number picks the row, e.g. AmountsObserver 0
        // updates the subtotal and AmountsTextObserver 3 the total.
        this.viewModel.getSubtotal().observe(getViewLifecycleOwner(), new AmountsObserver(this, 0));
        AmountsViewModel amountsViewModel = this.viewModel;
        // viewModel was assigned a checked non-null value just above, so these repeated field
        // checks always pass.
        if (amountsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        amountsViewModel.getTax().observe(getViewLifecycleOwner(), new AmountsTextObserver(this, 0));
        amountsViewModel = this.viewModel;
        if (amountsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        amountsViewModel.getServiceFee().observe(getViewLifecycleOwner(), new AmountsObserver(this, 1));
        amountsViewModel = this.viewModel;
        if (amountsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        amountsViewModel.getDeliveryFee().observe(getViewLifecycleOwner(), new AmountsTextObserver(this, 1));
        amountsViewModel = this.viewModel;
        if (amountsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        amountsViewModel.getCouponDiscount().observe(getViewLifecycleOwner(), new AmountsObserver(this, 2));
        amountsViewModel = this.viewModel;
        if (amountsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        amountsViewModel.getTip().observe(getViewLifecycleOwner(), new AmountsTextObserver(this, 2));
        amountsViewModel = this.viewModel;
        if (amountsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        amountsViewModel.getLoyaltyDiscount().observe(getViewLifecycleOwner(), new AmountsObserver(this, 3));
        amountsViewModel = this.viewModel;
        if (amountsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Eight streams are observed in total: subtotal, service fee, coupon and loyalty go to
        // AmountsObserver types 0 to 3, and tax, delivery fee, tip and total go to
        // AmountsTextObserver types 0 to 3.
        amountsViewModel.getTotal().observe(getViewLifecycleOwner(), new AmountsTextObserver(this, 3));
        FragmentAmountsBinding fragmentAmountsBinding = this.binding;
        Intrinsics.checkNotNull(fragmentAmountsBinding);
        // The close button gets ClickHandler with this fragment and type 3; binding is re-checked
        // because it is null outside the view's lifetime.
        fragmentAmountsBinding.btnClose.setOnClickListener(new ClickHandler(this, 3));
    }
}
