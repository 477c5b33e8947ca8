/*
 * Shows the user's saved addresses in a list and reacts to picks and item actions in one of two
 * modes, chosen by the isCheckout navigation argument. onCreateView binds the layout, gets
 * AddressesViewModel from this fragment's own ViewModelStore, and registers observers that do the
 * rest of the work. ResponseObserver handles address responses, ResourceObserver handles checkout
 * estimate results and their dialogs, and ActionObserver handles edit, delete and set-default
 * requests that arrive through the shared view model. The binding exists only between onCreateView
 * and onDestroyView, and every mode check needs the fragment's arguments to be set.
 */
package com.braronia.app.user.address.list;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;

import addresses.AddressDirections;
import app.address.ui.AddressListAdapter;
import addresses.AddressSelectCoroutine;
import addresses.AddressesArgs;
import app.address.ui.AddressesViewModel;
import app.address.ui.AddressSetDefaultAction;
import addresses.EditAddressDirections;
import app.address.ui.SetDefaultCoroutineKt;
import app.base.AppViewModel;
import app.base.BaseFragment;
import app.base.ObserverDispatcher;
import app.base.SharedViewModel;
import app.binding.ItemCardBinding;
import app.checkout4.CheckoutResult;
import app.event.EventObserver;
import logging.Logger;
import androidx.navigation.NavArgsLazy;
import app.network.response.ApiResponse;
import app.network.response.Resource2;
import scrolling.ScrollChangeHandler;
import status.ResourceStatus;
import unnamed.LogFormatter;
import slider.pager.ViewFinder;

import com.google.android.material.button.MaterialButton;
import com.braronia.app.core.models.Address;
import com.braronia.elpaisa.R;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

/**
 * Lists the user's saved addresses; in checkout mode picking one selects it for delivery.
 */
public final class AddressesFragment extends BaseFragment implements AddressListAdapter.AddressSelectionListener {

  /**
   * Adapter mode used in checkout mode. The non-checkout branch passes 1 and SelectAddressFragment
   * passes 2; AddressListAdapter decides what each mode means.
   */
  public static final int DEFAULT_MODE = 0;

  /**
   * Non-null only between onCreateView and onDestroyView. Each use is guarded by
   * Intrinsics.checkNotNull, which throws outside that span.
   */
  public ItemCardBinding binding;
  /**
   * Assigned in onCreateView, so getPresenter returns null if it is called before then.
   */
  public AddressesViewModel addressesViewModel;
  public AddressListAdapter addressAdapter;

  /**
   * Built lazily from the fragment's arguments bundle on the first getValue.
   * FragmentArgumentsProvider throws IllegalStateException when the fragment has no arguments, so
   * every isCheckout or isOnDemandDelivery read below needs them set.
   */
  public final NavArgsLazy navArgs = new NavArgsLazy<>(
      Reflection.getOrCreateKotlinClass(AddressesArgs.class),
      new FragmentArgumentsProvider(this));

