/*
 * Shows the first checkout step: order type, delivery address, ordering time, payment method,
 * coupon, loyalty points and customer info, and moves the user on to later steps. onCreateView
 * inflates the layout, resolves every required view into a FragmentStepOneBinding, gets a
 * StepOneViewModel from this fragment's own store, and attaches observers that redraw the views or
 * navigate when its LiveData streams or the shared checkout view model emit. User input goes back
 * to the view model through click listeners, the order type adapter callback and coroutines
 * launched in the view model's scope. The binding exists only between onCreateView and
 * onDestroyView, and EventBus delivery is active only between onResume and onPause.
 */
package com.braronia.app.checkout.step_one;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.braronia.app.checkout.InfoActivity;
import com.braronia.app.core.eventbus.SyncCustomerEvent;
import com.braronia.app.core.models.Address;
import com.braronia.elpaisa.R;

import app.base.AppViewModel;
import app.base.BaseFragment;
import binding.EarnPointsBinding;
import app.binding.FragmentStepOneBinding;
import app.binding.SummaryCardBinding;
import decoration.DividerDecoration;
import app.event.EventObserver;
import app.format.StringUtils;
import kotlin.Pair;
import kotlin.Unit;
import logging.Logger;
import app.model.OrderType;
import androidx.navigation.ActionOnlyNavDirections;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.checkout4.CheckoutRequest;
import androidx.core.content.ContextCompat;
import app.network.response.Resource2;
import app.result.ApiResult;
import status.ResourceStatus;
import app.checkout.stepone.ActionStepOneToCardsFragment;
import app.checkout.stepone.ActionStepOneToConfirmPhone;
import app.checkout.stepone.ActionStepOneToNewCard;
import app.checkout.stepone.OrderTypeAdapter;
import app.checkout.stepone.SaveImplicitCoroutineKt;
import app.checkout.stepone.SetOrderTypeCoroutineKt;
import app.checkout.stepone.SetPayCashJob;
import app.checkout.stepone.ShouldShowSummaryCoroutine;
import app.checkout.stepone.StepOneClickListener;
import app.checkout.stepone.StepOneObserver;
import app.checkout.stepone.StepOneSecondaryClickListener;
import app.checkout.stepone.LiveDataObserver;
import app.checkout.stepone.StepOneUiObserver;
import app.checkout.stepone.StepOneViewModel;
import unnamed.LogFormatter;
import app.map.ValidationResult;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import slider.pager.ViewFinder;

/**
 * Implements OrderTypeAdapter.OrderTypeListener, so the adapter created in onCreateView reports
 * order type picks back here.
 */
public final class StepOneFragment extends BaseFragment implements OrderTypeAdapter.OrderTypeListener {
    @Override
    public final AppViewModel getPresenter() {
        return this.viewModel;
    }

    @Override
    public final void onContentReady() {
    }

