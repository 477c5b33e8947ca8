/*
 * Bottom sheet that shows a finished order. It inflates the success layout, binds its views by id,
 * fills the date, total and track button from order, wires four buttons and starts the success
 * animation. order must be assigned before onCreateView, because it is read only there. The
 * OrderDetailViewModel is built lazily, with this fragment's store and a factory from the
 * activity's application, and is created when onCreateView observes its order. binding lives from
 * onCreateView to onDestroyView, and getContentView depends on it.
 */
package app.checkout;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Lambda;


import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import app.base.AppViewModel;
import app.base.BaseBottomSheetFragment;
import app.base.ScreenObserver;
import app.binding.LocationPopupBinding;
import app.format.DateHelper;
import app.format.MoneyUtils;
import logging.Logger;
import app.model.OrderInfo;
import app.orders.OrderDetailViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.braronia.elpaisa.R;

import java.text.DateFormat;
import java.util.Date;
import androidx.fragment.app.FragmentViewModelLazyKt;

public final class SuccessOrderFragment extends BaseBottomSheetFragment {
    /**
     * Always 0, assigned in the static block.
     */
    public static final int DEFAULT_VALUE;

    /**
     * Nothing is created until getValue is first called. That call needs the fragment attached,
     * because the factory calls requireActivity, which throws IllegalStateException otherwise.
     */
    public final ViewModelLazy viewModel;

    /**
     * May be null; each read below guards it and falls back to the current time, a hidden track
     * button and a null total.
     */
    public OrderInfo order;

    /**
     * Null before onCreateView and after onDestroyView.
     */
    public LocationPopupBinding binding;

    static {
        DEFAULT_VALUE = 0;
    }