  @Override
  public final void onAddressSelected(Address address) {
    // In checkout mode the pick runs AddressSelectCoroutine in the view model's scope, so it is
    // cancelled with the view model rather than with the view. Otherwise the address is passed to
    // AddressDirections under the key "address" and navigated to.
    if (((AddressesArgs) navArgs.getValue()).isCheckout()) {
      AddressesViewModel viewModel = addressesViewModel;
      // The on-demand-delivery flag is read from the arguments at pick time and handed to the
      // coroutine together with the picked address.
      AddressSelectCoroutine invocation = new AddressSelectCoroutine(viewModel, address, ((AddressesArgs) navArgs.getValue()).isOnDemandDelivery(), null);
      BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, invocation);
    } else {
      AddressDirections directions = new AddressDirections();
      directions.arguments.put("address", address);
      navigate(directions);
    }
  }

  @Override
  public final View getContentView() {
    // Throws if called before onCreateView or after onDestroyView, because binding is null at
    // those times.
    Intrinsics.checkNotNull(binding);
    return binding.getContainerRelative();
  }

  /**
   * Shared by the new-address button, which passes null, and by the edit action, which passes the
   * item's address. Both routes carry the on-demand flag under arg_on_demand_delivery.
   */
  public final void openEditAddress(Address address) {
    EditAddressDirections direction = new EditAddressDirections();
    HashMap arguments = direction.arguments;
    arguments.put("address", address);
    arguments.put("arg_on_demand_delivery", ((AddressesArgs) navArgs.getValue()).isOnDemandDelivery());
    navigate(direction);
  }

  @Override
  public final View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState
  ) {
    View view = inflater.inflate(R.layout.fragment_addresses, container, false);
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id = R.id.btn_new_address;
    MaterialButton newAddressButton = (MaterialButton) ViewFinder.findView(R.id.btn_new_address, view);
    if (newAddressButton != null) {
      id = R.id.layout_no_address;
      LinearLayout noAddressLayout = (LinearLayout) ViewFinder.findView(R.id.layout_no_address, view);
      if (noAddressLayout != null) {
        id = R.id.layout_scroll;
        NestedScrollView scrollView = (NestedScrollView) ViewFinder.findView(R.id.layout_scroll, view);
        if (scrollView != null) {
          id = R.id.recyclerAddresses;
          RecyclerView recyclerAddresses = (RecyclerView) ViewFinder.findView(R.id.recyclerAddresses, view);
          if (recyclerAddresses != null) {
            id = R.id.tvNoAddress;
            TextView noAddressText = (TextView) ViewFinder.findView(R.id.tvNoAddress, view);
            if (noAddressText != null) {
              id = R.id.tv_title;
              TextView titleText = (TextView) ViewFinder.findView(R.id.tv_title, view);
              if (titleText != null) {
                // Reached only when all six children were found. The binding keeps them so later
                // code reads views through it instead of searching again.
                binding = new ItemCardBinding((RelativeLayout) view, newAddressButton, noAddressLayout,
                    scrollView, recyclerAddresses, noAddressText, titleText);

                // The factory needs the Application, so the activity must be attached at this
                // point. A provider on this fragment's store returns the same AddressesViewModel
                // across view recreations for as long as the fragment lives.
                Application application = requireActivity().getApplication();
                AddressesViewModel.Factory factory = new AddressesViewModel.Factory(application);
                ViewModelStore viewModelStore = getViewModelStore();
                ViewModel viewModel = new ViewModelProvider(viewModelStore, factory)
                    .get(AddressesViewModel.class);
                addressesViewModel = (AddressesViewModel) viewModel;

                // Logs the mode and then branches on it. Both branches set the title and the
                // adapter, so addressAdapter is never null after this point.
                Logger.log(LogFormatter.concat("isCheckout ", ((AddressesArgs) navArgs.getValue()).isCheckout()));
                if (((AddressesArgs) navArgs.getValue()).isCheckout()) {
                  addressAdapter = new AddressListAdapter(DEFAULT_MODE, this);
                  Intrinsics.checkNotNull(binding);
                  ((TextView) binding.subtitleText).setText(getString(R.string.title_select_address));
                } else {
                  Intrinsics.checkNotNull(binding);
                  ((TextView) binding.subtitleText).setText(getString(R.string.title_addresses));
                  addressAdapter = new AddressListAdapter(1, this);
                }
                Intrinsics.checkNotNull(binding);
                ((RecyclerView) binding.detailView).setAdapter(addressAdapter);

                // Every observer is tied to getViewLifecycleOwner, so it stops when the view is
                // destroyed and is registered again on the next onCreateView without piling up.
                addressesViewModel.getUserData().observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 21));

                // Address responses go to ResponseObserver, estimate results go to
                // ResourceObserver, and title-message pairs go to ActionObserver.
                addressesViewModel.getAddresses()
                    .observe(getViewLifecycleOwner(), new EventObserver<>(new ResponseObserver()));

                addressesViewModel.getEstimate()
                    .observe(getViewLifecycleOwner(), new EventObserver<>(new ResourceObserver()));

                // Item actions are read from the shared view model returned by getViewModel, not
                // from addressesViewModel.
                getViewModel().getAddressTitleMessageLive()
                    .observe(getViewLifecycleOwner(), new EventObserver<>(new ActionObserver()));

                // The new-address button reuses the edit route with a null address.
                Intrinsics.checkNotNull(binding);
                ((MaterialButton) binding.actionButton).setOnClickListener(v -> openEditAddress(null));

                Intrinsics.checkNotNull(binding);
                ((NestedScrollView) binding.thumbnail).setOnScrollChangeListener(new ScrollChangeHandler(this, 22));

                // The base class's result is returned instead of the inflated view. Binding is
                // already set, so getContentView can answer if the base class asks for the content
                // view.
                return super.onCreateView(inflater, container, savedInstanceState);
              }
            }
          }
        }
      }
    }
    // id holds the last child tried, which is the first one missing. For example, if the
    // RecyclerView is absent, id is R.id.recyclerAddresses and the message names that resource.
    String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
    throw new NullPointerException(message);
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // Drops the view references once the view is gone, because the fragment and its view model can
    // outlive the view. getContentView throws until the next onCreateView.
    binding = null;
  }

  @Override
  public final AppViewModel getPresenter() {
    return addressesViewModel;
  }

  @Override
  public final void onContentReady() {
    // no-op
  }

  /**
   * Handles each address response. A Success matters only in checkout mode, and subtypes other
   * than Success and Error are ignored.
   */
  private final class ResponseObserver extends Lambda implements Function1 {

    ResponseObserver() {
      super(1);
    }

    @Override
    public Object invoke(Object value) {
      ApiResponse it = (ApiResponse) value;
      Intrinsics.checkNotNullParameter(it, "it");
      if (it instanceof ApiResponse.Success) {
        if (((AddressesArgs) AddressesFragment.this.navArgs.getValue()).isCheckout()) {
          SharedViewModel sharedViewModel = AddressesFragment.this.getViewModel();
          Object data = ((ApiResponse.Success) it).data;
          // Throws if a Success arrives with null data, so a success must always carry an Address.
          Intrinsics.checkNotNull(data);
          sharedViewModel.selectAddress((Address) data, false);
        }
      } else if (it instanceof ApiResponse.Error) {
        String title = AddressesFragment.this.getString(R.string.title_error);
        String msg = ((ApiResponse.Error) it).error;
        // A null error text falls back to the out-of-delivery-area message, so the dialog always
        // has a body.
        if (msg == null) {
          msg = AddressesFragment.this.getString(R.string.error_address_not_in_delivery_area);
          Intrinsics.checkNotNullExpressionValue(msg,
              "getString(R.string.error…ss_not_in_delivery_area)");
        }
        BaseFragment.showDialogWithActions(AddressesFragment.this,
            title, msg, null, null,
            null, null, null, null, 252);
      }

      return Unit.INSTANCE;
    }
  }

  /**
   * Handles estimate results by the index ResourceStatus gives. Index 0 hides progress and is
   * logged as success. Index 1 hides progress and shows a dialog chosen by the CheckoutResult
   * subtype. Index 2 shows progress. Any other index does nothing.
   */
  private final class ResourceObserver extends Lambda implements Function1 {

    ResourceObserver() {
      super(1);
    }

    @Override
    public Object invoke(Object value) {
      Resource2 it = (Resource2) value;
      Intrinsics.checkNotNullParameter(it, "it");
      int status = ResourceStatus.indexOf(it.status);
      Object data = it.data;
      switch (status) {
        case 0: {
          AddressesFragment.this.hideProgress();
          boolean isSuccess = data instanceof CheckoutResult.Success;
          CheckoutResult result = (CheckoutResult) data;
          Logger.log("Status.SUCCESS, isSuccess " + isSuccess + ", address "
              + String.valueOf(result != null ? result.address : null));
          // Only a CheckoutResult.Success selects its address. Any other data, including null,
          // opens the invalid-address dialog.
          if (data != null && data instanceof CheckoutResult.Success) {
            AddressesFragment.this.getViewModel().selectAddress(((CheckoutResult) data).address, false);
          } else {
            BaseFragment.showDialogWithActions(AddressesFragment.this,
                AddressesFragment.this.getString(R.string.invalid_address),
                null, null, null, null, null, null, null, 254);
          }
          break;
        }
        case 1: {
          AddressesFragment.this.hideProgress();
          CheckoutResult result = (CheckoutResult) data;
          // A null result hides progress and shows no dialog.
          if (result != null) {
            if (result instanceof CheckoutResult.ZoneError) {
              BaseFragment.showDialogWithActions(AddressesFragment.this, null,
                  ((CheckoutResult.ZoneError) result).error, null, null, null, null, null, null,
                  253);
            } else if (result instanceof CheckoutResult.DeliveryTimeError) {
              CheckoutResult.DeliveryTimeError error = (CheckoutResult.DeliveryTimeError) result;
              // A delivery-time error without data is dropped silently. With data, allowChange
              // decides whether the dialog offers NavigateToDeliveryTimeAction or shows only the
              // error text.
              if (error.data != null) {
                if (error.allowChange) {
                  String message = error.error;
                  if (message == null) {
                    message = AddressesFragment.this.getString(R.string.error_estimate_delivery_time);
                    Intrinsics.checkNotNullExpressionValue(message,
                        "getString(R.string.error_estimate_delivery_time)");
                  }
                  BaseFragment.showDialogWithActions(AddressesFragment.this, message, "",
                      AddressesFragment.this.getString(R.string.action_change_delivery_time),
                      null, null, new NavigateToDeliveryTimeAction(AddressesFragment.this), null, null,
                      216);
                } else {
                  BaseFragment.showDialogWithActions(AddressesFragment.this, error.error, null, null,
                      null, null, null, null, null, 254);
                }
              }
            } else if (result instanceof CheckoutResult.ChangeDeliveryTimeError) {
              CheckoutResult.ChangeDeliveryTimeError error = (CheckoutResult.ChangeDeliveryTimeError) result;
              // Same null-data rule as above. When a change is allowed, the dialog offers both
              // changing the time and using the estimate. Otherwise it offers only using the
              // estimate. Each submit lambda carries this result.
              if (error.data != null) {
                boolean allowChange = error.allowChange;
                String message = error.error;
                if (allowChange) {
                  if (message == null) {
                    message = AddressesFragment.this.getString(R.string.error_estimate_delivery_time);
                    Intrinsics.checkNotNullExpressionValue(message,
                        "getString(R.string.error_estimate_delivery_time)");
                  }
                  String changeTimeText = AddressesFragment.this.getString(R.string.action_change_delivery_time);
                  String estimatedTimeText = AddressesFragment.this.getString(R.string.action_use_estimated_time);
                  BaseFragment.showDialogWithActions(
                      AddressesFragment.this, message, "", changeTimeText, estimatedTimeText,
                      null, new NavigateToDeliveryTimeAction2(AddressesFragment.this),
                      new AddressSubmitLambda(AddressesFragment.this, result), null, 144);
                } else {
                  if (message == null) {
                    message = AddressesFragment.this.getString(R.string.error_estimate_delivery_time);
                    Intrinsics.checkNotNullExpressionValue(message,
                        "getString(R.string.error_estimate_delivery_time)");
                  }
                  BaseFragment.showDialogWithActions(
                      AddressesFragment.this, message, "",
                      AddressesFragment.this.getString(R.string.action_use_estimated_time),
                      null, null, new AddressSubmitRetryLambda(AddressesFragment.this, result), null, null,
                      216);
                }
              }
            } else if (result instanceof CheckoutResult.MinAmountError) {
              // A null message falls back to the minimum-amount text. The dialog's actions are
              // RestartMainActivityLambda and RefreshAddressesLambda, shown with back-shopping and
              // cancel labels.
              String message = ((CheckoutResult.MinAmountError) result).error;
              if (message == null) {
                message = AddressesFragment.this.getString(R.string.error_min_amount_delivery);
                Intrinsics.checkNotNullExpressionValue(message,
                    "getString(R.string.error_min_amount_delivery)");
              }
              String backText = AddressesFragment.this.getString(R.string.action_back_shopping);
              String cancelText = AddressesFragment.this.getString(R.string.cancel);
              BaseFragment.showDialogWithActions(
                  AddressesFragment.this, message, "", backText,
                  cancelText, null, new RestartMainActivityLambda(AddressesFragment.this),
                  new RefreshAddressesLambda(AddressesFragment.this), null, 144);
            } else if (result instanceof CheckoutResult.GenericError) {
              // A generic error falls back to the estimate-failure text. Result subtypes not
              // handled in this chain produce no dialog.
              String message = ((CheckoutResult.GenericError) result).error;
              if (message == null) {
                message = AddressesFragment.this.getString(R.string.error_estimate_delivery);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.error_estimate_delivery)");
              }
              BaseFragment.showDialogWithActions(AddressesFragment.this, message, "",
                  null, null, null,
                  null, null, null, 252);
            }
          }
          break;
        }
        case 2:
          // Only index 2 shows progress, and indexes 0 and 1 both hide it before opening any
          // dialog, so a dialog never opens while this observer has left the indicator up.
          AddressesFragment.this.showProgress();
          break;
      }

      return Unit.INSTANCE;
    }
  }

  /**
   * Handles list item actions; the pair holds the address and the action name.
   */
  private final class ActionObserver extends Lambda implements Function1 {

    ActionObserver() {
      super(1);
    }

    @Override
    public Object invoke(Object value) {
      Pair it = (Pair) value;
      Intrinsics.checkNotNullParameter(it, "it");
      Object action = it.getSecond();
      Object payload = it.getFirst();
      // Returns early only when the address is null and the action name is null or empty.
      if (payload == null) {
        CharSequence actionText = (CharSequence) action;
        if (actionText == null || actionText.length() == 0) {
          return Unit.INSTANCE;
        }
      }
      String actionName = (String) action;
      // String switch on the action name, dispatched by hash code
      int hashCode = actionName.hashCode();
      // Each hash match is confirmed with equals, because different strings can share a hash code.
      // A name that matches none of the three does nothing.
      if (hashCode != 780097832) {
        if (hashCode != 1096596436) {
          if (hashCode == 1583290995 && actionName.equals("action_edit")) {
            Intrinsics.checkNotNull(payload);
            Address address = (Address) payload;
            // Editing opens the edit screen with this item's address and the current on-demand
            // flag.
            AddressesFragment.this.openEditAddress(address);
          }
        } else if (actionName.equals("action_delete")) {
          // Deletion first asks for confirmation. The confirm action is an AddressSetDefaultAction
          // that holds this fragment and the address.
          Intrinsics.checkNotNull(payload);
          Address address = (Address) payload;
          BaseFragment.showDialogWithActions(AddressesFragment.this,
              AddressesFragment.this.getString(R.string.title_delete_address),
              AddressesFragment.this.getString(R.string.msg_delete_address),
              AddressesFragment.this.getString(R.string.txt_delete), null,
              AddressesFragment.this.getString(R.string.txt_cancel),
              new AddressSetDefaultAction(AddressesFragment.this, address), null, null, 192);
        }
      } else if (actionName.equals("action_setDefault")) {
        Intrinsics.checkNotNull(payload);
        Address address = (Address) payload;
        AddressesViewModel viewModel = AddressesFragment.this.addressesViewModel;
        // Setting the default runs in the view model's scope, so it keeps running if this view is
        // destroyed and stops when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SetDefaultCoroutineKt.setDefaultCoroutine(viewModel, address, continuation));
      }

      return Unit.INSTANCE;
    }
  }
}