    @Override
    public final void onOrderTypeSelected(OrderType orderType) {
        // The field is copied to a local so the lambda below captures that instance rather than
        // reading the field when it runs.
        StepOneViewModel stepOneViewModel = this.viewModel;
        // The order type is stored by a coroutine in viewModelScope, so the work outlives this
        // view and is cancelled only when the view model is cleared; the UI updates through the
        // orderTypeLabel and related observers, not through a return value.
        BuildersKt.launch(ViewModelKt.getViewModelScope(stepOneViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SetOrderTypeCoroutineKt.setOrderTypeCoroutine(stepOneViewModel, orderType, continuation));
    }

    /**
     * Holds the resolved views; it is set near the end of onCreateView and reset to null in
     * onDestroyView, so every access outside that window throws a NullPointerException.
     */
    public FragmentStepOneBinding binding;
    public static final int defaultIndex = 0;
    /**
     * Created in onCreateView with this fragment as its listener and attached to
     * recyclerOrderType.
     */
    public OrderTypeAdapter orderTypeAdapter;
    /**
     * Scoped to this fragment's ViewModelStore, so it survives a configuration change while views
     * and binding are rebuilt.
     */
    public StepOneViewModel viewModel;

    @Override
    public final View getContentView() {
        // Valid only while the binding exists; it returns the LinearLayout that the inflated root
        // was cast to.
        FragmentStepOneBinding fragmentStepOneBinding = this.binding;
        LinearLayout linearLayout = fragmentStepOneBinding.root;
        return linearLayout;
    }

    /**
     * The pair's first value decides if the address block is shown at all; its second value, when
     * present, is formatted into tvAddress, and when absent the large prompt label is shown
     * instead.
     */
    public final void showAddress(Pair<Boolean, Address> pair) {
        // A null pair or a false first value hides the whole address layout and leaves the inner
        // labels as they were.
        if (pair != null && pair.getFirst()) {
            this.binding.layoutAddress.setVisibility(View.VISIBLE);
            // With an address, the small label replaces the large one, so the heading shrinks
            // above the filled-in text.
            if (pair.getSecond() != null) {
                this.binding.lblAddress.setVisibility(View.GONE);
                this.binding.lblAddressSmall.setVisibility(View.VISIBLE);
                this.binding.tvAddress.setVisibility(View.VISIBLE);
                TextView tvAddress = this.binding.tvAddress;
                Address address = pair.getSecond();
                String addressText = "";
                if (address != null) {
                    if (StringUtils.isNotEmpty(address.getAddress())) {
                        addressText = address.getAddress();
                    }
                    if (StringUtils.isNotEmpty(address.getLine2())) {
                        // Separators are added only when some text already exists, so an address
                        // with only a city shows "Town" with no leading comma.
                        if (addressText.length() > 0) {
                            addressText = addressText.concat(", ");
                        }
                        String line2 = address.getLine2();
                        addressText = addressText + line2;
                    }
                    // The city goes on a new line after the street part, using ",\n" as the
                    // separator.
                    if (StringUtils.isNotEmpty(address.getCity())) {
                        if (addressText.length() > 0) {
                            addressText = addressText.concat(",\n");
                        }
                        String city = address.getCity();
                        addressText = addressText + city;
                    }
                    // State and zip always get a leading space, even when nothing precedes them,
                    // so an address with only a state shows " ST".
                    if (StringUtils.isNotEmpty(address.getState())) {
                        String state = address.getState();
                        addressText = addressText + " " + state;
                    }
                    if (StringUtils.isNotEmpty(address.getZipCode())) {
                        String zipCode = address.getZipCode();
                        addressText = addressText + " " + zipCode;
                    }
                }
                // When every part is empty the text is set to "", but tvAddress stays visible.
                tvAddress.setText(addressText);
                TextView textView = this.binding.tvDropOffNote;
                // The drop-off note is shown only when the payment repository reports on-demand
                // delivery, and only when an address is present.
                textView.setVisibility(!this.viewModel.paymentRepository.isOnDemandDeliverySelected() ? View.GONE : View.VISIBLE);
            } else {
                // Without an address the drop-off note is hidden as well, so it never shows under
                // the empty prompt.
                this.binding.lblAddress.setVisibility(View.VISIBLE);
                this.binding.lblAddressSmall.setVisibility(View.GONE);
                this.binding.tvAddress.setVisibility(View.GONE);
                TextView textView2 = this.binding.tvDropOffNote;
                textView2.setVisibility(View.GONE);
            }
        } else {
            this.binding.layoutAddress.setVisibility(View.GONE);
        }
    }

    public final void openInfoScreen() {
        StepOneViewModel stepOneViewModel = this.viewModel;
        // The save is launched and not awaited, so InfoActivity starts at once while the save runs
        // on in the view model scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(stepOneViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SaveImplicitCoroutineKt.saveImplicit(stepOneViewModel, continuation));
        Context requireContext = requireContext();
        // Request code 14 is passed as it stands; onActivityResult below refreshes only for
        // request code 16.
        startActivityForResult(new Intent(requireContext, InfoActivity.class), 14);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled result for request 16 leaves the data as it is.
        if (requestCode == 16 && resultCode == -1) {
            this.viewModel.refreshData();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the view returned to the framework comes
        // from the base class call at the end.
        View root = inflater.inflate(R.layout.fragment_checkout_step_1, container, false);
        // Starts at the first looked-up id so a failure on the very first lookup still reports the
        // right name in the throw after the block.
        int id = R.id.btn_add_infos;
        // Every required view is looked up in turn; a missing one is reported by its resource name.
        lookup:
        {
            // Each step sets id before its lookup; any break leaves the block and the throw at its
            // end names the view in id. If btnChange is missing, id already holds R.id.btnChange
            // when the break happens.
            TextView btnAddInfos = (TextView) ViewFinder.find(R.id.btn_add_infos, root);
            if (btnAddInfos == null) {
                break lookup;
            }
            id = R.id.btnChange;
            TextView btnChange = (TextView) ViewFinder.find(R.id.btnChange, root);
            if (btnChange == null) {
                break lookup;
            }
            id = R.id.btn_login;
            Button btnLogin = (Button) ViewFinder.find(R.id.btn_login, root);
            if (btnLogin == null) {
                break lookup;
            }
            id = R.id.btnNext;
            Button btnNext = (Button) ViewFinder.find(R.id.btnNext, root);
            if (btnNext == null) {
                break lookup;
            }
            id = R.id.icon_arrow_address;
            // This view and the two label checks further down are required to exist even though
            // they are not kept in the binding.
            if ((ImageView) ViewFinder.find(R.id.icon_arrow_address, root) == null) {
                break lookup;
            }

            id = R.id.include_coupons;
            // The included coupon card is resolved in two stages: the include itself within root,
            // then its children within the include.
            View includeCoupons = ViewFinder.find(R.id.include_coupons, root);
            if (includeCoupons == null) {
                break lookup;
            }
            // Stays null unless every child is found; couponViewId tracks the child being looked
            // up so the error names it.
            SummaryCardBinding couponsBinding = null;
            int couponViewId = R.id.btn_remove_cpn;
            Button btnRemoveCpn = (Button) ViewFinder.find(R.id.btn_remove_cpn, includeCoupons);
            if (btnRemoveCpn != null) {
                couponViewId = R.id.layout_applied_cpn;
                RelativeLayout layoutAppliedCpn = (RelativeLayout) ViewFinder.find(R.id.layout_applied_cpn, includeCoupons);
                if (layoutAppliedCpn != null) {
                    // The include's root is cast without a check, so a different root type in the
                    // layout fails with a ClassCastException rather than the missing-view message.
                    RelativeLayout couponsRoot = (RelativeLayout) includeCoupons;
                    couponViewId = R.id.lbl_cpn;
                    TextView lblCpn = (TextView) ViewFinder.find(R.id.lbl_cpn, includeCoupons);
                    if (lblCpn != null) {
                        couponViewId = R.id.lbl_cpn_small;
                        TextView lblCpnSmall = (TextView) ViewFinder.find(R.id.lbl_cpn_small, includeCoupons);
                        if (lblCpnSmall != null) {
                            couponViewId = R.id.tv_coupon_code;
                            TextView tvCouponCode = (TextView) ViewFinder.find(R.id.tv_coupon_code, includeCoupons);
                            if (tvCouponCode != null) {
                                couponViewId = R.id.tv_coupon_value;
                                TextView tvCouponValue = (TextView) ViewFinder.find(R.id.tv_coupon_value, includeCoupons);
                                if (tvCouponValue != null) {
                                    couponsBinding = new SummaryCardBinding(btnRemoveCpn, layoutAppliedCpn, couponsRoot, lblCpn, lblCpnSmall, tvCouponCode, tvCouponValue);
                                }
                            }
                        }
                    }
                }
            }
            if (couponsBinding == null) {
                // A missing child throws here directly instead of breaking out of the block. If
                // btn_remove_cpn is found but layout_applied_cpn is not, couponViewId still holds
                // R.id.layout_applied_cpn, and that is the name in the message.
                throw new NullPointerException("Missing required view with ID: ".concat(includeCoupons.getResources().getResourceName(couponViewId)));
            }

            id = R.id.include_earn;
            View includeEarn = ViewFinder.find(R.id.include_earn, root);
            if (includeEarn == null) {
                break lookup;
            }
            // Same two-stage scheme for the earn-points include, with earnViewId naming the child
            // that was last looked up.
            EarnPointsBinding earnBinding = null;
            int earnViewId = R.id.icon_earn_pts;
            ImageView iconEarnPts = (ImageView) ViewFinder.find(R.id.icon_earn_pts, includeEarn);
            if (iconEarnPts != null) {
                ConstraintLayout earnRoot = (ConstraintLayout) includeEarn;
                earnViewId = R.id.lbl_earn_pts;
                TextView lblEarnPts = (TextView) ViewFinder.find(R.id.lbl_earn_pts, includeEarn);
                if (lblEarnPts != null) {
                    earnViewId = R.id.loyalty_name;
                    TextView loyaltyName = (TextView) ViewFinder.find(R.id.loyalty_name, includeEarn);
                    if (loyaltyName != null) {
                        earnViewId = R.id.tv_earn_pts;
                        TextView tvEarnPts = (TextView) ViewFinder.find(R.id.tv_earn_pts, includeEarn);
                        if (tvEarnPts != null) {
                            // The constraint layout root is passed twice, once as the binding's
                            // root and once in the next position.
                            earnBinding = new EarnPointsBinding(earnRoot, iconEarnPts, earnRoot, lblEarnPts, loyaltyName, tvEarnPts);
                        }
                    }
                }
            }
            // Reports the first missing child of the earn include, e.g. R.id.loyalty_name when the
            // icon and label were found but it was not.
            if (earnBinding == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(includeEarn.getResources().getResourceName(earnViewId)));
            }

            id = R.id.include_points;
            View includePoints = ViewFinder.find(R.id.include_points, root);
            if (includePoints == null) {
                break lookup;
            }
            // The points card reuses SummaryCardBinding with the same shape as the coupon card:
            // button, applied layout, root, two labels and two values.
            SummaryCardBinding pointsBinding = null;
            int pointsViewId = R.id.btn_clear_pts;
            Button btnClearPts = (Button) ViewFinder.find(R.id.btn_clear_pts, includePoints);
            if (btnClearPts != null) {
                pointsViewId = R.id.layout_applied_pts;
                RelativeLayout layoutAppliedPts = (RelativeLayout) ViewFinder.find(R.id.layout_applied_pts, includePoints);
                if (layoutAppliedPts != null) {
                    RelativeLayout pointsRoot = (RelativeLayout) includePoints;
                    pointsViewId = R.id.lbl_loyalty;
                    TextView lblLoyalty = (TextView) ViewFinder.find(R.id.lbl_loyalty, includePoints);
                    if (lblLoyalty != null) {
                        pointsViewId = R.id.lbl_loyalty_small;
                        TextView lblLoyaltySmall = (TextView) ViewFinder.find(R.id.lbl_loyalty_small, includePoints);
                        if (lblLoyaltySmall != null) {
                            pointsViewId = R.id.tv_used_pts;
                            TextView tvUsedPts = (TextView) ViewFinder.find(R.id.tv_used_pts, includePoints);
                            if (tvUsedPts != null) {
                                pointsViewId = R.id.tv_used_pts_value;
                                TextView tvUsedPtsValue = (TextView) ViewFinder.find(R.id.tv_used_pts_value, includePoints);
                                if (tvUsedPtsValue != null) {
                                    pointsBinding = new SummaryCardBinding(btnClearPts, layoutAppliedPts, pointsRoot, lblLoyalty, lblLoyaltySmall, tvUsedPts, tvUsedPtsValue);
                                }
                            }
                        }
                    }
                }
            }
            // Thrown directly, like the coupon and earn cases, naming the child in pointsViewId.
            if (pointsBinding == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(includePoints.getResources().getResourceName(pointsViewId)));
            }

            id = R.id.layout_add_info;
            LinearLayout layoutAddInfo = (LinearLayout) ViewFinder.find(R.id.layout_add_info, root);
            if (layoutAddInfo == null) {
                break lookup;
            }
            id = R.id.layout_address;
            RelativeLayout layoutAddress = (RelativeLayout) ViewFinder.find(R.id.layout_address, root);
            if (layoutAddress == null) {
                break lookup;
            }
            id = R.id.layout_earned_pts_for_guest;
            RelativeLayout layoutEarnedPtsForGuest = (RelativeLayout) ViewFinder.find(R.id.layout_earned_pts_for_guest, root);
            if (layoutEarnedPtsForGuest == null) {
                break lookup;
            }
            id = R.id.layout_infos;
            LinearLayout layoutInfos = (LinearLayout) ViewFinder.find(R.id.layout_infos, root);
            if (layoutInfos == null) {
                break lookup;
            }
            id = R.id.layout_loyalty;
            RelativeLayout layoutLoyalty = (RelativeLayout) ViewFinder.find(R.id.layout_loyalty, root);
            if (layoutLoyalty == null) {
                break lookup;
            }
            id = R.id.layout_order_types;
            LinearLayout layoutOrderTypes = (LinearLayout) ViewFinder.find(R.id.layout_order_types, root);
            if (layoutOrderTypes == null) {
                break lookup;
            }
            id = R.id.layout_pay_method;
            RelativeLayout layoutPayMethod = (RelativeLayout) ViewFinder.find(R.id.layout_pay_method, root);
            if (layoutPayMethod == null) {
                break lookup;
            }
            id = R.id.layout_single_order_type;
            LinearLayout layoutSingleOrderType = (LinearLayout) ViewFinder.find(R.id.layout_single_order_type, root);
            if (layoutSingleOrderType == null) {
                break lookup;
            }
            id = R.id.layout_time;
            RelativeLayout layoutTime = (RelativeLayout) ViewFinder.find(R.id.layout_time, root);
            if (layoutTime == null) {
                break lookup;
            }
            id = R.id.lbl_address;
            TextView lblAddress = (TextView) ViewFinder.find(R.id.lbl_address, root);
            if (lblAddress == null) {
                break lookup;
            }
            id = R.id.lbl_address_small;
            TextView lblAddressSmall = (TextView) ViewFinder.find(R.id.lbl_address_small, root);
            if (lblAddressSmall == null) {
                break lookup;
            }
            id = R.id.lbl_infos;
            if ((TextView) ViewFinder.find(R.id.lbl_infos, root) == null) {
                break lookup;
            }
            id = R.id.lbl_login;
            if ((TextView) ViewFinder.find(R.id.lbl_login, root) == null) {
                break lookup;
            }
            id = R.id.lbl_ordering_time;
            TextView lblOrderingTime = (TextView) ViewFinder.find(R.id.lbl_ordering_time, root);
            if (lblOrderingTime == null) {
                break lookup;
            }
            id = R.id.lbl_ordering_time_small;
            TextView lblOrderingTimeSmall = (TextView) ViewFinder.find(R.id.lbl_ordering_time_small, root);
            if (lblOrderingTimeSmall == null) {
                break lookup;
            }
            id = R.id.lbl_pay_method;
            TextView lblPayMethod = (TextView) ViewFinder.find(R.id.lbl_pay_method, root);
            if (lblPayMethod == null) {
                break lookup;
            }
            id = R.id.lbl_pay_method_small;
            TextView lblPayMethodSmall = (TextView) ViewFinder.find(R.id.lbl_pay_method_small, root);
            if (lblPayMethodSmall == null) {
                break lookup;
            }
            id = R.id.lbl_pts_will_earn;
            TextView lblPtsWillEarn = (TextView) ViewFinder.find(R.id.lbl_pts_will_earn, root);
            if (lblPtsWillEarn == null) {
                break lookup;
            }
            id = R.id.recyclerOrderType;
            RecyclerView recyclerOrderType = (RecyclerView) ViewFinder.find(R.id.recyclerOrderType, root);
            if (recyclerOrderType == null) {
                break lookup;
            }
            id = R.id.scroll_view;
            NestedScrollView scrollView = (NestedScrollView) ViewFinder.find(R.id.scroll_view, root);
            if (scrollView == null) {
                break lookup;
            }
            id = R.id.tv_address;
            TextView tvAddress = (TextView) ViewFinder.find(R.id.tv_address, root);
            if (tvAddress == null) {
                break lookup;
            }
            id = R.id.tv_drop_off_note;
            TextView tvDropOffNote = (TextView) ViewFinder.find(R.id.tv_drop_off_note, root);
            if (tvDropOffNote == null) {
                break lookup;
            }
            id = R.id.tv_email;
            TextView tvEmail = (TextView) ViewFinder.find(R.id.tv_email, root);
            if (tvEmail == null) {
                break lookup;
            }
            id = R.id.tv_name;
            TextView tvName = (TextView) ViewFinder.find(R.id.tv_name, root);
            if (tvName == null) {
                break lookup;
            }
            id = R.id.tv_order_type;
            TextView tvOrderType = (TextView) ViewFinder.find(R.id.tv_order_type, root);
            if (tvOrderType == null) {
                break lookup;
            }
            id = R.id.tv_payment_method;
            MaterialTextView tvPaymentMethod = (MaterialTextView) ViewFinder.find(R.id.tv_payment_method, root);
            if (tvPaymentMethod == null) {
                break lookup;
            }
            id = R.id.tv_phone;
            TextView tvPhone = (TextView) ViewFinder.find(R.id.tv_phone, root);
            if (tvPhone == null) {
                break lookup;
            }
            id = R.id.tv_selected_time;
            TextView tvSelectedTime = (TextView) ViewFinder.find(R.id.tv_selected_time, root);
            if (tvSelectedTime == null) {
                break lookup;
            }
            // Reached only when every lookup succeeded; the root is cast to LinearLayout, which
            // getContentView relies on.
            LinearLayout rootLayout = (LinearLayout) root;
            // Argument order must match the FragmentStepOneBinding constructor; several arguments
            // share a type, so a swap would compile and wire the wrong views.
            this.binding = new FragmentStepOneBinding(rootLayout, btnAddInfos, btnChange, btnLogin, btnNext,
                    couponsBinding, earnBinding, pointsBinding, layoutAddInfo, layoutAddress,
                    layoutEarnedPtsForGuest, layoutInfos, layoutLoyalty, layoutOrderTypes, layoutPayMethod,
                    layoutSingleOrderType, layoutTime, lblAddress, lblAddressSmall, lblOrderingTime,
                    lblOrderingTimeSmall, lblPayMethod, lblPayMethodSmall, lblPtsWillEarn, recyclerOrderType,
                    scrollView, tvAddress, tvDropOffNote, tvEmail, tvName, tvOrderType, tvPaymentMethod,
                    tvPhone, tvSelectedTime);

            // The view model is stored in this fragment's own ViewModelStore, so it outlives
            // configuration changes but is not shared with other fragments. Checkout-wide state
            // comes from the shared view model (getViewModel) instead.
            Application application = requireActivity().getApplication();
            // The factory gets the Application, and the provider returns the existing instance
            // from this store when one is already there.
            StepOneViewModel.StepOneViewModelFactory stepOneViewModelFactory = new StepOneViewModel.StepOneViewModelFactory(application);
            ViewModelStore viewModelStore = getViewModelStore();
            ViewModel providedModel = new ViewModelProvider(viewModelStore, stepOneViewModelFactory).get(StepOneViewModel.class);
            this.viewModel = (StepOneViewModel) providedModel;
            // The divider is added only if the drawable resolves; otherwise the list is drawn
            // without separators.
            Drawable divider = ContextCompat.getDrawable(requireContext(), R.drawable.second_divider);
            if (divider != null) {
                DividerDecoration dividerDecoration = new DividerDecoration(divider);
                this.binding.recyclerOrderType.addItemDecoration(dividerDecoration);
            }
            // The adapter reports picks back through onOrderTypeSelected on this fragment.
            this.orderTypeAdapter = new OrderTypeAdapter(this);
            this.binding.recyclerOrderType.setAdapter(this.orderTypeAdapter);

            // Every observer below is bound to the view lifecycle owner, so it is removed when the
            // view is destroyed and never touches a binding that was reset to null.
            StepOneViewModel model = this.viewModel;
            // StepOneObserver and StepOneUiObserver each take this fragment plus an index; within
            // each class no index is used twice here.
            model.orderTypes.observe(getViewLifecycleOwner(), new StepOneObserver(this, 0));
            // Errors arrive wrapped in an EventObserver; Success results are ignored, and each
            // error variant is handled only when it carries a non-empty message.
            model.onError.observe(getViewLifecycleOwner(), new EventObserver<>((ApiResult result) -> {
                if (!(result instanceof ApiResult.Success)) {
                    if (result instanceof ApiResult.Error) {
                        ApiResult.Error error = (ApiResult.Error) result;
                        if (StringUtils.isNotEmpty(error.error)) {
                            // Error and Unavailable get identical handling: a plain message
                            // dialog, then a scroll back to the order type list.
                            BaseFragment.showDialogWithActions(this, error.error, null, null, null, null, null, null, null, 254);
                            // The layout and scroll view are captured now so the posted scroll
                            // uses these instances.
                            LinearLayout orderTypesLayout = this.binding.layoutOrderTypes;
                            View scrollTarget = this.binding.scrollView;
                            if (scrollTarget != null) {
                                try {
                                    // Posting defers the scroll until after the current layout
                                    // pass, when getTop returns the list's placed position.
                                    scrollTarget.post(() -> scrollTarget.scrollTo(0, orderTypesLayout.getTop()));
                                } catch (Exception exception) {
                                    // A failure to post is logged and the dialog stays up.
                                    Logger.error(exception, "scroll to child");
                                }
                            }
                        }
                    } else if (result instanceof ApiResult.Unavailable) {
                        ApiResult.Unavailable unavailable = (ApiResult.Unavailable) result;
                        if (StringUtils.isNotEmpty(unavailable.error)) {
                            BaseFragment.showDialogWithActions(this, unavailable.error, null, null, null, null, null, null, null, 254);
                            LinearLayout orderTypesLayout = this.binding.layoutOrderTypes;
                            View scrollTarget = this.binding.scrollView;
                            if (scrollTarget != null) {
                                try {
                                    scrollTarget.post(() -> scrollTarget.scrollTo(0, orderTypesLayout.getTop()));
                                } catch (Exception exception) {
                                    Logger.error(exception, "scroll to child");
                                }
                            }
                        }
                    } else if (result instanceof ApiResult.MinNotMet) {
                        // Below minimum, the dialog offers a back-to-shopping action that runs
                        // ShowHomeAction, plus cancel.
                        String message = ((ApiResult.MinNotMet) result).error;
                        if (StringUtils.isNotEmpty(message)) {
                            BaseFragment.showDialogWithActions(this, message, null,
                                    getString(R.string.action_back_shopping), null,
                                    getString(R.string.cancel), new ShowHomeAction(this), null, null, 202);
                        }
                    } else if (result instanceof ApiResult.MaxReached) {
                        // Above maximum, the message goes in the second text slot and the action
                        // runs ShowCartAction so the user can update the cart.
                        String message = ((ApiResult.MaxReached) result).error;
                        if (StringUtils.isNotEmpty(message)) {
                            BaseFragment.showDialogWithActions(this, null, message,
                                    getString(R.string.update_cart), null,
                                    getString(R.string.cancel), new ShowCartAction(this), null, null, 201);
                        }
                    }
                }
                return Unit.INSTANCE;
            }));
            // Each remaining stream uses its own observer index, so changing an index redirects a
            // stream to other handling.
            model.warnLoyalty.observe(getViewLifecycleOwner(), new StepOneUiObserver(this, 2));
            model.resultShouldSaveInfo.observe(getViewLifecycleOwner(), new StepOneUiObserver(this, 3));
            model.navigateToAddress.observe(getViewLifecycleOwner(), new StepOneObserver(this, 2));
            model.address.observe(getViewLifecycleOwner(), new StepOneUiObserver(this, 4));
            model.orderTypeLabel.observe(getViewLifecycleOwner(), new StepOneObserver(this, 3));
            // First: selected time, second: label text.
            model.orderingTime.observe(getViewLifecycleOwner(), new EventObserver<>((Pair pair) -> {
                // An empty or null time switches to the large label alone; a non-empty time shows
                // the small label above the time value.
                Object time = pair.getFirst();
                boolean hasTime = StringUtils.isNotEmpty((String) time);
                Object label = pair.getSecond();
                // The label text goes to whichever label is visible, so it is never lost when the
                // layout switches.
                if (hasTime) {
                    this.binding.lblOrderingTimeSmall.setVisibility(View.VISIBLE);
                    this.binding.lblOrderingTimeSmall.setText((CharSequence) label);
                    this.binding.lblOrderingTime.setVisibility(View.GONE);
                    this.binding.tvSelectedTime.setVisibility(View.VISIBLE);
                    this.binding.tvSelectedTime.setText((CharSequence) time);
                } else {
                    this.binding.lblOrderingTimeSmall.setVisibility(View.GONE);
                    this.binding.tvSelectedTime.setVisibility(View.GONE);
                    this.binding.lblOrderingTime.setVisibility(View.VISIBLE);
                    this.binding.lblOrderingTime.setText((CharSequence) label);
                }
                return Unit.INSTANCE;
            }));
            model.paymentMethod.observe(getViewLifecycleOwner(), new StepOneUiObserver(this, 5));
            model.coupon.observe(getViewLifecycleOwner(), new EventObserver<>((Resource2 resource) -> {
                // The status is reduced to its ordinal: 0 updates the coupon card from the data, 1
                // hides the applied layout, and any other value leaves the card as it is.
                int status = ResourceStatus.ordinal(resource.status);
                if (status != 0) {
                    if (status == 1) {
                        this.binding.includeCoupons.layoutApplied.setVisibility(View.GONE);
                    }
                } else {
                    // The data is a pair of code and value, and it may be null.
                    Pair coupon = (Pair) resource.data;
                    // With a code of "SAVE" and a value of "1.00" the applied layout is shown;
                    // with an empty value the prompt label is shown instead.
                    String code = coupon != null ? (String) coupon.getFirst() : null;
                    // The applied coupon is shown only when both code and value are present.
                    boolean applied = false;
                    if (code != null && code.length() != 0) {
                        String value = coupon != null ? (String) coupon.getSecond() : null;
                        if (value != null && value.length() != 0) {
                            this.binding.includeCoupons.layoutApplied.setVisibility(View.VISIBLE);
                            this.binding.includeCoupons.lbl.setVisibility(View.GONE);
                            applied = true;
                        }
                    }
                    if (!applied) {
                        this.binding.includeCoupons.layoutApplied.setVisibility(View.GONE);
                        this.binding.includeCoupons.lbl.setVisibility(View.VISIBLE);
                    }
                    // Title and value are set in every status 0 case, even when the applied layout
                    // ends up hidden, and both become null when the pair is null.
                    this.binding.includeCoupons.tvTitle.setText(coupon != null ? (String) coupon.getFirst() : null);
                    this.binding.includeCoupons.tvValue.setText(coupon != null ? (String) coupon.getSecond() : null);
                }
                return Unit.INSTANCE;
            }));
            model.customerInfo.observe(getViewLifecycleOwner(), new StepOneObserver(this, 4));
            model.loyalty.observe(getViewLifecycleOwner(), new StepOneUiObserver(this, 6));
            // Points use LiveDataObserver, which also gets the view model, not just this fragment.
            model.points.observe(getViewLifecycleOwner(), new LiveDataObserver(this, model, 0));
            model.onClearCoupon.observe(getViewLifecycleOwner(), new StepOneUiObserver(this, 0));
            model.onClearPoints.observe(getViewLifecycleOwner(), new StepOneObserver(this, 1));
            // Validation results come back after a Next tap, and the button is enabled again first
            // so a failed check never leaves it disabled.
            model.validation.observe(getViewLifecycleOwner(), new EventObserver<>((ValidationResult validation) -> {
                this.binding.btnNext.setEnabled(true);
                // Only a Boolean TRUE counts as success; null or false go to the error dialog.
                if (Boolean.TRUE.equals(validation.success)) {
                    StepOneViewModel current = this.viewModel;
                    // On success the view model decides if a summary is needed, and the answer
                    // arrives through showSummary below.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(current), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShouldShowSummaryCoroutine(current, null));
                } else {
                    String message = validation.message;
                    // The message is chosen in order: the text from the result, then the error
                    // resource id when StringUtils.isPositive accepts it, then the generic
                    // R.string.error.
                    if (message == null) {
                        Integer error = validation.error;
                        int messageId;
                        if (StringUtils.isPositive(error)) {
                            messageId = error;
                        } else {
                            messageId = R.string.error;
                        }
                        message = getString(messageId);
                    }
                    BaseFragment.showDialogWithActions(this, message, null, null, null, null, null, null, null, 254);
                }
                return Unit.INSTANCE;
            }));
            // True goes to the summary destination and false skips straight to the last step.
            model.showSummary.observe(getViewLifecycleOwner(), new EventObserver<>((Boolean showSummary) -> {
                if (showSummary) {
                    navigate(new ActionOnlyNavDirections(R.id.action_step_one_to_summary));
                } else {
                    navigate(new ActionOnlyNavDirections(R.id.action_step_one_to_last_step));
                }
                return Unit.INSTANCE;
            }));
            model.onNavigateToDetail.observe(getViewLifecycleOwner(), new StepOneUiObserver(this, 1));
            // Only the pay method row is toggled; its contents are filled by the paymentMethod
            // observer.
            model.payMethodVisible.observe(getViewLifecycleOwner(), new EventObserver<>((Boolean visible) -> {
                View payMethodLayout = this.binding.layoutPayMethod;
                payMethodLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
                return Unit.INSTANCE;
            }));
            // Payment requests from this view model and order results from the shared view model
            // go through identical navigation, so a change to one block should be mirrored in the
            // other.
            model.payAction.observe(getViewLifecycleOwner(), new EventObserver<>((CheckoutRequest action) -> {
                if (action instanceof CheckoutRequest.MethodSelected) {
                    // A method selection navigates only when no method is set; a selection with a
                    // method does nothing here.
                    if (((CheckoutRequest.MethodSelected) action).method == null) {
                        navigate(new ActionOnlyNavDirections(R.id.action_stepOneFragment_to_payMethodFragment));
                    }
                } else if (action instanceof CheckoutRequest.RequestClover) {
                    navigate(new ActionStepOneToCardsFragment());
                } else if (action instanceof CheckoutRequest.RequestNewCard) {
                    CheckoutRequest.RequestNewCard newCard = (CheckoutRequest.RequestNewCard) action;
                    ActionStepOneToNewCard directions = new ActionStepOneToNewCard();
                    // The flag travels under the "can_save_card" key, which the receiving
                    // destination reads.
                    directions.arguments.put("can_save_card", newCard.canSaveCard);
                    navigate(directions);
                } else if (action instanceof CheckoutRequest.RequestPhoneVerify) {
                    // The phone to confirm travels under the "phone" key.
                    CheckoutRequest.RequestPhoneVerify confirmPhone = (CheckoutRequest.RequestPhoneVerify) action;
                    ActionStepOneToConfirmPhone directions = new ActionStepOneToConfirmPhone();
                    directions.arguments.put("phone", confirmPhone.phone);
                    navigate(directions);
                }
                return Unit.INSTANCE;
            }));
            // The shared checkout view model comes from getViewModel, so results set by other
            // checkout screens reach this one.
            getViewModel().getOrderResult().observe(getViewLifecycleOwner(), new EventObserver<>((CheckoutRequest action) -> {
                if (action instanceof CheckoutRequest.MethodSelected) {
                    if (((CheckoutRequest.MethodSelected) action).method == null) {
                        navigate(new ActionOnlyNavDirections(R.id.action_stepOneFragment_to_payMethodFragment));
                    }
                } else if (action instanceof CheckoutRequest.RequestClover) {
                    navigate(new ActionStepOneToCardsFragment());
                } else if (action instanceof CheckoutRequest.RequestNewCard) {
                    CheckoutRequest.RequestNewCard newCard = (CheckoutRequest.RequestNewCard) action;
                    ActionStepOneToNewCard directions = new ActionStepOneToNewCard();
                    directions.arguments.put("can_save_card", newCard.canSaveCard);
                    navigate(directions);
                } else if (action instanceof CheckoutRequest.RequestPhoneVerify) {
                    CheckoutRequest.RequestPhoneVerify confirmPhone = (CheckoutRequest.RequestPhoneVerify) action;
                    ActionStepOneToConfirmPhone directions = new ActionStepOneToConfirmPhone();
                    directions.arguments.put("phone", confirmPhone.phone);
                    navigate(directions);
                }
                return Unit.INSTANCE;
            }));
            // Any phone verification event, true or false, is logged and then starts SetPayCashJob
            // in the view model scope.
            getViewModel().getPhoneVerifiedLive().observe(getViewLifecycleOwner(), new EventObserver<>((Boolean verified) -> {
                Logger.debug(LogFormatter.concat("phoneVerified from pay method ", verified));
                StepOneViewModel current = this.viewModel;
                BuildersKt.launch(ViewModelKt.getViewModelScope(current), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SetPayCashJob(current).run(continuation));
                return Unit.INSTANCE;
            }));

            // Each view gets a listener built from this fragment and an index; indices are
            // distinct within StepOneClickListener and within StepOneSecondaryClickListener.
            this.binding.btnAddInfos.setOnClickListener(new StepOneClickListener(this, 0));
            this.binding.btnChange.setOnClickListener(new StepOneSecondaryClickListener(this, 0));
            this.binding.layoutAddress.setOnClickListener(new StepOneClickListener(this, 1));
            this.binding.tvDropOffNote.setOnClickListener(new StepOneSecondaryClickListener(this, 1));
            this.binding.layoutTime.setOnClickListener(new StepOneClickListener(this, 2));
            this.binding.layoutPayMethod.setOnClickListener(new StepOneSecondaryClickListener(this, 2));
            // The coupon and points cards each get one listener on the whole card and another on
            // their inner button.
            this.binding.includeCoupons.root.setOnClickListener(new StepOneClickListener(this, 3));
            this.binding.includeCoupons.button.setOnClickListener(new StepOneClickListener(this, 4));
            this.binding.includePoints.root.setOnClickListener(new StepOneSecondaryClickListener(this, 3));
            this.binding.includePoints.button.setOnClickListener(new StepOneClickListener(this, 5));
            this.binding.btnLogin.setOnClickListener(new StepOneSecondaryClickListener(this, 4));
            this.binding.btnNext.setOnClickListener(new StepOneClickListener(this, 6));
            // Called after every observer is attached, so loaded data reaches views that are
            // already wired.
            this.viewModel.refreshData();
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // Reached only through a break in the block above, with id naming the view that could not
        // be found.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped with the view; observers stopped with the view lifecycle owner,
        // so none of them reads it afterwards.
        this.binding = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Unregistering here pairs with registering in onResume; EventBus throws when a subscriber
        // is registered twice, so the two must stay balanced.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        // The view model refreshes each time the screen returns to the foreground, including the
        // first resume after onCreateView.
        this.viewModel.refreshOnResume();
    }

    /**
     * Delivered on the main thread and only while resumed, so the refresh can reach observers that
     * update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onSyncSettingsEvent(SyncCustomerEvent event) {
        this.viewModel.refreshData();
    }
}
