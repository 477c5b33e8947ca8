/*
 * Routes clicks from many screens through one listener: the int kind picks a branch, and target is
 * cast to the screen type that branch expects before it dismisses, navigates, shows a sheet or
 * starts view-model work. Several branches launch a coroutine in the view model's scope with the
 * default start mode and return at once, so the click never waits for the result. Any kind outside
 * 1 to 28 takes the last branch and treats the target as an accounts sheet. Kind and target must
 * match, or the cast throws ClassCastException.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.p0;

import app.address.ui.AddressMenuFragmentArgs;
import user.address.validate.ValidateAddressViewModel;
import app.base.BaseBottomSheetFragment;
import app.base.BaseFragment;
import app.base.SharedViewModel;
import app.base.SheetWebViewFragment;
import app.base.ShowRewardsJob;
import app.binding.FormScreenBinding;
import app.binding.LoadingStateBinding;
import app.binding.ToolbarLayoutBinding;
import app.cards.CardsFragment;
import app.cards.RefreshCardsAction;
import app.cart.CartFragment;
import app.checkout.AmountsFragment;
import app.checkout.confirmphone.ConfirmPhoneViewModel;
import app.checkout.confirmphone.ValidatePhoneCoroutineKt;
import app.checkout.loyalty.LoyaltyViewModel;
import app.checkout.loyalty.ValidateCoroutine;
import app.checkout.orderingtime.OrderingTimeViewModel;
import app.checkout.orderingtime.StepValidator;
import app.checkout.otp.CheckoutOtpViewModel;
import app.checkout.otp.RequestCodeContinuationKt;
import app.checkout.step_two.LastStepViewModel;
import app.checkout.step_two.OnNextClickCoroutineKt;
import app.coroutines.CoroutineLauncher;
import app.event.Event;
import app.home.ArticlesFragment;
import app.home.DiscountedItemsFragment;
import app.location.DeferredTask;
import app.location.LocationAdapter;
import app.location.LocationsFragment;
import app.location.OrderLocationsFragment;
import app.location.LocationsViewModel;
import app.location.SaveCurrentLocationCoroutine;
import logging.Logger;
import app.map.FormState;
import app.network.response.Resource2;
import app.notifications.NotificationFragment;
import app.orders.OrdersFragment;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.ActionOnlyNavDirections;
import app.ui.password.ChangePasswordFragment;
import app.ui.password.ChangePasswordViewModel;
import app.user.delete.DeleteRequestViewModel;
import app.user.delete.DisableAccountAction;
import app.user.delete.LogoutCoroutineKt;
import unnamed.LogFormatter;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.braronia.app.checkout.CheckoutActivity;
import com.braronia.app.checkout.IFrameFragment;
import com.braronia.app.checkout.cardInfo.CardInfoFragment;
import com.braronia.app.checkout.cardInfo.CheckoutCardInfoFragment;
import com.braronia.app.checkout.cardInfo.CheckoutCardsFragment;
import com.braronia.app.checkout.code.CheckoutOTPFragment;
import com.braronia.app.checkout.confirm_phone.ConfirmPhoneFragment;
import com.braronia.app.checkout.coupon.CouponsFragment;
import com.braronia.app.checkout.loyalty.LoyaltyFragment;
import com.braronia.app.checkout.orderingtime.OrderingTimeFragment;
import com.braronia.app.checkout.special_instructions.SpecialInstructionFragment;
import com.braronia.app.checkout.step_two.LastStepFragment;
import com.braronia.app.core.models.Address;
import com.braronia.app.core.models.Location;
import com.braronia.app.splash.UpdateFragment;
import com.braronia.app.user.address.list.AddressMenuFragment;
import com.braronia.app.user.address.validate.ValidateAddressFragment;
import com.braronia.app.user.delete.DeleteAccountActivity;
import com.braronia.app.user.delete.DeleteFragment;
import com.braronia.app.user.delete.DisableFragment;
import com.braronia.app.user.delete.RequestDeleteFragment;
import com.braronia.app.user.login.AccountsFragment;
import com.braronia.elpaisa.R;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class ViewClickListener
        implements View.OnClickListener {

    /**
     * Fixed at construction, so one instance always runs the same branch; 0, negative or above 28
     * all fall to the default branch.
     */
    public final int kind;
    /**
     * Held as Object and cast in each branch, so its runtime type decides whether the chosen
     * branch can run at all.
     */
    public final Object target;

    /**
     * Target comes first and kind second, the reverse of the field order.
     */
    public ViewClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int currentKind = kind;
        // Shared by the cards and password branches; it stays false unless one of them sets it.
        boolean condition = false;
        Object obj = target;
        switch (currentKind) {
            case 1:
                BottomSheetDialogFragment bottomSheetDialogFragment = (SheetWebViewFragment) obj;
                Intrinsics.checkNotNullParameter(bottomSheetDialogFragment, "this$0");
                // Closes the web view sheet; nothing else is done on this click.
                bottomSheetDialogFragment.dismiss();
                return;
            case 2:
                Fragment fragment = (CartFragment) obj;
                int cartPosition = CartFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A new amounts sheet is created on every click and added to the cart's child
                // fragment manager; nothing here checks whether one is already showing.
                AmountsFragment amountsFragment = new AmountsFragment();
                amountsFragment.show(fragment.getChildFragmentManager(), amountsFragment.getTag());
                return;
            case 3:
                CheckoutActivity checkoutActivity = (CheckoutActivity) obj;
                Intrinsics.checkNotNullParameter(checkoutActivity, "this$0");
                // Back taps in the checkout toolbar go through the activity's normal back
                // handling.
                checkoutActivity.onBackPressed();
                return;
            case 4:
                BaseBottomSheetFragment iFrameFragment = (IFrameFragment) obj;
                Intrinsics.checkNotNullParameter(iFrameFragment, "this$0");
                iFrameFragment.navigateUp();
                return;
            case 5:
                BaseFragment cardInfoFragment = (CardInfoFragment) obj;
                int cardInfoIndex = CardInfoFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(cardInfoFragment, "this$0");
                // Action-only directions, so the address selection screen opens with no arguments.
                cardInfoFragment.navigate(new ActionOnlyNavDirections(R.id.action_cardInfoFragment_to_selectAddressFragment));
                return;
            case 6:
                BaseBottomSheetFragment checkoutCardInfoFragment = (CheckoutCardInfoFragment) obj;
                int checkoutCardInfoIndex = CheckoutCardInfoFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(checkoutCardInfoFragment, "this$0");
                checkoutCardInfoFragment.navigateUp();
                return;
            case 7:
                BaseBottomSheetFragment checkoutCardsFragment = (CheckoutCardsFragment) obj;
                int checkoutCardsIndex = CheckoutCardsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(checkoutCardsFragment, "this$0");
                checkoutCardsFragment.navigateUp();
                return;
            case 8:
                CheckoutOTPFragment checkoutOTPFragment = (CheckoutOTPFragment) obj;
                int otpState = CheckoutOTPFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(checkoutOTPFragment, "this$0");
                CheckoutOtpViewModel otpViewModel = checkoutOTPFragment.viewModel;
                // viewModel is a late-initialised property; when set, a code request coroutine is
                // launched and the click returns.
                if (otpViewModel != null) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(otpViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> RequestCodeContinuationKt.requestCode(otpViewModel, continuation));
                    return;
                }
                // Reached only if viewModel was never assigned; this throws
                // UninitializedPropertyAccessException naming the property, so the throw null
                // after it never runs. The other view-model branches end the same way.
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            case 9:
                ConfirmPhoneFragment confirmPhoneFragment = (ConfirmPhoneFragment) obj;
                int confirmPhoneIndex = ConfirmPhoneFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(confirmPhoneFragment, "this$0");
                ConfirmPhoneViewModel confirmPhoneViewModel = confirmPhoneFragment.viewModel;
                // Unlike the other launches, nothing is started here; the call itself is given
                // only the view model.
                if (confirmPhoneViewModel != null) {
                    // The check launches itself in the view model's scope.
                    ValidatePhoneCoroutineKt.isValidPhone(confirmPhoneViewModel);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            case 10:
                BaseBottomSheetFragment couponsFragment = (CouponsFragment) obj;
                Intrinsics.checkNotNullParameter(couponsFragment, "this$0");
                couponsFragment.navigateUp();
                return;
            case 11:
                LoyaltyFragment loyaltyFragment = (LoyaltyFragment) obj;
                int loyaltyValue = LoyaltyFragment.defaultInt;
                Intrinsics.checkNotNullParameter(loyaltyFragment, "this$0");
                LoyaltyViewModel loyaltyViewModel = loyaltyFragment.viewModel;
                if (loyaltyViewModel != null) {
                    // Loyalty validation runs as a fresh coroutine on each click.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(loyaltyViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ValidateCoroutine(loyaltyViewModel).run(continuation));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            case 12:
                OrderingTimeFragment orderingTimeFragment = (OrderingTimeFragment) obj;
                int orderingTimeValue = OrderingTimeFragment.defaultInt;
                Intrinsics.checkNotNullParameter(orderingTimeFragment, "this$0");
                LoadingStateBinding loadingStateBinding = orderingTimeFragment.binding;
                Intrinsics.checkNotNull(loadingStateBinding);
                // The action button is turned off before the validation is launched, so further
                // taps can't start a second run from this button while it stays disabled.
                loadingStateBinding.actionButton.setEnabled(false);
                OrderingTimeViewModel orderingTimeViewModel = orderingTimeFragment.viewModel;
                if (orderingTimeViewModel != null) {
                    // If viewModel is missing, the button has already been disabled when the
                    // exception is thrown.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(orderingTimeViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new StepValidator(orderingTimeViewModel).load(continuation));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            case 13:
                BaseBottomSheetFragment specialInstructionFragment = (SpecialInstructionFragment) obj;
                int specialInstructionValue = SpecialInstructionFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(specialInstructionFragment, "this$0");
                specialInstructionFragment.navigateUp();
                return;
            case 14:
                LastStepFragment lastStepFragment = (LastStepFragment) obj;
                int lastStepValue = LastStepFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(lastStepFragment, "this$0");
                LastStepViewModel lastStepViewModel = lastStepFragment.viewModel;
                if (lastStepViewModel != null) {
                    ToolbarLayoutBinding toolbarLayoutBinding = lastStepFragment.binding;
                    Intrinsics.checkNotNull(toolbarLayoutBinding);
                    // The binding is captured at click time, but the title text is read only when
                    // the coroutine body runs and is converted with String.valueOf, so a null text
                    // becomes the string "null".
                    BuildersKt.launch(ViewModelKt.getViewModelScope(lastStepViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> OnNextClickCoroutineKt.onNextClickCoroutine(String.valueOf(((AppCompatEditText) toolbarLayoutBinding.titleView).getText()), lastStepViewModel, continuation));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            case 15:
                BaseFragment articlesFragment = (ArticlesFragment) obj;
                Intrinsics.checkNotNullParameter(articlesFragment, "this$0");
                SharedViewModel sharedViewModel = articlesFragment.getViewModel();
                // No null check here: the shared view model comes from a getter, and the rewards
                // job is launched in its scope.
                BuildersKt.launch(ViewModelKt.getViewModelScope(sharedViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ShowRewardsJob(sharedViewModel).run(continuation));
                return;
            case 16:
                DiscountedItemsFragment discountedItemsFragment = (DiscountedItemsFragment) obj;
                int discountedIndex = DiscountedItemsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(discountedItemsFragment, "this$0");
                // The extra dismiss callback fires only when the sheet was opened from checkout
                // and a listener is set; the sheet itself is dismissed in every case.
                if (discountedItemsFragment.isCheckout) {
                    DiscountedItemsFragment.DismissListener dismissListener = discountedItemsFragment.listener;
                    if (dismissListener != null) {
                        dismissListener.dismiss();
                    }
                }
                discountedItemsFragment.dismiss();
                return;
            case 17:
                LocationsFragment locationsFragment = (LocationsFragment) obj;
                Intrinsics.checkNotNullParameter(locationsFragment, "this$0");
                // The adapter is required; without it this branch throws before any location is
                // read.
                LocationAdapter locationAdapter = locationsFragment.locationAdapter;
                if (locationAdapter != null) {
                    Location selectedLocation = locationAdapter.findSelectedLocation();
                    // Logs the selected name, or null when nothing is selected, before deciding
                    // what to do.
                    Logger.log(LogFormatter.format("btnSave location ", selectedLocation != null ? selectedLocation.getName() : null));
                    if (selectedLocation != null) {
                        LocationsViewModel locationsViewModel = locationsFragment.getLocationsViewModel();
                        // Saving runs asynchronously, and the task posted next is queued on the
                        // fragment's handler to run 100 ms later, whether or not the save has
                        // finished by then.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(locationsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SaveCurrentLocationCoroutine(locationsViewModel, selectedLocation).invoke(continuation));
                        locationsFragment.handler.postDelayed(new DeferredTask(locationsFragment, 1), 100L);
                        return;
                    }
                    // With no selected location nothing is saved; the user only sees a snackbar
                    // asking for a selection.
                    locationsFragment.showSnackbar(locationsFragment.getString(R.string.toast_select_location));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("locationAdapter");
                throw null;
            case 18:
                DialogFragment dialogFragment = (NotificationFragment) obj;
                int notificationCount = NotificationFragment.initialCount;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                dialogFragment.dismiss();
                return;
            case 19:
                Fragment ordersFragment = (OrdersFragment) obj;
                int ordersRequestCode = OrdersFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(ordersFragment, "this$0");
                // Shows a new order locations sheet under the orders fragment's child fragment
                // manager on each click.
                OrderLocationsFragment locationsSheetFragment = new OrderLocationsFragment();
                locationsSheetFragment.show(ordersFragment.getChildFragmentManager(), locationsSheetFragment.getTag());
                return;
            case 20:
                UpdateFragment updateFragment = (UpdateFragment) obj;
                int updateFlag = UpdateFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(updateFragment, "this$0");
                try {
                    // The link is built from the running app's own package name, so it always
                    // points to this app's store listing.
                    updateFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + updateFragment.requireContext().getPackageName())));
                    return;
                } catch (ActivityNotFoundException notFound) {
                    // No store app installed, open the store page in a browser instead
                    updateFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + updateFragment.requireContext().getPackageName())));
                    return;
                }
            case 21:
                AddressMenuFragment addressMenuFragment = (AddressMenuFragment) obj;
                int addressMenuFlag = AddressMenuFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(addressMenuFragment, "this$0");
                // Passes "action_delete" and the address from the navigation args to saveAddress,
                // then leaves the menu at once without waiting for any result.
                addressMenuFragment.getViewModel().saveAddress("action_delete", ((AddressMenuFragmentArgs) addressMenuFragment.args.getValue()).getAddress());
                addressMenuFragment.navigateUp();
                return;
            case 22:
                ValidateAddressFragment validateAddressFragment = (ValidateAddressFragment) obj;
                Intrinsics.checkNotNullParameter(validateAddressFragment, "this$0");
                // The checkout flag is logged, then read again from the args for the call below.
                Logger.log(LogFormatter.concatBoolean("args.checkout ", validateAddressFragment.getArgs().isFromCheckout()));
                ValidateAddressViewModel validateAddressViewModel = validateAddressFragment.viewModel;
                if (validateAddressViewModel != null) {
                    boolean isCheckout = validateAddressFragment.getArgs().isFromCheckout();
                    Address address = validateAddressFragment.address;
                    // Sends the fragment's current address together with the flag; the address
                    // field is not checked for null here.
                    validateAddressViewModel.getAddress(address, isCheckout);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            case 23:
                CardsFragment cardsFragment = (CardsFragment) obj;
                int cardsState = CardsFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(cardsFragment, "this$0");
                // hasCards holds a resource whose data says whether a card already exists.
                Resource2 responseState = (Resource2) cardsFragment.getCardsViewModel().hasCards.getValue();
                if (responseState != null) {
                    Boolean bool = Boolean.TRUE;
                    // condition becomes true only when the resource exists and its data is
                    // Boolean.TRUE; a null resource, null data or false all leave it false.
                    if (Intrinsics.areEqual(responseState.data, bool)) {
                        condition = true;
                    }
                }
                if (condition) {
                    // With an existing card, the user must first confirm deleting it; the confirm
                    // action is handed RefreshCardsAction built on this fragment.
                    BaseFragment.showDialogWithActions(cardsFragment, cardsFragment.getString(R.string.title_confirmation), cardsFragment.getString(R.string.msg_delete_current_card), cardsFragment.getString(R.string.yes_delete), null, cardsFragment.getString(R.string.no_cancel), new RefreshCardsAction(cardsFragment), null, null, 200);
                    return;
                } else {
                    // No card on record, so the card info screen opens straight away; for example
                    // data false takes this path.
                    cardsFragment.launchCardInfo();
                    return;
                }
            case 24:
                ChangePasswordFragment changePasswordFragment = (ChangePasswordFragment) obj;
                Intrinsics.checkNotNullParameter(changePasswordFragment, "this$0");
                ChangePasswordViewModel passwordViewModel = changePasswordFragment.viewModel;
                if (passwordViewModel != null) {
                    // Three inputs are read from the same binding, each access checked non-null,
                    // and turned into strings with String.valueOf.
                    FormScreenBinding formScreenBinding = changePasswordFragment.binding;
                    Intrinsics.checkNotNull(formScreenBinding);
                    String currentPassword = String.valueOf(((TextInputEditText) formScreenBinding.frameContent).getText());
                    FormScreenBinding formScreenBinding2 = changePasswordFragment.binding;
                    Intrinsics.checkNotNull(formScreenBinding2);
                    String newPassword = String.valueOf(((TextInputEditText) formScreenBinding2.headerLayout).getText());
                    FormScreenBinding formScreenBinding3 = changePasswordFragment.binding;
                    Intrinsics.checkNotNull(formScreenBinding3);
                    String repeatPassword = String.valueOf(((TextInputEditText) formScreenBinding3.itemList).getText());
                    // condition is still false here and is set only when the current password is
                    // empty.
                    if (currentPassword.length() == 0) {
                        condition = true;
                    }
                    // The checks run in order and the first one that fails posts a single
                    // FormState error and returns: empty current, empty new, empty repeat, then
                    // mismatch. For example current "a", new "b", repeat "c" passes all emptiness
                    // checks and fails on the mismatch.
                    if (condition) {
                        ((androidx.lifecycle.MutableLiveData<FormState>) passwordViewModel.getResult()).setValue(new FormState(null, null, null, null, null, Integer.valueOf(R.string.error_empty_password), null, null, null, null, null, null, null, false, false, false, false, false, false, false, false, false, 67108799));
                        return;
                    } else if (newPassword.length() == 0) {
                        ((androidx.lifecycle.MutableLiveData<FormState>) passwordViewModel.getResult()).setValue(new FormState(null, null, null, null, null, null, Integer.valueOf(R.string.error_empty_new_password), null, null, null, null, null, null, false, false, false, false, false, false, false, false, false, 67108735));
                        return;
                    } else if (repeatPassword.length() == 0) {
                        ((androidx.lifecycle.MutableLiveData<FormState>) passwordViewModel.getResult()).setValue(new FormState(null, null, null, null, null, null, null, Integer.valueOf(R.string.error_empty_repeat_password), null, null, null, null, null, false, false, false, false, false, false, false, false, false, 67108607));
                        return;
                    } else if (!Intrinsics.areEqual(newPassword, repeatPassword)) {
                        ((androidx.lifecycle.MutableLiveData<FormState>) passwordViewModel.getResult()).setValue(new FormState(null, null, null, null, null, null, null, null, null, null, null, null, Integer.valueOf(R.string.error_password_not_match), false, false, false, false, false, false, false, false, false, 67076095));
                        return;
                    } else {
                        // Reached only when all three fields are filled and the new password
                        // equals the repeat.
                        passwordViewModel.changePassword(currentPassword, newPassword, repeatPassword);
                        return;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            case 25:
                ComponentActivity componentActivity = (DeleteAccountActivity) obj;
                Intrinsics.checkNotNullParameter(componentActivity, "this$0");
                // Back taps in the delete account screen use the activity's normal back handling.
                componentActivity.onBackPressed();
                return;
            case 26:
                BaseFragment deleteFragment = (DeleteFragment) obj;
                Intrinsics.checkNotNullParameter(deleteFragment, "this$0");
                // Moves from the delete account screen to the reason screen with no arguments.
                deleteFragment.navigate(new ActionOnlyNavDirections(R.id.action_nav_delete_account_to_nav_reason));
                return;
            case 27:
                DisableFragment disableFragment = (DisableFragment) obj;
                Intrinsics.checkNotNullParameter(disableFragment, "this$0");
                DeleteRequestViewModel deleteRequestViewModel = (DeleteRequestViewModel) disableFragment.viewModel.getValue();
                // Logout is launched first and runs on its own; the message below is shown without
                // waiting for it to finish.
                BuildersKt.launch(ViewModelKt.getViewModelScope(deleteRequestViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LogoutCoroutineKt.logoutCoroutine(deleteRequestViewModel, continuation));
                String title = disableFragment.getString(R.string.title_disable_account);
                String content = disableFragment.getString(R.string.content_disable_account);
                Intrinsics.checkNotNullExpressionValue(content, "getString(\n             …account\n                )");
                // The OK action is DisableAccountAction built on this fragment; the other action
                // slots are left null.
                BaseFragment.showMessage(disableFragment, title, content, disableFragment.getString(R.string.ok), null, null, new DisableAccountAction(disableFragment), null, 88);
                return;
            case 28:
                BaseFragment requestDeleteFragment = (RequestDeleteFragment) obj;
                Intrinsics.checkNotNullParameter(requestDeleteFragment, "this$0");
                // Moves from the send request screen to the disable account screen with no
                // arguments.
                requestDeleteFragment.navigate(new ActionOnlyNavDirections(R.id.action_nav_send_request_to_nav_disable_account));
                return;
            // Catches every kind not listed above, so an unexpected kind reaches this cast and
            // throws ClassCastException unless the target is an accounts sheet.
            default:
                AccountsFragment accountsFragment = (AccountsFragment) obj;
                Intrinsics.checkNotNullParameter(accountsFragment, "this$0");
                // A fresh Event wrapping true is posted before the sheet is dismissed, so
                // observers are told of the choice even as it closes.
                accountsFragment.getViewModel().getNotified().setValue(new Event<>(Boolean.TRUE));
                accountsFragment.dismiss();
                return;
        }
    }
}
