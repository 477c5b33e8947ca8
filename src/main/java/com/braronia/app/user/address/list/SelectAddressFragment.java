/*
 * Bottom-sheet address picker. When an address is picked, it becomes the selection in the shared
 * view model and the sheet closes with navigateUp. Its AddressesViewModel is created lazily in
 * this fragment's own store through ViewModelStoreProvider and FragmentOwnerProvider, and
 * ViewModelFactory builds the factory from the activity's Application. onCreateView binds the
 * layout, sets up the list adapter in mode 2, and observes user data and address responses.
 * ResponseObserver turns successes into selections and errors into dialogs.
 */
package com.braronia.app.user.address.list;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import app.address.ui.AddressListAdapter;
import app.address.ui.AddressesViewModel;
import app.base.AppViewModel;
import app.base.BaseBottomSheetFragment;
import app.base.ScreenObserver;
import app.base.SharedViewModel;
import app.event.EventObserver;
import app.binding.FragmentFaqsBinding;
import app.network.response.ApiResponse;
import app.format.StringUtils;
import slider.pager.ViewFinder;

import com.braronia.app.core.models.Address;
import com.braronia.elpaisa.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import androidx.fragment.app.FragmentViewModelLazyKt;

public final class SelectAddressFragment extends BaseBottomSheetFragment implements AddressListAdapter.AddressSelectionListener {

  public static final int DEFAULT_MODE = 0;

  /**
   * Set in onCreateView and cleared in onDestroyView. getContentView throws outside that span.
   */
  public FragmentFaqsBinding binding;
  public AddressListAdapter addressAdapter;

  /**
   * The lazy creates AddressesViewModel on the first getValue, which comes from onCreateView or
   * getController. ViewModelFactory calls requireActivity, so that first access must happen while
   * the fragment is attached.
   */
  public final ViewModelLazy viewModelOwner = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AddressesViewModel.class), new ViewModelStoreProvider(new FragmentOwnerProvider(this)), () -> getDefaultViewModelCreationExtras(), new ViewModelFactory());

  @Override
  public final void onAddressSelected(Address address) {
    // Unlike AddressesFragment, there is no mode check. Every pick sets the shared selection, and
    // then navigating up closes the sheet.
    getViewModel().selectAddress(address, false);
    navigateUp();
  }

  @Override
  public final View getContentView() {
    Intrinsics.checkNotNull(binding);
    return (LinearLayoutCompat) binding.subBind;
  }

  @Override
  public final View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState
  ) {
    View view = inflater.inflate(R.layout.fragment_select_address, container, false);
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id = R.id.layout_scroll;
    NestedScrollView scrollView = (NestedScrollView) ViewFinder.findView(R.id.layout_scroll, view);
    if (scrollView != null) {
      id = R.id.recyclerAddresses;
      RecyclerView recyclerAddresses = (RecyclerView) ViewFinder.findView(R.id.recyclerAddresses, view);
      if (recyclerAddresses != null) {
        id = R.id.tv_title;
        TextView titleView = (TextView) ViewFinder.findView(R.id.tv_title, view);
        if (titleView != null) {
          // Reached only once all three children exist. The missing-view path below reports the
          // last id tried, in the same way as AddressesFragment.
          binding = new FragmentFaqsBinding((LinearLayoutCompat) view, scrollView, recyclerAddresses, titleView, 3);

          addressAdapter = new AddressListAdapter(2, this);
          Intrinsics.checkNotNull(binding);
          ((TextView) binding.titleText).setText(getString(R.string.title_select_address));
          Intrinsics.checkNotNull(binding);
          ((RecyclerView) binding.detailView).setAdapter(addressAdapter);
          // In the normal flow, this getValue is the first access and creates the view model. Both
          // observers use the view lifecycle owner, so they end with the view.
          ViewModelLazy viewModel = this.viewModelOwner;
          ((AddressesViewModel) viewModel.getValue()).getUserData().observe(getViewLifecycleOwner(), new ScreenObserver(this, 20));

          ((AddressesViewModel) viewModel.getValue()).getAddresses().observe(getViewLifecycleOwner(), new EventObserver<>(new ResponseObserver()));
          return super.onCreateView(inflater, container, savedInstanceState);
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final AppViewModel getController() {
    // Creates the view model if nothing has read it yet.
    return (AddressesViewModel) this.viewModelOwner.getValue();
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    binding = null;
  }

  /**
   * Builds a new factory each time the lazy asks for one. Intrinsics throws if the activity's
   * Application is null.
   */
  private final class ViewModelFactory extends Lambda implements Function0 {
    @Override
    public Object invoke() {
      Application application = SelectAddressFragment.this.requireActivity().getApplication();
      Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
      return new AddressesViewModel.Factory(application);
    }

    public ViewModelFactory() {
      super(0);
    }
  }


  private final class ResponseObserver extends Lambda implements Function1 {

    ResponseObserver() {
      super(1);
    }

    @Override
    public Object invoke(Object value) {
      ApiResponse address = (ApiResponse) value;
      Intrinsics.checkNotNullParameter(address, "it");
      // Every Success selects its address and requires non-null data. An Error shows a dialog only
      // when StringUtils.hasText accepts its text. An ErrorId shows one only when
      // StringUtils.hasValue accepts the id, which is then resolved as a string resource. Other
      // subtypes do nothing.
      if (address instanceof ApiResponse.Success) {
        SharedViewModel sharedViewModel = SelectAddressFragment.this.getViewModel();
        Object data = ((ApiResponse.Success) address).data;
        Intrinsics.checkNotNull(data);
        sharedViewModel.selectAddress((Address) data, false);
      } else if (address instanceof ApiResponse.Error) {
        ApiResponse.Error error = (ApiResponse.Error) address;
        if (StringUtils.hasText(error.error)) {
          BaseBottomSheetFragment.showDialog(
              SelectAddressFragment.this, SelectAddressFragment.this.getString(R.string.title_error), error.error,
              null, null, null, null, 124);
        }
      } else if (address instanceof ApiResponse.ErrorId) {
        Integer errorId = ((ApiResponse.ErrorId) address).errorId;
        if (StringUtils.hasValue(errorId)) {
          String title = SelectAddressFragment.this.getString(R.string.title_error);
          Intrinsics.checkNotNull(errorId);
          BaseBottomSheetFragment.showDialog(
              SelectAddressFragment.this, title, SelectAddressFragment.this.getString(errorId.intValue()),
              null, null, null, null, 124);
        }
      }
      return Unit.INSTANCE;
    }
  }
}
