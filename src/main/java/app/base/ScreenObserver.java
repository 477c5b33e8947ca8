/*
 * Routes LiveData emissions to UI updates for many screens. A single Observer class does this:
 * caseId picks which branch of onChanged runs, and target is the screen or view model that the
 * branch casts and updates. Each branch reads its target's view binding, adapters or view models
 * together with the emitted value, then changes visibility, sets text, fills adapters, shows
 * dialogs or launches coroutines. Branches that receive a Resource2 map its status through
 * ResourceStatus.indexOf and treat 0 as loaded data (they read data), 1 as an error (they read
 * message) and 2 as loading (they show progress). The order detail branch sits in its own private
 * method. Both fields are final and set once in the constructor, so an instance keeps the same
 * screen and branch for its whole life.
 */
package app.base;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.braintreepayments.cardform.view.CardForm;
import com.daimajia.swipe.SwipeLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.braronia.app.checkout.AddressesActivity;
import com.braronia.app.checkout.cardInfo.CardInfoFragment;
import com.braronia.app.checkout.cardInfo.CheckoutCardInfoFragment;
import com.braronia.app.checkout.coupon.CouponsFragment;
import com.braronia.app.checkout.info.InfoFragment;
import com.braronia.app.checkout.quicksignup.QuickSignUpFragment;
import com.braronia.app.checkout.step_two.LastStepFragment;
import com.braronia.app.core.models.Address;
import com.braronia.app.core.models.DoordashDelivery;
import com.braronia.app.core.models.FullOrder;
import com.braronia.app.core.models.ItemSettings;
import com.braronia.app.core.models.LineItem;
import com.braronia.app.core.models.Payment;
import com.braronia.app.core.models.User;
import com.braronia.app.main.MainActivity;
import com.braronia.app.user.address.list.SelectAddressFragment;
import com.braronia.app.user.login.AccountsFragment;
import com.braronia.app.user.login.LoginActivity;
import com.braronia.app.user.login.LoginFragment;
import com.braronia.elpaisa.R;

import app.address.ui.AddressListAdapter;
import app.binding.CardInfoBinding;
import app.binding.CartItemBinding;
import app.binding.CartItemBinding2;
import app.binding.ConfirmPhoneBinding;
import app.binding.CheckoutFormBinding;
import app.binding.ContentSwitchBinding;
import app.binding.FormScreenBinding;
import app.binding.FragmentEditProfileBinding;
import app.binding.FragmentOrderDetailBinding;
import app.binding.FragmentQuickSignUpBinding;
import app.binding.ItemCardBinding;
import app.binding.MainScreenBinding;
import app.binding.FragmentMenuMoreBinding;
import app.binding.ProductItemBinding;
import app.binding.ToolbarLayoutBinding;
import app.cards.CardsFragment;
import app.cart.CartAdapter;
import app.cart.CartFragment;
import app.checkout2.CardInfoFragmentArgs;
import app.checkout2.CardInfoViewModel;
import app.checkout2.CheckoutCardInfoArgs;
import app.event.Event;
import app.format.AddressFormatKt;
import app.format.MoneyUtils;
import app.format.StringUtils;
import app.home.CategoryFragment;
import app.home.DiscountedItemsFragment;
import app.home.ItemListAdapter;
import app.home.RewardsFragment;
import app.home.RewardsUrlJobKt;
import app.home.RewardsViewModel;
import app.home.SearchFragment;
import app.binding.NotificationItemBinding;
import app.location.LocationAdapter;
import app.location.OrderLocationsFragment;
import logging.Logger;
import app.login.AccountsAdapter;
import app.login.LoginViewModel;
import app.login.PromptEnableBiometricCoroutine;
import app.map.FormState;
import app.model.AppConfig;
import app.model.ItemDetail;
import app.model.ProductData;
import app.model.SpecialInstructions;
import app.main.MoreMenuFragment;
import app.network.response.ApiResponse;
import app.network.response.Resource2;
import app.orders.LineItemAdapter;
import app.orders.OrderDetailFragment;
import app.orders.OrderDetailViewModel;
import app.orders.PaymentAdapter;
import app.checkout.SuccessOrderFragment;
import app.qrcode.QrCodeFragment;
import signup.OpenLoginAction;
import status.ResourceStatus;
import app.ui.common.UiHelpers;
import app.ui.otp.OtpFragment;
import app.ui.otp.OtpViewModel;
import app.ui.password.ChangePasswordFragment;
import app.ui.password.DismissAction;
import app.user.profile.BiometricFragment;
import app.user.profile.EditProfileFragment;
import app.user.profile.PasswordFragment;
import app.binding.FragmentFaqsBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import unnamed.LogFormatter;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

/**
 * Implements the raw Observer type, so onChanged receives Object and each branch casts the value
 * itself; a value of the wrong type for the chosen caseId fails with ClassCastException.
 */
public final class ScreenObserver implements Observer {

	/**
	 * Selects the onChanged branch: 0 through 28 have their own cases except 15, 19 delegates to
	 * renderOrderDetail, and every other number, 15 included, runs the default QR code branch.
	 */
	public final int caseId;
	/**
	 * The object the selected branch casts and updates, a fragment in most branches, an activity
	 * in case 3 and a SharedViewModel in case 17; its class must match what that branch expects.
	 */
	public final Object target;

