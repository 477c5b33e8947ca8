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

import com.braronia.elpaisa.R;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

/**
 * Bottom sheet listing the order amounts. Each row is driven by one LiveData on AmountsViewModel.
 */
public class AmountsFragment extends BaseBottomSheetFragment {

    /**
     * Assigned in onViewCreated. getController throws until then.
     */
    public AmountsViewModel viewModel;

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    public FragmentAmountsBinding binding;

    @Override
    public final AppViewModel getController() {
        AmountsViewModel amountsViewModel = this.viewModel;
        if (amountsViewModel != null) {
            return amountsViewModel;
        }
        // Reading the view model before it is assigned throws, the same as a Kotlin lateinit
        // property.
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    public final View getContentView() {
        FragmentAmountsBinding fragmentAmountsBinding = this.binding;
        Intrinsics.checkNotNull(fragmentAmountsBinding);
        return fragmentAmountsBinding.rootView;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated with no parent, so the viewGroup passed in plays no part in building the view.
        View view = getLayoutInflater().inflate(R.layout.fragment_amounts, (ViewGroup) null, false);
        // Looks up every required view; the id of the first missing one is reported below
        int missingId = R.id.btn_close;
        ImageView btnClose = (ImageView) ViewBindings.findChildViewById(view, R.id.btn_close);
        if (btnClose != null) {
            // The root is cast without a check. If the layout root is not a RelativeLayout, this
            // throws ClassCastException.
            RelativeLayout rootLayout = (RelativeLayout) view;
            missingId = R.id.layout_header_content;
            // Some views are only checked for presence and are not kept in the binding. Removing
            // any of them from the layout still makes inflation fail.
            if ((TableLayout) ViewBindings.findChildViewById(view, R.id.layout_header_content) != null) {
                missingId = R.id.lblCoupon;
                if ((TextView) ViewBindings.findChildViewById(view, R.id.lblCoupon) != null) {
                    missingId = R.id.lblDeliveryFee;
                    if ((TextView) ViewBindings.findChildViewById(view, R.id.lblDeliveryFee) != null) {
                        missingId = R.id.lbl_loyalty;
                        TextView lblLoyalty = (TextView) ViewBindings.findChildViewById(view, R.id.lbl_loyalty);
                        if (lblLoyalty != null) {
                            missingId = R.id.lblServiceFee;
                            TextView lblServiceFee = (TextView) ViewBindings.findChildViewById(view, R.id.lblServiceFee);
                            if (lblServiceFee != null) {
                                missingId = R.id.lblTip;
                                if ((TextView) ViewBindings.findChildViewById(view, R.id.lblTip) != null) {
                                    missingId = R.id.lblTotal;
                                    if ((TextView) ViewBindings.findChildViewById(view, R.id.lblTotal) != null) {
                                        missingId = R.id.tableCoupon;
                                        TableRow tableCoupon = (TableRow) ViewBindings.findChildViewById(view, R.id.tableCoupon);
                                        if (tableCoupon != null) {
                                            missingId = R.id.tableDeliveryFee;
                                            TableRow tableDeliveryFee = (TableRow) ViewBindings.findChildViewById(view, R.id.tableDeliveryFee);
                                            if (tableDeliveryFee != null) {
                                                missingId = R.id.table_loyalty;
                                                TableRow tableLoyalty = (TableRow) ViewBindings.findChildViewById(view, R.id.table_loyalty);
                                                if (tableLoyalty != null) {
                                                    missingId = R.id.tableServiceFee;
                                                    TableRow tableServiceFee = (TableRow) ViewBindings.findChildViewById(view, R.id.tableServiceFee);
                                                    if (tableServiceFee != null) {
                                                        missingId = R.id.tableSubtotal;
                                                        if ((TableRow) ViewBindings.findChildViewById(view, R.id.tableSubtotal) != null) {
                                                            missingId = R.id.tableTax;
                                                            if ((TableRow) ViewBindings.findChildViewById(view, R.id.tableTax) != null) {
                                                                missingId = R.id.tableTip;
                                                                TableRow tableTip = (TableRow) ViewBindings.findChildViewById(view, R.id.tableTip);
                                                                if (tableTip != null) {
                                                                    missingId = R.id.tableTotal;
                                                                    if ((TableRow) ViewBindings.findChildViewById(view, R.id.tableTotal) != null) {
                                                                        missingId = R.id.tvCoupon;
                                                                        TextView tvCoupon = (TextView) ViewBindings.findChildViewById(view, R.id.tvCoupon);
                                                                        if (tvCoupon != null) {
                                                                            missingId = R.id.tvDeliveryFee;
                                                                            TextView tvDeliveryFee = (TextView) ViewBindings.findChildViewById(view, R.id.tvDeliveryFee);
                                                                            if (tvDeliveryFee != null) {
                                                                                missingId = R.id.tv_loyalty;
                                                                                TextView tvLoyalty = (TextView) ViewBindings.findChildViewById(view, R.id.tv_loyalty);
                                                                                if (tvLoyalty != null) {
                                                                                    missingId = R.id.tvServiceFee;
                                                                                    TextView tvServiceFee = (TextView) ViewBindings.findChildViewById(view, R.id.tvServiceFee);
                                                                                    if (tvServiceFee != null) {
                                                                                        missingId = R.id.tvSubtotal;
                                                                                        TextView tvSubtotal = (TextView) ViewBindings.findChildViewById(view, R.id.tvSubtotal);
                                                                                        if (tvSubtotal != null) {
                                                                                            missingId = R.id.tvTax;
                                                                                            TextView tvTax = (TextView) ViewBindings.findChildViewById(view, R.id.tvTax);
                                                                                            if (tvTax != null) {
                                                                                                missingId = R.id.tvTip;
                                                                                                TextView tvTip = (TextView) ViewBindings.findChildViewById(view, R.id.tvTip);
                                                                                                if (tvTip != null) {
                                                                                                    missingId = R.id.tvTotal;
                                                                                                    TextView tvTotal = (TextView) ViewBindings.findChildViewById(view, R.id.tvTotal);
                                                                                                    if (tvTotal != null) {
                                                                                                        // Argument order must match the
                                                                                                        // FragmentAmountsBinding constructor. Many arguments
                                                                                                        // share a type, so swapping two still compiles.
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
        // Reached only when a lookup returned null. getResourceName turns missingId into a
        // readable name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references. Every later binding access goes through checkNotNull and
        // throws.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Application application = requireActivity().getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
        ViewModelProvider.Factory viewModelFactory = new AmountsViewModel.ViewModelFactory(application);
        ViewModelStore viewModelStore = getViewModelStore();
        // The view model lives in this fragment's ViewModelStore. A new fragment instance gets a
        // new view model.
        ViewModel model = new ViewModelProvider(viewModelStore, viewModelFactory).get(AmountsViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(this, \u2026ntsViewModel::class.java)");
        this.viewModel = (AmountsViewModel) model;
        // The int given to each observer picks the row and the cast. It must match the LiveData,
        // e.g. subtotal with AmountsObserver 0 and total with AmountsTextObserver 3.
        this.viewModel.subtotal.observe(this, new AmountsObserver(this, 0));
        AmountsViewModel amountsViewModel = this.viewModel;
        // The field was assigned from a non-null model just above, so these repeated checks never
        // fire here.
        if (amountsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        amountsViewModel.tax.observe(this, new AmountsTextObserver(this, 0));
        amountsViewModel = this.viewModel;
        if (amountsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        amountsViewModel.serviceFee.observe(this, new AmountsObserver(this, 1));
        amountsViewModel = this.viewModel;
        if (amountsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        amountsViewModel.deliveryFee.observe(this, new AmountsTextObserver(this, 1));
        amountsViewModel = this.viewModel;
        if (amountsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        amountsViewModel.couponDiscount.observe(this, new AmountsObserver(this, 2));
        amountsViewModel = this.viewModel;
        if (amountsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        amountsViewModel.tip.observe(this, new AmountsTextObserver(this, 2));
        amountsViewModel = this.viewModel;
        if (amountsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // loyaltyDiscount must hold a Pair, because type 3 takes the default branch of
        // AmountsObserver.
        amountsViewModel.loyaltyDiscount.observe(this, new AmountsObserver(this, 3));
        amountsViewModel = this.viewModel;
        if (amountsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        amountsViewModel.total.observe(this, new AmountsTextObserver(this, 3));
        // Runs after onCreateView, so binding is set here.
        FragmentAmountsBinding fragmentAmountsBinding = this.binding;
        Intrinsics.checkNotNull(fragmentAmountsBinding);
        fragmentAmountsBinding.btnClose.setOnClickListener(new ClickHandler(this, 3));
    }
}
