/*
 * Shows an order's amounts in a bottom sheet dialog. onCreateView inflates the layout, checks that
 * each required view exists, and stores a binding that lives until onDestroyView clears it.
 * onViewCreated builds the view model from the order field, so order has to be assigned before the
 * view is created. It then subscribes observers to seven LiveData streams for amount, tax, cart,
 * delivery fee, coupons, tip and total, all tied to the view's lifecycle.
 */
package app.orders;


import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.base.AppViewModel;
import app.base.BaseBottomSheetFragment;
import app.binding.OrderAmountsBinding;
import com.braronia.app.core.models.FullOrder;
import com.braronia.elpaisa.R;

public final class OrderAmountsFragment extends BaseBottomSheetFragment {

    /**
     * Set from outside the fragment. It is read only in onViewCreated, where it is handed to the
     * view model factory.
     */
    public FullOrder order;
    /**
     * Stays null until onViewCreated runs, so getController returns null before then.
     */
    public OrderAmountsViewModel viewModel;
    public OrderAmountsBinding binding;

    /**
     * The int argument is ignored. Nothing is set up until the fragment's view is created.
     */
    public OrderAmountsFragment(int i) {}

    /**
     * binding is set in onCreateView and cleared in onDestroyView, so this is only valid between
     * the two.
     */
    @Override
    public final View getContentView() {
        OrderAmountsBinding orderAmountsBinding = this.binding;
        z8.j_2.c(orderAmountsBinding);
        RelativeLayout relativeLayout = orderAmountsBinding.root;
        return relativeLayout;
    }