	/**
	 * Handles case 19 for the order detail fragment. Loading shows progress, makes the action bar
	 * gone and makes the content invisible while it keeps its space. An error hides progress and
	 * shows a snackbar. Loaded data with a null order only hides progress and leaves the earlier
	 * views as they were.
	 */
	private final void renderOrderDetail(final Object value) {
		final OrderDetailFragment fragment = (OrderDetailFragment) target;
		final Resource2 resource = (Resource2) value;
		// checkNotNullParameter fails fast on a null target, before any view is touched.
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		final int status = ResourceStatus.indexOf(resource.status);
		// Every step re-reads fragment.binding, and checkNotNull throws NullPointerException if
		// the binding has been cleared, so this method must only run while the fragment's view
		// exists.
		FragmentOrderDetailBinding binding;
		if (status != 0) {
			if (status != 1) {
				if (status == 2) {
					fragment.showProgress();
					binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					final View layoutActions = binding.layoutActions;
					Intrinsics.checkNotNullExpressionValue(layoutActions, "binding.layoutActions");
					// Visibility values are the Android View constants: 0 visible, 4 invisible, 8
					// gone.
					layoutActions.setVisibility(8);
					binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					binding.layoutContent.setVisibility(4);
				}
			} else {
				fragment.hideProgress();
				String message = resource.message;
				if (message == null) {
					// Only a null message falls back to error_get_order; an empty but non-null
					// message is passed on as it is.
					message = fragment.getString(R.string.error_get_order);
					Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.error_get_order)");
				}
				fragment.showSnackbar(message);
			}
		} else {
			fragment.hideProgress();
			final Object data = resource.data;
			if (data != null) {
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				// Content and actions are made visible before any field is filled, so a failure
				// partway leaves a partly updated screen.
				binding.layoutContent.setVisibility(0);
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				View layoutActions = binding.layoutActions;
				Intrinsics.checkNotNullExpressionValue(layoutActions, "binding.layoutActions");
				layoutActions.setVisibility(0);
				final FullOrder order = (FullOrder) data;
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				final String createdAtHf = order.getCreatedAtHf();
				binding.tvCreatedAt.setText(createdAtHf);
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				final View btnReorder = binding.btnReorder;
				Intrinsics.checkNotNullExpressionValue(btnReorder, "binding.btnReorder");
				// The viewModel check runs before the static hasItemLines call, so an unassigned
				// viewModel still throws here even though its instance is not used.
				final OrderDetailViewModel viewModel = fragment.viewModel;
				if (viewModel == null) {
					Intrinsics.throwUninitializedPropertyAccessException("viewModel");
					throw null;
				}
				btnReorder.setVisibility(OrderDetailViewModel.hasItemLines(order) ? 0 : 8);
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				layoutActions = binding.layoutActions;
				Intrinsics.checkNotNullExpressionValue(layoutActions, "binding.layoutActions");
				layoutActions.setVisibility(0);

				// Show the readable order number when there is one, the uuid otherwise
				final String orderNumber = StringUtils.orderNumber(order);
				if (StringUtils.hasValue(orderNumber)) {
					binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					// Example: order number 1042 shows "#1042" in tvOrderNumber while the uuid
					// appears in its own view beneath it.
					binding.tvOrderNumber.setText("#" + orderNumber);
					binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					binding.tvOrderUuid.setText(String.valueOf(order.getUuid()));
					binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					binding.tvOrderUuid.setVisibility(0);
				} else {
					binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					// Without an order number, the number view shows the format result of "#" and
					// the uuid, and the separate uuid view is gone so the uuid does not appear
					// twice.
					binding.tvOrderNumber.setText(LogFormatter.format("#", order.getUuid()));
					binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					binding.tvOrderUuid.setVisibility(8);
				}

				// Status is label, text color and background tint
				final Triple orderStatus = order.getStatus();
				final String label = (String) orderStatus.getFirst();
				// The second and third Triple members are resource ids, resolved below through
				// getColor and getColorStateList with no theme.
				final int textColor = ((Number) orderStatus.getSecond()).intValue();
				final int backgroundTint = ((Number) orderStatus.getThird()).intValue();
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				binding.tvStatus.setText(label);
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				final Resources resources = fragment.getResources();
				final int color = resources.getColor(textColor, null);
				binding.tvStatus.setTextColor(color);
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				final ColorStateList colorStateList = fragment.getResources().getColorStateList(backgroundTint, null);
				binding.tvStatus.setBackgroundTintList(colorStateList);

				final String paymentMethodStr = order.getPaymentMethodStr();
				// Null and empty payment method text are treated alike: the view is gone.
				if (paymentMethodStr == null || paymentMethodStr.length() == 0) {
					binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					final View tvPaymentMethod = binding.tvPaymentMethod;
					Intrinsics.checkNotNullExpressionValue(tvPaymentMethod, "binding.tvPaymentMethod");
					tvPaymentMethod.setVisibility(8);
				} else {
					binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					binding.tvPaymentMethod.setText(order.getPaymentMethodStr());
					binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					final View tvPaymentMethod = binding.tvPaymentMethod;
					Intrinsics.checkNotNullExpressionValue(tvPaymentMethod, "binding.tvPaymentMethod");
					tvPaymentMethod.setVisibility(0);
				}

				// Total shown is the order amount plus the tip
				final Long amount = order.getAmount();
				final long amountValue = amount != null ? amount.longValue() : 0L;
				final Long tipAmount = order.getTipAmount();
				// A missing amount or tip counts as 0. Example: amount 1500 with no tip formats
				// 1500, and with a tip of 250 it formats 1750; the sum is plain long addition.
				final long total = amountValue + (tipAmount != null ? tipAmount.longValue() : 0L);
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				binding.tvTotal.setText(MoneyUtils.formatCurrency(total));

				if (StringUtils.hasValue(order.getOrderTypeLabel())) {
					binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					binding.layoutOrderType.setVisibility(0);
					binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					binding.tvOrderType.setText(order.getOrderTypeLabel());
				} else {
					binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					binding.layoutOrderType.setVisibility(8);
				}

				if (order.getAddress() != null) {
					// formatAddress is called with false, and the whole address block is gone when
					// the order has no address.
					final String addressText = AddressFormatKt.formatAddress(order.getAddress(), false);
					binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					binding.tvAddress.setText(addressText);
					binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					binding.layoutAddress.setVisibility(0);
				} else {
					binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					binding.layoutAddress.setVisibility(8);
				}

				if (StringUtils.hasValue(order.getSpecialInstructions())) {
					binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					binding.tvSpecialInstructions.setText(order.getSpecialInstructions());
					binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					binding.layoutSpecialInstructions.setVisibility(0);
				} else {
					binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					binding.layoutSpecialInstructions.setVisibility(8);
				}

				// hasItems decides visibility; the null-to-empty substitution below only guards
				// the adapter assignment.
				if (StringUtils.hasItems(order.getOrderLines())) {
					binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					binding.layoutOrderLines.setVisibility(0);
					final LineItemAdapter orderLineAdapter = fragment.orderLineAdapter;
					if (orderLineAdapter == null) {
						Intrinsics.throwUninitializedPropertyAccessException("orderLineAdapter");
						throw null;
					}
					final ArrayList<LineItem> orderLines = order.getOrderLines();
					orderLineAdapter.items = orderLines == null ? new ArrayList<LineItem>() : orderLines;
					// The list reference is replaced wholesale, so notifyDataSetChanged redraws
					// every row.
					orderLineAdapter.notifyDataSetChanged();
				} else {
					binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					binding.layoutOrderLines.setVisibility(8);
				}

				final Collection payments = order.getPayments();
				// Null and empty payment lists both hide the payments block and leave the adapter
				// untouched.
				if (payments == null || payments.isEmpty()) {
					binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					binding.layoutPayments.setVisibility(8);
				} else {
					binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					binding.layoutPayments.setVisibility(0);
					final PaymentAdapter paymentAdapter = fragment.paymentAdapter;
					if (paymentAdapter == null) {
						Intrinsics.throwUninitializedPropertyAccessException("paymentAdapter");
						throw null;
					}
					final ArrayList<Payment> orderPayments = order.getPayments();
					paymentAdapter.payments = orderPayments == null ? new ArrayList<Payment>() : orderPayments;
					paymentAdapter.notifyDataSetChanged();
				}

				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				final View layoutTrackStatus = binding.layoutTrackStatus;
				Intrinsics.checkNotNullExpressionValue(layoutTrackStatus, "binding.layoutTrackStatus");
				// showTrackStatus on the order alone decides whether the tracking block appears.
				layoutTrackStatus.setVisibility(order.showTrackStatus() ? 0 : 8);

				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				DoordashDelivery delivery = order.getDoordashDelivery();
				String dasherStatus;
				// Dasher status text becomes empty when there is no delivery or it reports no
				// status, so text left from an earlier order is overwritten.
				if (delivery == null || (dasherStatus = delivery.dasherStatus()) == null) {
					dasherStatus = "";
				}
				binding.tvDasherStatus.setText(dasherStatus);

				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				delivery = order.getDoordashDelivery();
				Number externalId;
				String supportId;
				// Example: externalId 98765 yields "Support ID: 98765". intValue narrows the
				// Number to an int first, and no delivery or no id gives empty text.
				if (delivery == null || (externalId = delivery.getExternalId()) == null
						|| (supportId = "Support ID: " + externalId.intValue()) == null) {
					supportId = "";
				}
				binding.tvSupportId.setText(supportId);

				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				final View layoutDeliveryStatus = binding.layoutDeliveryStatus;
				Intrinsics.checkNotNullExpressionValue(layoutDeliveryStatus, "binding.layoutDeliveryStatus");
				layoutDeliveryStatus.setVisibility(order.showDeliveryStatus() ? 0 : 8);

				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				delivery = order.getDoordashDelivery();
				String deliveryStatus = "";
				// Delivery status text defaults to empty in the same way as the dasher status.
				if (delivery != null) {
					final String statusText = delivery.status();
					if (statusText != null) {
						deliveryStatus = statusText;
					}
				}
				binding.tvDeliveryStatus.setText(deliveryStatus);

				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				final View layoutDeliveryNote = binding.layoutDeliveryNote;
				Intrinsics.checkNotNullExpressionValue(layoutDeliveryNote, "binding.layoutDeliveryNote");
				delivery = order.getDoordashDelivery();
				// The note row is gone unless the drop-off instructions have a value, but the note
				// text is still set below, possibly to null.
				layoutDeliveryNote.setVisibility(
						StringUtils.hasValue(delivery != null ? delivery.getDropoffInstructions() : null) ? 0 : 8);

				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				delivery = order.getDoordashDelivery();
				final String dropoffInstructions = delivery != null ? delivery.getDropoffInstructions() : null;
				binding.tvDeliveryNote.setText(dropoffInstructions);
			}
		}
	}

	/**
	 * Passes one LiveData value to the branch named by caseId. Each branch returns on its own, and
	 * the branches share nothing but EMPTY_L.
	 */
	@Override
	public final void onChanged(final Object value) {
		// Shared empty list that the address and accounts branches use in place of null data.
		final List EMPTY_L = EmptyList.INSTANCE;

		switch (caseId) {
		// Bottom sheet message: a non-empty message replaces any current snackbar. Null or empty
		// messages are ignored, so clearing the LiveData leaves a visible snackbar in place.
		case 0: {
			final BaseBottomSheetFragment fragment = (BaseBottomSheetFragment) target;
			final String message = (String) value;
			int DEFAULT_FLAGS = BaseBottomSheetFragment.DEFAULT_FLAGS;
			Intrinsics.checkNotNullParameter(fragment, "this$0");
			if (StringUtils.hasValue(message)) {
				fragment.hideSnackbar();
				Intrinsics.checkNotNull(message);
				fragment.showSnackbar(message);
			}
			return;
		}
		// Dialog message: works like case 0, but here the fragment's snackbar field is checked and
		// dismissed only while it is showing.
		case 1: {
			final BaseDialogFragment fragment = (BaseDialogFragment) target;
			final String message = (String) value;
			int DEFAULT_CODE = BaseDialogFragment.DEFAULT_CODE;
			Intrinsics.checkNotNullParameter(fragment, "this$0");
			if (StringUtils.hasValue(message)) {
				final Snackbar snackbar = fragment.snackbar;
				if ((snackbar != null && snackbar.isShown()) ? true : false) {
					final Snackbar shownSnackbar = fragment.snackbar;
					if (shownSnackbar != null) {
						shownSnackbar.dismiss();
					}
				}
				Intrinsics.checkNotNull(message);
				fragment.showSnackbar(message);
			}
			return;
		}
		// Cart: the Pair's first member is the item list. A non-empty list shows the recycler and
		// hides the empty-state header; otherwise the header shows the two empty-cart strings.
		case 2: {
			final CartFragment fragment = (CartFragment) target;
			final Pair pair = (Pair) value;
			final int DEFAULT_POSITION = CartFragment.DEFAULT_POSITION;
			Intrinsics.checkNotNullParameter(fragment, "this$0");
			FormScreenBinding binding;
			if (StringUtils.hasItems((Collection) pair.getFirst())) {
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				((RecyclerView) binding.itemList).setVisibility(0);
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				((LinearLayout) binding.headerLayout).setVisibility(8);
			} else {
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				((RecyclerView) binding.itemList).setVisibility(8);
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				((LinearLayout) binding.headerLayout).setVisibility(0);
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				final String emptyTitle = fragment.getString(R.string.error_no_cart_item);
				binding.subtitleText.setText(emptyTitle);
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				final String emptyContent = fragment.getString(R.string.error_no_cart_item_content);
				binding.titleText.setText(emptyContent);
			}

			// The submit button reads the checkout string when items exist and the order-now
			// string when the cart is empty.
			if (StringUtils.hasItems((ArrayList) pair.getFirst())) {
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				final String checkoutText = fragment.getString(R.string.checkout);
				binding.submitButton.setText(checkoutText);
			} else {
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				final String orderNowText = fragment.getString(R.string.txt_order_now);
				binding.submitButton.setText(orderNowText);
			}

			CartAdapter itemAdapter;
			// The adapter must be set before this observer fires; otherwise the branch throws
			// after the views above have already changed.
			if ((itemAdapter = fragment.itemAdapter) != null) {
				itemAdapter.submitItems(pair);
				int count = 0;
				// count adds up the position field of every cart item in the view model, not the
				// number of entries. Example: positions 2 and 1 give "3 items/Total Cost "
				// followed by the view model's total text, while a sum of 1 or 0 uses the singular
				// item string.
				for (final ItemDetail item : fragment.getCartViewModel().cart.getItems()) {
					count += item.position;
				}

				final String totalCostText = fragment.getCartViewModel().totalCostText();
				final String itemsText = count + " " + fragment.getString((count > 1) ? R.string.items : R.string.item);
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				((TextView) binding.toolbarLayout).setText(itemsText + "/Total Cost " + totalCostText);
				return;
			}
			Intrinsics.throwUninitializedPropertyAccessException("itemAdapter");
			throw null;
		}
		// Addresses activity: receives a one-shot Event. The handled flag is checked first, so an
		// Event already marked handled does nothing.
		case 3: {
			final AddressesActivity activity = (AddressesActivity) target;
			final Event event = (Event) value;
			Intrinsics.checkNotNullParameter(activity, "this$0");
			if (!event.handled) {
				if (Intrinsics.areEqual(event.getContentIfNotHandled(), Boolean.TRUE)) {
					int DEFAULT_REQUEST = LoginActivity.DEFAULT_REQUEST;
					// When the content is TRUE, login opens with request code 111 and this
					// activity finishes right after starting it.
					activity.startActivityForResult(LoginActivity.Companion.createIntent(activity, true), 111);
					activity.finish();
				}
			}
			return;
		}
		// Order success: for loaded data, opens the order's delivery tracking URL in a bottom
		// sheet web view; with no order or no URL, an error dialog appears instead.
		case 4: {
			final SuccessOrderFragment fragment = (SuccessOrderFragment) target;
			final Resource2 resource = (Resource2) value;
			final int DEFAULT_VALUE = SuccessOrderFragment.DEFAULT_VALUE;
			Intrinsics.checkNotNullParameter(fragment, "this$0");
			final int status = ResourceStatus.indexOf(resource.status);
			if (status != 0) {
				if (status != 1) {
					if (status == 2) {
						fragment.showProgress();
					}
				} else {
					fragment.hideProgress();
					String message;
					if ((message = resource.message) == null) {
						message = fragment.getString(R.string.error_get_order);
						Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.error_get_order)");
					}
					fragment.showSnackbar(message);
				}
			} else {
				fragment.hideProgress();
				final FullOrder order = (FullOrder) resource.data;
				Object shown = null;
				if (order != null) {
					String trackUrl = order.doordashTrackUrl();
					if (trackUrl != null) {
						// Tracking pages are opened on the www host
						if (!StringsKt.startsWith(trackUrl, "https://www.", false)
								&& !StringsKt.startsWith(trackUrl, "http://www.", false)) {
							if (StringsKt.startsWith(trackUrl, "https", false)) {
								trackUrl = StringsKt.replace(trackUrl, "https://", "https://www.", false);
							} else if (StringsKt.startsWith(trackUrl, "http", false)) {
								trackUrl = StringsKt.replace(trackUrl, "http://", "http://www.", false);
							}
						}
						final SheetWebViewFragment sheet = new SheetWebViewFragment();
						sheet.url = trackUrl;
						sheet.show(fragment.getParentFragmentManager(), sheet.getTag());
						// shown marks that a sheet was opened. It stays null when the order or its
						// URL is missing, and that selects the error dialog below.
						shown = Unit.INSTANCE;
					}
				}
				if (shown == null) {
					BaseBottomSheetFragment.showDialog(fragment, fragment.getString(R.string.title_error),
							fragment.getString(R.string.error_get_track_url), null, null, null, null, 124);
				}
			}
			return;
		}
		// Card info: the loaded data is the billing Address, and as soon as it arrives the card
		// form is posted through the view model.
		case 5: {
			final CardInfoFragment fragment = (CardInfoFragment) target;
			final Resource2 resource = (Resource2) value;
			final int DEFAULT_INDEX = CardInfoFragment.DEFAULT_INDEX;
			Intrinsics.checkNotNullParameter(fragment, "this$0");
			final int status = ResourceStatus.indexOf(resource.status);
			if (status != 0) {
				if (status != 1) {
					if (status == 2) {
						fragment.showProgress();
					}
				} else {
					fragment.hideProgress();
					if (StringUtils.hasValue(resource.message)) {
						// An error with a null or empty message only hides progress and shows no
						// dialog.
						BaseFragment.showDialogWithActions(fragment, null, resource.message, null, null, null, null, null, null, 253);
					}
				}
			} else {
				fragment.hideProgress();
				CardInfoBinding binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				final CardForm cardForm = binding.cardForm;
				Intrinsics.checkNotNullExpressionValue(cardForm, "binding.cardForm");
				Logger.log(cardForm.toString());
				final CardInfoViewModel viewModel = fragment.getViewModel2();
				final Address address = (Address) resource.data;
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				// The card is saved when the user ticked the box or when the navigation arguments
				// force saving.
				final boolean saveCard = binding.cbxSaveCard.isChecked()
						|| ((CardInfoFragmentArgs) fragment.paymentModel.getValue()).getForceSaveCard();
				viewModel.postCard(cardForm, address, saveCard);
			}
			return;
		}
		// Checkout card info: shows or hides the save-card checkbox from the app config on every
		// config emission.
		case 6: {
			final CheckoutCardInfoFragment fragment = (CheckoutCardInfoFragment) target;
			final AppConfig productData = (AppConfig) value;
			final int DEFAULT_INDEX = CheckoutCardInfoFragment.DEFAULT_INDEX;
			Intrinsics.checkNotNullParameter(fragment, "this$0");
			final CheckoutFormBinding binding = fragment.binding;
			Intrinsics.checkNotNull(binding);
			final View cbxSaveCard = binding.saveCheckBox;
			Intrinsics.checkNotNullExpressionValue(cbxSaveCard, "binding.cbxSaveCard");
			ProductData appConfig;
			Boolean billingRequired;
			boolean required;
			// Saving counts as allowed when the settings, their extra requirements or the cards flag are missing. The
			// save-card box shows only when the merchant allows saved cards and the arguments allow saving.
			if (productData != null && (appConfig = productData.getAdditionalReqs()) != null
					&& (billingRequired = appConfig.getCardsEnabled()) != null) {
				required = billingRequired;
			} else {
				required = true;
			}
			// Example: cardsEnabled false hides the box whatever the arguments say, while a null
			// config combined with canSaveCard true shows it.
			int visibility;
			if ((required && ((CheckoutCardInfoArgs) fragment.args.getValue()).getCanSaveCard()) ? true : false) {
				visibility = 0;
			} else {
				visibility = 8;
			}
			cbxSaveCard.setVisibility(visibility);
			return;
		}
		// Coupons: TRUE shows the has-code layout and FALSE hides it; a null value fails the
		// not-null check before unboxing.
		case 7: {
			final CouponsFragment fragment = (CouponsFragment) target;
			final Boolean hasCode = (Boolean) value;
			Intrinsics.checkNotNullParameter(fragment, "this$0");
			final FormScreenBinding binding = fragment.binding;
			Intrinsics.checkNotNull(binding);
			final View lyHasCode = (LinearLayoutCompat) binding.toolbarLayout;
			Intrinsics.checkNotNullExpressionValue(hasCode, "it");
			int visibility;
			if (hasCode) {
				visibility = 0;
			} else {
				visibility = 8;
			}
			lyHasCode.setVisibility(visibility);
			return;
		}
		// Checkout info form: fills name, email and phone from the user. A null user sets every
		// field to null, which clears it.
		case 8: {
			final InfoFragment fragment = (InfoFragment) target;
			final User user = (User) value;
			Intrinsics.checkNotNullParameter(fragment, "this$0");
			CartItemBinding2 binding = fragment.binding;
			Intrinsics.checkNotNull(binding);
			final TextView edtFirstname = (TextInputEditText) binding.edtFirstname;
			final String firstName = (user == null) ? null : (user.getFirstName());
			String fullName;
			// The first-name field falls back to the full name only when the first name is null;
			// an empty first name is kept.
			if (firstName == null) {
				fullName = user == null ? null : user.getFullName();
			} else {
				fullName = firstName;
			}
			edtFirstname.setText(fullName);
			binding = fragment.binding;
			Intrinsics.checkNotNull(binding);
			((TextInputEditText) binding.edtLastname).setText(user != null ? user.getLastName() : null);
			binding = fragment.binding;
			Intrinsics.checkNotNull(binding);
			((TextInputEditText) binding.edtEmail).setText(user != null ? user.getEmail() : null);
			binding = fragment.binding;
			Intrinsics.checkNotNull(binding);
			((TextInputEditText) binding.edtPhone).setText(user != null ? user.getPhone() : null);
			binding = fragment.binding;
			Intrinsics.checkNotNull(binding);
			final View loyClubCard = (CheckBox) binding.loyClubCard;
			String uuid = null;
			if (user != null) {
				uuid = user.getUuid();
			}
			// Only shown while the user has no account uuid
			int visibility;
			// A null user counts as having no uuid, and an empty uuid string counts the same as
			// none.
			if (uuid != null && uuid.length() != 0) {
				visibility = 8;
			} else {
				visibility = 0;
			}
			loyClubCard.setVisibility(visibility);
			return;
		}
		// Quick sign-up: success shows a snackbar and navigates up. An error picks its dialog by
		// message content and shows the sign-up button again.
		case 9: {
			final QuickSignUpFragment fragment = (QuickSignUpFragment) target;
			final Resource2 resource = (Resource2) value;
			Intrinsics.checkNotNullParameter(fragment, "this$0");
			final int status = ResourceStatus.indexOf(resource.status);
			if (status != 0) {
				if (status != 1) {
					if (status == 2) {
						fragment.showProgress();
					}
				} else {
					fragment.hideProgress();
					final String message = resource.message;
					boolean userExists;
					// Any message containing "exist", ignoring case, is taken as an existing
					// account, and that dialog offers a login action.
					if (message != null && StringsKt.contains(message, "exist", true)) {
						userExists = true;
					} else {
						userExists = false;
					}
					if (userExists) {
						BaseBottomSheetFragment.showDialog(fragment, fragment.getString(R.string.title_error), resource.message,
								fragment.getString(R.string.title_login),
								fragment.getString(android.R.string.cancel), null, new OpenLoginAction(fragment), 32);
					} else {
						final String title = fragment.getString(R.string.title_error);
						String errorText;
						// The generic dialog uses signup_failed only when the message is null.
						if (message == null) {
							errorText = fragment.getString(R.string.signup_failed);
							Intrinsics.checkNotNullExpressionValue(errorText, "getString(R.string.signup_failed)");
						} else {
							errorText = message;
						}
						BaseBottomSheetFragment.showDialog(fragment, title, errorText, fragment.getString(R.string.ok), null, null, null, 112);
					}

					final FragmentQuickSignUpBinding binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					// Only the error path makes the sign-up button visible again; the loading path
					// leaves it as it is.
					binding.btnSignUp.setVisibility(0);
				}
			} else {
				fragment.hideProgress();
				fragment.showSnackbar(fragment.getString(R.string.success_signup));
				fragment.navigateUp();
			}
			return;
		}
		// Last step: shows the special instructions' text as the footer title, or empty text when
		// absent, and puts their value in the edit field, where null clears it.
		case 10: {
			final LastStepFragment fragment = (LastStepFragment) target;
			final SpecialInstructions instructions = (SpecialInstructions) value;
			final int INITIAL_VALUE = LastStepFragment.INITIAL_VALUE;
			Intrinsics.checkNotNullParameter(fragment, "this$0");
			ToolbarLayoutBinding binding = fragment.binding;
			Intrinsics.checkNotNull(binding);
			final TextView tvTitle = (TextView) binding.footer;
			String title;
			if (instructions == null) {
				title = null;
			} else {
				title = instructions.getText();
			}
			String text;
			if (title == null) {
				text = "";
			} else {
				text = title;
			}
			tvTitle.setText(text);
			binding = fragment.binding;
			Intrinsics.checkNotNull(binding);
			final TextView edtInstructions = (AppCompatEditText) binding.titleView;
			String note;
			if (instructions == null) {
				note = null;
			} else {
				note = instructions.value;
			}
			edtInstructions.setText(note);
			return;
		}
		// Category: rebuilds the item list adapter and layout manager for the configured style,
		// applies the item layout, restores items already loaded and picks a loading placeholder.
		case 11: {
			final CategoryFragment fragment = (CategoryFragment) target;
			final AppConfig productData = (AppConfig) value;
			final int DEFAULT_COUNT = CategoryFragment.DEFAULT_COUNT;
			Intrinsics.checkNotNullParameter(fragment, "this$0");
			final ItemSettings.ItemStyle.Companion styleCompanion = ItemSettings.ItemStyle.Companion;
			ProductData styleConfig;
			ItemSettings styleSettings;
			String style;
			if (productData != null && (styleConfig = productData.getAdditionalReqs()) != null
					&& (styleSettings = styleConfig.getItemSettings()) != null) {
				style = styleSettings.getStyle();
			} else {
				style = null;
			}
			// A null config or missing item settings passes null to getStyle and getLayout, and
			// those companions decide the result for that case.
			final ItemSettings.ItemStyle itemStyle = styleCompanion.getStyle(style);
			final ItemSettings.ItemLayout.Companion layoutCompanion = ItemSettings.ItemLayout.Companion;
			ProductData layoutConfig;
			ItemSettings layoutSettings;
			String layout;
			if (productData != null && (layoutConfig = productData.getAdditionalReqs()) != null
					&& (layoutSettings = layoutConfig.getItemSettings()) != null) {
				layout = layoutSettings.getLayout();
			} else {
				layout = null;
			}
			final ItemSettings.ItemLayout itemLayout = layoutCompanion.getLayout(layout);
			// styleIndex is 1 for grid and 2 for list. Index 1 builds a
			// staggered grid whose span count is R.integer.items_span. Index 2 builds a vertical
			// LinearLayoutManager. Any other index keeps whatever itemsAdapter was set earlier,
			// and the check below throws if none was.
			final int styleIndex = itemStyle.ordinal() + 1;
			int gravity = 17;
			ConfirmPhoneBinding binding;
			switch (styleIndex) {
			case 1: {
				fragment.itemListener = new ItemListAdapter(0, fragment, true);
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				final RecyclerView list = (RecyclerView) binding.rvItems;
				final ItemListAdapter itemsAdapter = fragment.itemListener;
				if (itemsAdapter == null) {
					Intrinsics.throwUninitializedPropertyAccessException("itemsAdapter");
					throw null;
				}
				list.setAdapter(itemsAdapter);
				// The span count comes from an integer resource, so it can differ between device
				// configurations.
				final int spanCount = fragment.getResources().getInteger(R.integer.items_span);
				final StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				((RecyclerView) binding.rvItems).setLayoutManager(staggeredGridLayoutManager);
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				// The grid case sets gravity 17 here, and the shared step below sets the same
				// value again.
				binding.tvTitle.setGravity(17);
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				binding.tvDescription.setGravity(17);
				break;
			}
			case 2: {
				fragment.itemListener = new ItemListAdapter(2, fragment, true);
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				final RecyclerView list = (RecyclerView) binding.rvItems;
				final ItemListAdapter itemsAdapter = fragment.itemListener;
				if (itemsAdapter == null) {
					Intrinsics.throwUninitializedPropertyAccessException("itemsAdapter");
					throw null;
				}
				list.setAdapter(itemsAdapter);
				final Context context = fragment.requireContext();
				// Orientation argument 1 is LinearLayoutManager.VERTICAL, and false means the list
				// is not reversed.
				final LinearLayoutManager layoutManager = new LinearLayoutManager(context, 1, false);
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				((RecyclerView) binding.rvItems).setLayoutManager(layoutManager);
				break;
			}
			default:
				break;
			}
			// gravity stays 17 for every style except list, which uses 8388627.
			if (itemStyle == ItemSettings.ItemStyle.list) {
				gravity = 8388627;
			}
			binding = fragment.binding;
			Intrinsics.checkNotNull(binding);
			binding.tvTitle.setGravity(gravity);
			binding = fragment.binding;
			Intrinsics.checkNotNull(binding);
			binding.tvDescription.setGravity(gravity);
			final ItemListAdapter itemsAdapter = fragment.itemListener;
			if (itemsAdapter == null) {
				Intrinsics.throwUninitializedPropertyAccessException("itemsAdapter");
				throw null;
			}
			// The layout is stored on whichever adapter is current at this point, and
			// notifyDataSetChanged redraws its rows with it.
			Intrinsics.checkNotNullParameter(itemLayout, "layoutMode");
			itemsAdapter.itemLayout = itemLayout;
			itemsAdapter.notifyDataSetChanged();
			// Items that arrived before these settings go into the new adapter.
			final Resource2 loaded = fragment.getViewModel7().liveCategoryItems.getValue();
			// Only loaded data is copied. A null resource or null data leaves the new adapter
			// empty until the items LiveData fires again.
			if (loaded != null && loaded.data != null) {
				itemsAdapter.updateItems((Pair) loaded.data);
			}
			// Loading placeholder follows the chosen style and layout
			final int loadingStyleIndex = itemStyle.ordinal() + 1;
			int loadingLayout;
			if (loadingStyleIndex != 1) {
				if (loadingStyleIndex != 2) {
					// Example: grid style with the second layout picks
					// layout_shimmer_item_grid_second. A style or layout outside the two handled
					// ordinals throws NoWhenBranchMatchedException.
					throw new NoWhenBranchMatchedException();
				}
				loadingLayout = R.layout.layout_shimmer_item_list;
			} else {
				final int layoutIndex = itemLayout.ordinal() + 1;
				if (layoutIndex != 1) {
					if (layoutIndex != 2) {
						throw new NoWhenBranchMatchedException();
					}
					loadingLayout = R.layout.layout_shimmer_item_grid_second;
				} else {
					loadingLayout = R.layout.layout_shimmer_item_grid_default;
				}
			}
			binding = fragment.binding;
			Intrinsics.checkNotNull(binding);
			((ViewStub) binding.vsContentLoading).setLayoutResource(loadingLayout);
			binding = fragment.binding;
			Intrinsics.checkNotNull(binding);
			((ViewStub) binding.vsContentLoading).inflate();
			return;
		}
		// Discounted items: ignores the value and only redraws the existing adapter.
		case 12: {
			final DiscountedItemsFragment fragment = (DiscountedItemsFragment) target;
			final int DEFAULT_INDEX = DiscountedItemsFragment.DEFAULT_INDEX;
			Intrinsics.checkNotNullParameter(fragment, "this$0");
			fragment.adapter.notifyDataSetChanged();
			return;
		}
		// Rewards: logs the user's full name and, for a user with a non-empty uuid, starts getUrl
		// with false on the rewards view model.
		case 13: {
			final RewardsFragment fragment = (RewardsFragment) target;
			final User user = (User) value;
			Intrinsics.checkNotNullParameter(fragment, "this$0");
			Logger.log(LogFormatter.format("User Changed name ", user == null ? null : user.getFullName()));
			String uuid = null;
			if (user != null) {
				uuid = user.getUuid();
			}
			if (StringUtils.hasValue(uuid)) {
				final RewardsViewModel viewModel = fragment.getRewardsViewModel();
				// The job runs in viewModelScope, so it is tied to the view model's lifetime
				// rather than the fragment view's.
				BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> RewardsUrlJobKt.getUrl(viewModel, false, continuation));
			}
			return;
		}
		// Search: loading hides the list and empty state and plays the loading dots; an error
		// stops the animation and shows a dialog; loaded data stops it and shows results or an
		// empty state.
		case 14: {
			final SearchFragment fragment = (SearchFragment) target;
			final Resource2 resource = (Resource2) value;
			Intrinsics.checkNotNullParameter(fragment, "this$0");
			final int status = ResourceStatus.indexOf(resource.status);
			ContentSwitchBinding binding;
			if (status != 0) {
				if (status != 1) {
					if (status == 2) {
						binding = fragment.binding;
						Intrinsics.checkNotNull(binding);
						((LinearLayout) binding.contentLayout).setVisibility(8);
						binding = fragment.binding;
						Intrinsics.checkNotNull(binding);
						((RecyclerView) binding.listView).setVisibility(8);
						binding = fragment.binding;
						Intrinsics.checkNotNull(binding);
						((LottieAnimationView) binding.subtitleView).setVisibility(0);
						binding = fragment.binding;
						Intrinsics.checkNotNull(binding);
						((LottieAnimationView) binding.subtitleView).setAnimation(R.raw.loading_dots);
						binding = fragment.binding;
						Intrinsics.checkNotNull(binding);
						((LottieAnimationView) binding.subtitleView).playAnimation();
					}
				} else {
					binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					((LottieAnimationView) binding.subtitleView).setVisibility(8);
					binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					((LottieAnimationView) binding.subtitleView).cancelAnimation();
					String message;
					if ((message = resource.message) == null) {
						message = fragment.getString(R.string.unknown_error);
						Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.unknown_error)");
					}
					BaseFragment.showDialogWithActions(fragment, null, message, null, null, null, null, null, null, 253);
				}
			} else {
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				((LottieAnimationView) binding.subtitleView).setVisibility(8);
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				((LottieAnimationView) binding.subtitleView).cancelAnimation();
				// The data is a Pair whose first member is the result list, and the whole Pair
				// goes to updateItems.
				final Pair results = (Pair) resource.data;
				List items = null;
				if (results != null) {
					items = (List) results.getFirst();
				}
				if (StringUtils.hasItems(items)) {
					binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					((RecyclerView) binding.listView).setVisibility(0);
					binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					((LinearLayout) binding.contentLayout).setVisibility(8);
					if (results != null) {
						final ItemListAdapter adapter = fragment.router;
						// A null adapter skips the update without an error, even though the list
						// has already been made visible.
						if (adapter != null) {
							adapter.updateItems(results);
						}
					}
				} else {
					// An empty result list shows the empty state, a missing one hides both views
					boolean isEmpty = true;
					List firstItems;
					if (results == null || (firstItems = (List) results.getFirst()) == null || !firstItems.isEmpty()) {
						isEmpty = false;
					}
					if (isEmpty) {
						binding = fragment.binding;
						Intrinsics.checkNotNull(binding);
						((LinearLayout) binding.contentLayout).setVisibility(0);
						binding = fragment.binding;
						Intrinsics.checkNotNull(binding);
						((RecyclerView) binding.listView).setVisibility(8);
					} else {
						binding = fragment.binding;
						Intrinsics.checkNotNull(binding);
						((LinearLayout) binding.contentLayout).setVisibility(8);
						binding = fragment.binding;
						Intrinsics.checkNotNull(binding);
						((RecyclerView) binding.listView).setVisibility(8);
					}
				}
			}
			return;
		}
		// Order locations: shimmer while loading. An error hides the shimmer and list and shows
		// the message. Success submits the list, or shows unknown_error when the list is null or
		// empty.
		case 16: {
			final OrderLocationsFragment fragment = (OrderLocationsFragment) target;
			final Resource2 resource = (Resource2) value;
			Intrinsics.checkNotNullParameter(fragment, "this$0");
			final int status = ResourceStatus.indexOf(resource.status);
			ItemCardBinding binding;
			if (status != 0) {
				if (status != 1) {
					if (status == 2) {
						binding = fragment.binding;
						Intrinsics.checkNotNull(binding);
						binding.titleText.setVisibility(8);
						binding = fragment.binding;
						Intrinsics.checkNotNull(binding);
						((RecyclerView) binding.subtitleText).setVisibility(8);
						binding = fragment.binding;
						Intrinsics.checkNotNull(binding);
						((ShimmerFrameLayout) binding.thumbnail).setVisibility(0);
						binding = fragment.binding;
						Intrinsics.checkNotNull(binding);
						((ShimmerFrameLayout) binding.thumbnail).startShimmer();
					}
				} else {
					binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					((ShimmerFrameLayout) binding.thumbnail).setVisibility(8);
					binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					((ShimmerFrameLayout) binding.thumbnail).stopShimmer();
					binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					binding.titleText.setVisibility(0);
					binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					final String message = resource.message;
					final String errorText = message == null ? fragment.getString(R.string.unknown_error) : message;
					binding.titleText.setText(errorText);
					binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					((RecyclerView) binding.subtitleText).setVisibility(8);
				}
			} else {
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				((ShimmerFrameLayout) binding.thumbnail).setVisibility(8);
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				((ShimmerFrameLayout) binding.thumbnail).stopShimmer();
				final List locations = (List) resource.data;
				if (StringUtils.hasItems(locations)) {
					binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					((RecyclerView) binding.subtitleText).setVisibility(0);
					binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					binding.titleText.setVisibility(8);
					final LocationAdapter adapter = fragment.locationAdapter;
					if (adapter != null) {
						adapter.differ.submitList(locations);
						return;
					}
					Intrinsics.throwUninitializedPropertyAccessException("locationAdapter");
					throw null;
				}
				// Loaded but null or empty data reuses the error text view with the generic
				// unknown_error string.
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				binding.titleText.setVisibility(0);
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				binding.titleText.setText(fragment.getString(R.string.unknown_error));
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				((RecyclerView) binding.subtitleText).setVisibility(8);
			}
			return;
		}
		// Shared view model: any emitted value, null included, launches BackHomeJob in the view
		// model's scope; the value itself is never read.
		case 17: {
			final SharedViewModel viewModel = (SharedViewModel) target;
			Intrinsics.checkNotNullParameter(viewModel, "$this_with");
			BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new BackHomeJob(viewModel).run(continuation));
			return;
		}
		// More menu unread badge. Example: null or 0 hides it, 5 shows "5" and 12 shows "9+".
		case 18: {
			final MoreMenuFragment fragment = (MoreMenuFragment) target;
			final Integer count = (Integer) value;
			final int DEFAULT_FLAG = MoreMenuFragment.DEFAULT_FLAG;
			Intrinsics.checkNotNullParameter(fragment, "this$0");
			Logger.log("unreadNotificationCount " + count);
			int unread;
			if (count == null) {
				unread = 0;
			} else {
				unread = count;
			}
			final FragmentMenuMoreBinding binding = fragment.binding;
			Intrinsics.checkNotNull(binding);
			final TextView textView = (TextView) binding.tvNotificationCount;
			if (unread > 0) {
				Intrinsics.checkNotNullExpressionValue(textView, "");
				textView.setVisibility(0);
				textView.setText((unread > 9) ? "9+" : String.valueOf(unread));
				return;
			}
			Intrinsics.checkNotNullExpressionValue(textView, "");
			textView.setVisibility(8);
			return;
		}
		// The order detail screen is rendered by renderOrderDetail above.
		case 19:
			renderOrderDetail(value);
			return;
		// Select address: loading shows progress and an error shows a snackbar. Loaded data
		// replaces the adapter's addresses, and null data becomes the empty list so old rows
		// clear.
		case 20: {
			final SelectAddressFragment fragment = (SelectAddressFragment) target;
			final Resource2 resource = (Resource2) value;
			final int DEFAULT_MODE = SelectAddressFragment.DEFAULT_MODE;
			Intrinsics.checkNotNullParameter(fragment, "this$0");
			final int status = ResourceStatus.indexOf(resource.status);
			if (status != 0) {
				if (status != 1) {
					if (status == 2) {
						fragment.showProgress();
					}
				} else {
					fragment.hideProgress();
					final UiHelpers uiHelpers = UiHelpers.INSTANCE;
					final FragmentFaqsBinding binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					// The error snackbar is anchored to the root layout through UiHelpers, not
					// through the fragment's own snackbar method.
					final LinearLayoutCompat lyRoot = (LinearLayoutCompat) binding.lyRoot;
					String message;
					if ((message = resource.message) == null) {
						message = fragment.getString(R.string.unknown_error);
						Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.unknown_error)");
					}
					uiHelpers.showSnackbar(lyRoot, message);
				}
			} else {
				fragment.hideProgress();
				final AddressListAdapter addressAdapter = fragment.addressAdapter;
				if (addressAdapter != null) {
					final List addresses = (List) resource.data;
					addressAdapter.setAddresses(addresses != null ? addresses : EMPTY_L);
					return;
				}
				Intrinsics.throwUninitializedPropertyAccessException("addressAdapter");
				throw null;
			}
			return;
		}
		// Cards: the new-card button is gone while loading and visible after an error or success.
		// Success also sets its text and icon.
		case 21: {
			final CardsFragment fragment = (CardsFragment) target;
			final Resource2 resource = (Resource2) value;
			final int INITIAL_STATE = CardsFragment.INITIAL_STATE;
			Intrinsics.checkNotNullParameter(fragment, "this$0");
			final int status = ResourceStatus.indexOf(resource.status);
			CartItemBinding binding;
			if (status != 0) {
				if (status != 1) {
					if (status == 2) {
						binding = fragment.binding;
						Intrinsics.checkNotNull(binding);
						final View btnNewCard = (MaterialButton) binding.container;
						Intrinsics.checkNotNullExpressionValue(btnNewCard, "binding.btnNewCard");
						btnNewCard.setVisibility(8);
					}
				} else {
					binding = fragment.binding;
					Intrinsics.checkNotNull(binding);
					final View btnNewCard = (MaterialButton) binding.container;
					Intrinsics.checkNotNullExpressionValue(btnNewCard, "binding.btnNewCard");
					btnNewCard.setVisibility(0);
				}
			} else {
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				final View btnNewCard = (MaterialButton) binding.container;
				Intrinsics.checkNotNullExpressionValue(btnNewCard, "binding.btnNewCard");
				btnNewCard.setVisibility(0);
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				final TextView btnText = (MaterialButton) binding.container;
				final Boolean hasCard = Boolean.TRUE;
				final Object data = resource.data;
				// Data equal to TRUE gives change_card and no icon. FALSE, null or any other value
				// gives add_new_card with the add icon, and setIcon(null) removes an icon left
				// from an earlier emission.
				btnText.setText(fragment.getString(Intrinsics.areEqual(data, hasCard) ? R.string.change_card : R.string.add_new_card));
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				final MaterialButton btnIcon = (MaterialButton) binding.container;
				Drawable icon = null;
				if (!Intrinsics.areEqual(data, hasCard)) {
					final Resources resources = fragment.getResources();
					icon = resources.getDrawable(R.drawable.ic_add_default, null);
				}
				btnIcon.setIcon(icon);
			}
			return;
		}
		// Change password: success clears the re-typed password field and shows an alert whose
		// button runs DismissAction. An error passes its message, possibly null, to showSnackbar.
		case 22: {
			final ChangePasswordFragment fragment = (ChangePasswordFragment) target;
			final Resource2 resource = (Resource2) value;
			Intrinsics.checkNotNullParameter(fragment, "this$0");
			final int status = ResourceStatus.indexOf(resource.status);
			if (status != 0) {
				if (status != 1) {
					if (status == 2) {
						fragment.showProgress();
					}
				} else {
					fragment.hideProgress();
					fragment.showSnackbar(resource.message);
				}
			} else {
				fragment.hideProgress();
				final FormScreenBinding binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				final TextInputEditText edtRePassword = (TextInputEditText) binding.itemList;
				Intrinsics.checkNotNullExpressionValue(edtRePassword, "binding.edtRePassword");
				edtRePassword.setText(null);
				BaseBottomSheetFragment.showAlertDialog(fragment, fragment.getString(R.string.success_password_change),
						fragment.getString(android.R.string.ok), null, new DismissAction(fragment), null, 90);
			}
			return;
		}
		// OTP: a successful send starts the resend timer. An error passes its message as the
		// dialog's first argument, where other branches pass it second.
		case 23: {
			final OtpFragment fragment = (OtpFragment) target;
			final Resource2 resource = (Resource2) value;
			final int DEFAULT_ARG = OtpFragment.DEFAULT_ARG;
			Intrinsics.checkNotNullParameter(fragment, "this$0");
			final int status = ResourceStatus.indexOf(resource.status);
			if (status != 0) {
				if (status != 1) {
					if (status == 2) {
						fragment.showProgress();
					}
				} else {
					fragment.hideProgress();
					BaseFragment.showDialogWithActions(fragment, resource.message, null, null, null, null, null, null, null, 254);
				}
			} else {
				fragment.hideProgress();
				final OtpViewModel viewModel = fragment.viewModel;
				if (viewModel != null) {
					viewModel.resendTimer.start();
					return;
				}
				Intrinsics.throwUninitializedPropertyAccessException("viewModel");
				throw null;
			}
			return;
		}
		// Accounts: a non-empty list is shown and bound. A null or empty list hides the recycler
		// without touching the adapter, so the adapter keeps its old users.
		case 24: {
			final AccountsFragment fragment = (AccountsFragment) target;
			final List accounts = (List) value;
			Intrinsics.checkNotNullParameter(fragment, "this$0");
			if (StringUtils.hasItems(accounts)) {
				final NotificationItemBinding binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				((RecyclerView) binding.rvAccounts).setVisibility(0);
				final AccountsAdapter adapter = fragment.adapter;
				if (adapter == null) {
					Intrinsics.throwUninitializedPropertyAccessException("adapter");
					throw null;
				}
				adapter.users = accounts != null ? accounts : EMPTY_L;
				// Close any swiped-open rows before the list changes
				// close(true, true) animates each open row shut. openPosition is reset first, so
				// no row counts as open once the new account list is bound.
				adapter.swipeManager.closeAllItems();
				adapter.notifyDataSetChanged();
			} else {
				final NotificationItemBinding binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				((RecyclerView) binding.rvAccounts).setVisibility(8);
			}
			return;
		}
		// Login: success hands the Pair's second member, possibly null, to
		// PromptEnableBiometricCoroutine on the login view model's scope; launch returns at once
		// and the prompt runs later.
		case 25: {
			final LoginFragment fragment = (LoginFragment) target;
			final Resource2 resource = (Resource2) value;
			final int REQUEST_CODE = LoginFragment.REQUEST_CODE;
			Intrinsics.checkNotNullParameter(fragment, "this$0");
			final int status = ResourceStatus.indexOf(resource.status);
			if (status != 0) {
				if (status != 1) {
					if (status == 2) {
						fragment.showProgress();
					}
				} else {
					fragment.hideProgress();
					BaseFragment.showDialogWithActions(fragment, null, resource.message, null, null, null, null, null, null, 253);
				}
			} else {
				fragment.hideProgress();
				final LoginViewModel viewModel = fragment.getLoginViewModel();
				final Pair result = (Pair) resource.data;
				Boolean showBiometric;
				if (result != null) {
					showBiometric = (Boolean) result.getSecond();
				} else {
					showBiometric = null;
				}
				BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PromptEnableBiometricCoroutine(showBiometric, viewModel, null));
			}
			return;
		}
		// Biometric settings: the switch is checked only for a non-null user whose useBiometric is
		// true, and unchecked in every other case.
		case 26: {
			final BiometricFragment fragment = (BiometricFragment) target;
			final User user = (User) value;
			final int DEFAULT_STATE = BiometricFragment.DEFAULT_STATE;
			Intrinsics.checkNotNullParameter(fragment, "this$0");
			final ProductItemBinding binding = fragment.binding;
			Intrinsics.checkNotNull(binding);
			final SwitchCompat biometricSwitch = (SwitchCompat) binding.contentLayout;
			boolean useBiometric;
			if (user != null && user.getUseBiometric()) {
				useBiometric = true;
			} else {
				useBiometric = false;
			}
			biometricSwitch.setChecked(useBiometric);
			return;
		}
		// Edit profile: a null user changes nothing. Otherwise all five fields are made visible
		// and filled, with the birthday text taken from displayBirthDay.
		case 27: {
			final EditProfileFragment fragment = (EditProfileFragment) target;
			final User user = (User) value;
			Intrinsics.checkNotNullParameter(fragment, "this$0");
			if (user != null) {
				Logger.log(LogFormatter.format("edt birthday ", user.getBirthDay()));
				FragmentEditProfileBinding binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				binding.edtFirstName.setVisibility(0);
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				binding.edtLastName.setVisibility(0);
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				binding.edtPhone.setVisibility(0);
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				binding.edtEmail.setVisibility(0);
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				binding.edtBirthday.setVisibility(0);
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				binding.edtFirstName.setText(user.getFirstName());
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				binding.edtLastName.setText(user.getLastName());
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				binding.edtEmail.setText(user.getEmail());
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				binding.edtPhone.setText(user.getPhone());
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				binding.edtBirthday.setText(user.displayBirthDay());
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				int visibility;
				// tvViewVerify shows only when phoneVerified is exactly TRUE; FALSE and null both
				// hide it.
				if (Intrinsics.areEqual(user.getPhoneVerified(), Boolean.TRUE)) {
					visibility = 0;
				} else {
					visibility = 8;
				}
				binding.tvViewVerify.setVisibility(visibility);
			}
			return;
		}
		// Password form: a null state is skipped. Otherwise the password layout receives the
		// validity flag and the optional error resource id through setInputValidation with true.
		case 28: {
			final PasswordFragment fragment = (PasswordFragment) target;
			final FormState formState = (FormState) value;
			Intrinsics.checkNotNullParameter(fragment, "this$0");
			if (formState != null) {
				final CartItemBinding binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				final TextInputLayout layoutInputPassword = (TextInputLayout) binding.layout;
				Intrinsics.checkNotNullExpressionValue(layoutInputPassword, "binding.layoutInputPassword");
				final Integer passwordError = formState.passwordError;
				fragment.setInputValidation(layoutInputPassword, formState.isPasswordValid, passwordError, true);
			}
			return;
		}
		// QR code: reached for every caseId without its own case, 15 included. An error hides the
		// code title and code. Success shows them and sets the code text. Any other value, null
		// included, leaves them unchanged.
		default: {
			final QrCodeFragment fragment = (QrCodeFragment) target;
			final ApiResponse apiResponse = (ApiResponse) value;
			Intrinsics.checkNotNullParameter(fragment, "this$0");
			MainScreenBinding binding;
			if (apiResponse instanceof ApiResponse.Error) {
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				((TextView) binding.tvCodeTitle).setVisibility(8);
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				((TextView) binding.tvCode).setVisibility(8);
				return;
			}
			if (apiResponse instanceof ApiResponse.Success) {
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				((TextView) binding.tvCodeTitle).setVisibility(0);
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				((TextView) binding.tvCode).setVisibility(0);
				binding = fragment.binding;
				Intrinsics.checkNotNull(binding);
				((TextView) binding.tvCode).setText((CharSequence) ((ApiResponse.Success) apiResponse).data);
			}
			return;
		}
		}
	}

	/**
	 * Only stores the arguments, with target first. A target that does not match caseId fails with
	 * ClassCastException only when a value arrives.
	 */
	public ScreenObserver(final Object target, final int caseId) {
		this.caseId = caseId;
		this.target = target;
	}
}