    public SuccessOrderFragment() {
        // Builds the view model factory from the hosting activity's application.
        final class FactoryProducer extends Lambda implements Function0 {
            FactoryProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Runs only when the lazy view model is first resolved, not when the fragment is
                // constructed.
                Application application = SuccessOrderFragment.this.requireActivity().getApplication();
                return new OrderDetailViewModel.Factory(application);
            }
        }
        // The store comes from this fragment through FragmentOwnerProvider and
        // ViewModelStoreProvider, the creation extras from the fragment's defaults, and the
        // factory from FactoryProducer, so the view model belongs to this fragment's store and not
        // the activity's.
        viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(OrderDetailViewModel.class), new ViewModelStoreProvider(new FragmentOwnerProvider(this)), () -> getDefaultViewModelCreationExtras(), new FactoryProducer());
    }

    @Override
    public final AppViewModel getController() {
        // No controller is supplied to the base class.
        return null;
    }

    @Override
    public final View getContentView() {
        LocationPopupBinding locationPopupBinding = this.binding;
        // Valid only while the view exists, since binding is cleared in onDestroyView.
        z8.j_2.c(locationPopupBinding);
        return locationPopupBinding.root;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_success_order, container, false);
        // missingId always holds the id being looked up, so the exception at the end names the
        // first view that was not found; if btnReceipt is absent, the lookups stop there and its
        // resource name is reported.
        int missingId = R.id.btnClose;
        ImageView imageView = (ImageView) b4.a_2.z(R.id.btnClose, inflate);
        if (imageView != null) {
            missingId = R.id.btnHome;
            Button button = (Button) b4.a_2.z(R.id.btnHome, inflate);
            if (button != null) {
                missingId = R.id.btnReceipt;
                Button button2 = (Button) b4.a_2.z(R.id.btnReceipt, inflate);
                if (button2 != null) {
                    missingId = R.id.btnTrack;
                    Button button3 = (Button) b4.a_2.z(R.id.btnTrack, inflate);
                    if (button3 != null) {
                        missingId = R.id.iconSuccess;
                        LottieAnimationView lottieAnimationView = (LottieAnimationView) b4.a_2.z(R.id.iconSuccess, inflate);
                        if (lottieAnimationView != null) {
                            missingId = R.id.layout_header;
                            RelativeLayout relativeLayout = (RelativeLayout) b4.a_2.z(R.id.layout_header, inflate);
                            if (relativeLayout != null) {
                                missingId = R.id.layout_header_content;
                                TableLayout tableLayout = (TableLayout) b4.a_2.z(R.id.layout_header_content, inflate);
                                if (tableLayout != null) {
                                    missingId = R.id.tableSubtotal;
                                    TableRow tableRow = (TableRow) b4.a_2.z(R.id.tableSubtotal, inflate);
                                    if (tableRow != null) {
                                        missingId = R.id.tableTotal;
                                        TableRow tableRow2 = (TableRow) b4.a_2.z(R.id.tableTotal, inflate);
                                        if (tableRow2 != null) {
                                            missingId = R.id.tvDate;
                                            TextView textView = (TextView) b4.a_2.z(R.id.tvDate, inflate);
                                            if (textView != null) {
                                                missingId = R.id.tvTotal;
                                                TextView textView2 = (TextView) b4.a_2.z(R.id.tvTotal, inflate);
                                                if (textView2 != null) {
                                                    // The binding is built only after all eleven child
                                                    // views are found, with the inflated LinearLayout as
                                                    // root.
                                                    this.binding = new LocationPopupBinding((LinearLayout) inflate, imageView, button, button2, button3, lottieAnimationView, relativeLayout, tableLayout, tableRow, tableRow2, textView, textView2);
                                                    setDraggable(false);
                                                    // setCancelable(false) stops dismissal by back press
                                                    // or outside touch, leaving the sheet's buttons as
                                                    // the way out.
                                                    setCancelable(false);
                                                    Logger.debug(String.valueOf(this.order));
                                                    LocationPopupBinding locationPopupBinding = this.binding;
                                                    z8.j_2.c(locationPopupBinding);
                                                    ((Button) locationPopupBinding.btnHome).setOnClickListener(new MainNavigationClickListener(this, 0));
                                                    LocationPopupBinding locationPopupBinding2 = this.binding;
                                                    z8.j_2.c(locationPopupBinding2);
                                                    ((Button) locationPopupBinding2.btnReceipt).setOnClickListener(new PaymentLinkClickListener(this, 0));
                                                    LocationPopupBinding locationPopupBinding3 = this.binding;
                                                    z8.j_2.c(locationPopupBinding3);
                                                    ((ImageView) locationPopupBinding3.btnClose).setOnClickListener(new MainNavigationClickListener(this, 1));
                                                    LocationPopupBinding locationPopupBinding4 = this.binding;
                                                    z8.j_2.c(locationPopupBinding4);
                                                    locationPopupBinding4.btnTrack.setOnClickListener(new PaymentLinkClickListener(this, 1));
                                                    LocationPopupBinding locationPopupBinding5 = this.binding;
                                                    z8.j_2.c(locationPopupBinding5);
                                                    DateHelper dateHelper = DateHelper.INSTANCE;
                                                    OrderInfo orderInfo = this.order;
                                                    // getCode2 supplies the creation time in
                                                    // milliseconds that is passed to Date; a null order
                                                    // or a null value uses the current time instead.
                                                    Long createdAt = orderInfo != null ? orderInfo.getCode2() : null;
                                                    if (createdAt == null) {
                                                        createdAt = Long.valueOf(System.currentTimeMillis());
                                                    }
                                                    String formattedDate;
                                                    // DateFormat.getInstance formats date and time in
                                                    // the default locale's short style; any exception is
                                                    // logged and the date is left empty.
                                                    try {
                                                        Date date = new Date(createdAt != null ? createdAt.longValue() : System.currentTimeMillis());
                                                        formattedDate = DateFormat.getInstance().format(date);
                                                    } catch (Exception e) {
                                                        Logger.error(e);
                                                        formattedDate = "";
                                                    }
                                                    locationPopupBinding5.tvDate.setText(formattedDate);
                                                    // Logs the order id and its flagged value, and with
                                                    // no order both print as "null".
                                                    String id = this.order != null ? this.order.getId() : null;
                                                    StringBuilder sb2 = new StringBuilder("order ");
                                                    sb2.append(id);
                                                    sb2.append(" isOnDemandDelivery ");
                                                    OrderInfo orderInfo2 = this.order;
                                                    sb2.append(orderInfo2 != null ? Boolean.valueOf(orderInfo2.flagged) : null);
                                                    Logger.debug(sb2.toString());
                                                    LocationPopupBinding locationPopupBinding6 = this.binding;
                                                    z8.j_2.c(locationPopupBinding6);
                                                    View trackButton = locationPopupBinding6.btnTrack;
                                                    OrderInfo orderInfo3 = this.order;
                                                    // Only a flagged order shows the track button (0 is
                                                    // View.VISIBLE, 8 is View.GONE), and a null order
                                                    // hides it.
                                                    trackButton.setVisibility((orderInfo3 == null || !orderInfo3.flagged) ? 8 : 0);
                                                    LocationPopupBinding locationPopupBinding7 = this.binding;
                                                    z8.j_2.c(locationPopupBinding7);
                                                    OrderInfo orderInfo4 = this.order;
                                                    // With no order, formatCurrency receives null.
                                                    locationPopupBinding7.tvTotal.setText(MoneyUtils.formatCurrency(orderInfo4 != null ? orderInfo4.getTotal() : null));
                                                    LocationPopupBinding locationPopupBinding8 = this.binding;
                                                    z8.j_2.c(locationPopupBinding8);
                                                    locationPopupBinding8.iconSuccess.setAnimation(R.raw.anim_success);
                                                    ((OrderDetailViewModel) this.viewModel.getValue()).order.observe(getViewLifecycleOwner(), new ScreenObserver(this, 4));
                                                    // The inflated root is not returned directly; it
                                                    // stays reachable through getContentView, and the
                                                    // result comes from the base class.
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
        // Reached only when a lookup returns null; getResourceName turns missingId into a readable
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing binding lets the destroyed views be released, and getContentView after this
        // point has no binding to read.
        this.binding = null;
    }
}