    @Override
    public final int getTheme() {
        // Gives the bottom sheet the checkout dialog style instead of the default theme.
        return R.style.CheckoutBottomSheetDialogTheme;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflates the layout itself with a null parent and attachToRoot false, ignoring the
        // inflater and container passed in. With no parent, the root's layout_ parameters are not
        // applied against a container.
        View inflate = getLayoutInflater().inflate(R.layout.fragment_order_amounts, (ViewGroup) null, false);
        RelativeLayout relativeLayout = (RelativeLayout) inflate;
        // id is updated before each lookup, so the NullPointerException below names the first view
        // that is missing. Every lookup in this chain must succeed before the binding is built.
        int id = R.id.layout_header_content;
        TableLayout tableLayout = (TableLayout) b4.a_2.z(R.id.layout_header_content, inflate);
        if (tableLayout != null) {
            id = R.id.lblDeliveryFee;
            TextView textView = (TextView) b4.a_2.z(R.id.lblDeliveryFee, inflate);
            if (textView != null) {
                id = R.id.lblServiceFee;
                TextView textView2 = (TextView) b4.a_2.z(R.id.lblServiceFee, inflate);
                if (textView2 != null) {
                    id = R.id.lblTip;
                    TextView textView3 = (TextView) b4.a_2.z(R.id.lblTip, inflate);
                    if (textView3 != null) {
                        id = R.id.lblTotal;
                        TextView textView4 = (TextView) b4.a_2.z(R.id.lblTotal, inflate);
                        if (textView4 != null) {
                            id = R.id.recycler_cpn;
                            RecyclerView recyclerView = (RecyclerView) b4.a_2.z(R.id.recycler_cpn, inflate);
                            if (recyclerView != null) {
                                id = R.id.tableDeliveryFee;
                                RelativeLayout relativeLayout2 = (RelativeLayout) b4.a_2.z(R.id.tableDeliveryFee, inflate);
                                if (relativeLayout2 != null) {
                                    id = R.id.tableServiceFee;
                                    RelativeLayout relativeLayout3 = (RelativeLayout) b4.a_2.z(R.id.tableServiceFee, inflate);
                                    if (relativeLayout3 != null) {
                                        id = R.id.tableSubtotal;
                                        RelativeLayout relativeLayout4 = (RelativeLayout) b4.a_2.z(R.id.tableSubtotal, inflate);
                                        if (relativeLayout4 != null) {
                                            id = R.id.tableTax;
                                            RelativeLayout relativeLayout5 = (RelativeLayout) b4.a_2.z(R.id.tableTax, inflate);
                                            if (relativeLayout5 != null) {
                                                id = R.id.tableTip;
                                                RelativeLayout relativeLayout6 = (RelativeLayout) b4.a_2.z(R.id.tableTip, inflate);
                                                if (relativeLayout6 != null) {
                                                    id = R.id.tableTotal;
                                                    TableRow tableRow = (TableRow) b4.a_2.z(R.id.tableTotal, inflate);
                                                    if (tableRow != null) {
                                                        id = R.id.tvDeliveryFee;
                                                        TextView textView5 = (TextView) b4.a_2.z(R.id.tvDeliveryFee, inflate);
                                                        if (textView5 != null) {
                                                            id = R.id.tvServiceFee;
                                                            TextView textView6 = (TextView) b4.a_2.z(R.id.tvServiceFee, inflate);
                                                            if (textView6 != null) {
                                                                id = R.id.tvSubtotal;
                                                                TextView textView7 = (TextView) b4.a_2.z(R.id.tvSubtotal, inflate);
                                                                if (textView7 != null) {
                                                                    id = R.id.tvTax;
                                                                    TextView textView8 = (TextView) b4.a_2.z(R.id.tvTax, inflate);
                                                                    if (textView8 != null) {
                                                                        id = R.id.tvTip;
                                                                        TextView textView9 = (TextView) b4.a_2.z(R.id.tvTip, inflate);
                                                                        if (textView9 != null) {
                                                                            id = R.id.tvTotal;
                                                                            TextView textView10 = (TextView) b4.a_2.z(R.id.tvTotal, inflate);
                                                                            if (textView10 != null) {
                                                                                // The binding takes the root, the service fee label,
                                                                                // the coupon recycler, four row containers and six
                                                                                // value text views. The other views looked up above
                                                                                // must still exist, or this line is never reached.
                                                                                this.binding = new OrderAmountsBinding(relativeLayout, textView2, recyclerView, relativeLayout2, relativeLayout3, relativeLayout5, relativeLayout6, textView5, textView6, textView7, textView8, textView9, textView10);
                                                                                return relativeLayout;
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
        // Thrown when any lookup returns null. The message holds the resource name of the last id
        // assigned, which is the view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view. Clearing the binding after super.onDestroyView drops
        // the reference to the destroyed views and marks the point after which getContentView must
        // not be called.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Application application = requireActivity().getApplication();
        FullOrder fullOrder = this.order;
        z8.j_2.c(fullOrder);
        // ViewModelProvider stores the instance in this fragment's ViewModelStore. The factory
        // only runs when no instance is stored yet, so if the view is created again, the view
        // model made from the first order is reused.
        viewModel = (OrderAmountsViewModel) new ViewModelProvider(getViewModelStore(), new OrderAmountsViewModel.Factory(application, fullOrder)).get(OrderAmountsViewModel.class);
        // getViewLifecycleOwner ties each subscription to the view, so they end when the view is
        // destroyed, the same moment the binding is cleared. The int passed to SummaryObserver (0
        // to 3) and CountObserver (0 to 2) selects which stream that observer instance handles.
        viewModel.getAmount().observe(getViewLifecycleOwner(), new SummaryObserver(this, 0));
        viewModel.getTax().observe(getViewLifecycleOwner(), new CountObserver(this, 0));
        viewModel.getCart().observe(getViewLifecycleOwner(), new SummaryObserver(this, 1));
        viewModel.getDeliveryFee().observe(getViewLifecycleOwner(), new CountObserver(this, 1));
        viewModel.getCoupons().observe(getViewLifecycleOwner(), new SummaryObserver(this, 2));
        viewModel.getTip().observe(getViewLifecycleOwner(), new CountObserver(this, 2));
        viewModel.getTotal().observe(getViewLifecycleOwner(), new SummaryObserver(this, 3));
    }


    @Override
    public final AppViewModel getController() {
        // Returns the view model as the base class's controller. It is null until onViewCreated
        // has run.
        return this.viewModel;
    }

}
