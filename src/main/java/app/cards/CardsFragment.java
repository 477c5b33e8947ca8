/*
 * Shows the user's saved cards grouped by location and wires the screen to CardsViewModel.
 * onCreateView finds every required view, builds the binding and the location adapter, then
 * subscribes to the view model's cards, hasCards, actionState, deleteState and connectivity
 * streams with the view lifecycle as owner, so each subscription ends with the view. onResume
 * starts GetRemoteCards each time the screen comes back. A delete request from the adapter returns
 * through onDeleteCard as a confirmation dialog. The binding is shared state that is valid only
 * between onCreateView and onDestroyView.
 */
package app.cards;

import androidx.lifecycle.ViewModelLazy;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.braronia.app.checkout.cardInfo.CardInfoActivity;
import com.braronia.elpaisa.R;

import app.base.AppViewModel;
import app.base.BaseFragment;
import app.base.ObserverDispatcher;
import app.base.ScreenObserver;
import app.binding.CartItemBinding;
import app.bridge.CallbackDispatcher2;
import app.card.SavedCard;
import app.coroutines.CoroutineLauncher;
import app.event.EventObserver;
import app.format.StringUtils;
import app.listeners.ViewClickListener;
import app.network.response.Resource2;
import status.ResourceStatus;
import slider.pager.ViewFinder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import androidx.fragment.app.FragmentViewModelLazyKt;

public final class CardsFragment extends BaseFragment implements LocationCardsAdapter.CardActionListener {
    public static final int INITIAL_STATE = 0;

    /**
     * Set in onCreateView and cleared in onDestroyView; every reader passes it through
     * checkNotNull, so reading it outside that window throws NullPointerException.
     */
    public CartItemBinding binding;
    /**
     * Created once per view in onCreateView with this fragment as its CardActionListener, so row
     * actions reach onDeleteCard.
     */
    public LocationCardsAdapter locationCardsAdapter;
    /**
     * Resolved lazily on the first getCardsViewModel call. The owner producer returns this
     * fragment, so the view model lives in the fragment's own ViewModelStore and outlasts view
     * recreation. The factory needs the activity's Application, so the first access must happen
     * while the fragment is attached, or requireActivity throws.
     */
    public final ViewModelLazy viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CardsViewModel.class), new ViewModelStoreProducer(new FragmentOwnerProducer(this)), () -> getDefaultViewModelCreationExtras(), new Function0() {
        @Override
        public final Object invoke() {
            Application application = CardsFragment.this.requireActivity().getApplication();
            return new CardsViewModel.CardsViewModelFactory(application);
        }
    });

    /**
     * Hands the base class the RelativeLayout held in the binding's logo field; throws
     * NullPointerException while no view exists.
     */
    @Override
    public final View getContentView() {
        CartItemBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return (RelativeLayout) binding.logo;
    }

    /**
     * Opens CardInfoActivity with both save extras set to true; its result comes back tagged with
     * request code 35.
     */
    public final void launchCardInfo() {
        Intent intent = new Intent(requireContext(), (Class<?>) CardInfoActivity.class);
        intent.putExtra("extra_is_save_card", true);
        intent.putExtra("extra_is_force_save", true);
        startActivityForResult(intent, 35);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_cards, viewGroup, false);
        // viewId always names the view being looked up, so when a lookup returns null control
        // falls to the end and the exception names that view; for example, if layout_no_card is
        // missing, viewId is R.id.layout_no_card when the throw is reached.
        int viewId = R.id.btn_new_card;
        MaterialButton materialButton = (MaterialButton) ViewFinder.find(R.id.btn_new_card, inflate);
        if (materialButton != null) {
            viewId = R.id.layout_no_card;
            LinearLayout linearLayout = (LinearLayout) ViewFinder.find(R.id.layout_no_card, inflate);
            if (linearLayout != null) {
                viewId = R.id.layout_scroll;
                NestedScrollView nestedScrollView = (NestedScrollView) ViewFinder.find(R.id.layout_scroll, inflate);
                if (nestedScrollView != null) {
                    viewId = R.id.recycler_location_cards;
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.find(R.id.recycler_location_cards, inflate);
                    if (recyclerView != null) {
                        viewId = R.id.tv_no_card;
                        TextView textView = (TextView) ViewFinder.find(R.id.tv_no_card, inflate);
                        if (textView != null) {
                            viewId = R.id.tv_title;
                            TextView textView2 = (TextView) ViewFinder.find(R.id.tv_title, inflate);
                            if (textView2 != null) {
                                // The binding receives the views in this order, and later code
                                // reads them by field: title holds the RecyclerView, container the
                                // button and label the scroll view.
                                this.binding = new CartItemBinding((RelativeLayout) inflate, materialButton, linearLayout, nestedScrollView, recyclerView, textView, textView2);
                                LocationCardsAdapter locationCardsAdapter = new LocationCardsAdapter(this);
                                this.locationCardsAdapter = locationCardsAdapter;
                                CartItemBinding binding = this.binding;
                                Intrinsics.checkNotNull(binding);
                                ((RecyclerView) binding.title).setAdapter(locationCardsAdapter);
                                // Observing with getViewLifecycleOwner removes these observers
                                // when the view is destroyed, so no update arrives after the
                                // binding is cleared.
                                getCardsViewModel().cards.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 22));
                                getCardsViewModel().hasCards.observe(getViewLifecycleOwner(), new ScreenObserver(this, 21));
                                // Status 0 opens card entry. Status 1 shows the message only if it
                                // is non-empty. Status 2 shows progress. Any other status does
                                // nothing. The list follows the stored cards by itself.
                                final class ResourceHandler extends Lambda implements Function1 {

                                    public ResourceHandler() {
                                        // Arity 1: the handler takes one Resource2 per event.
                                        super(1);
                                    }

                                    @Override
                                    public final Object invoke(Object obj) {
                                        Resource2 resource2 = (Resource2) obj;
                                        int statusOf = ResourceStatus.ordinal(resource2.status);
                                        CardsFragment cardsFragment = CardsFragment.this;
                                        if (statusOf != 0) {
                                            if (statusOf != 1) {
                                                if (statusOf == 2) {
                                                    cardsFragment.showProgress();
                                                }
                                            } else {
                                                cardsFragment.hideProgress();
                                                if (StringUtils.isNotEmpty(resource2.message)) {
                                                    BaseFragment.showDialogWithActions(CardsFragment.this, null, resource2.message, null, null, null, null, null, null, 253);
                                                }
                                            }
                                        } else {
                                            cardsFragment.hideProgress();
                                            cardsFragment.launchCardInfo();
                                        }
                                        return Unit.INSTANCE;
                                    }
                                }
                                // EventObserver unwraps each Event posted to actionState and
                                // passes the carried Resource2 to the handler.
                                getCardsViewModel().actionState.observe(getViewLifecycleOwner(), new EventObserver<>(new ResourceHandler()));
                                // A card's delete shows progress, then its message.
                                getCardsViewModel().deleteState.observe(getViewLifecycleOwner(), new EventObserver<Resource2<Boolean>>(resource -> {
                                    // Any status other than LOADING ends progress, whether it
                                    // reports success or failure; a dialog follows only when the
                                    // message is non-empty, so a result with an empty message
                                    // closes without a dialog.
                                    if (resource.status == ResourceStatus.LOADING) {
                                        showProgress();
                                    } else {
                                        hideProgress();
                                        if (StringUtils.isNotEmpty(resource.message)) {
                                            BaseFragment.showDialogWithActions(this, null, resource.message, null, null, null, null, null, null, 253);
                                        }
                                    }
                                    return Unit.INSTANCE;
                                }));
                                // The handler ignores every event; the subscription only keeps
                                // connectivityEventsPublic observed for the lifetime of the view.
                                getCardsViewModel().connectivityEventsPublic.observe(getViewLifecycleOwner(), new EventObserver<>(IgnoreResultObserver.INSTANCE));
                                CartItemBinding binding2 = this.binding;
                                Intrinsics.checkNotNull(binding2);
                                ((MaterialButton) binding2.container).setOnClickListener(new ViewClickListener(this, 23));
                                CartItemBinding binding3 = this.binding;
                                Intrinsics.checkNotNull(binding3);
                                ((NestedScrollView) binding3.label).setOnScrollChangeListener(new CallbackDispatcher2(this, 19));
                                // Returns what BaseFragment.onCreateView builds rather than the
                                // inflated layout itself; getContentView is the hook through which
                                // this fragment exposes its layout to the base class.
                                return super.onCreateView(layoutInflater, viewGroup, bundle);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the saved id into its resource
        // name for the message.
        String resourceName = inflate.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the views; binding reads and getContentView then throw
        // until the next onCreateView.
        this.binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        CardsViewModel cardsViewModel = getCardsViewModel();
        // Fetches the cards again (GetRemoteCards) on every resume, including returns from the card entry
        // screen.
        BuildersKt.launch(ViewModelKt.getViewModelScope(cardsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new GetRemoteCards(cardsViewModel).invoke(c));
    }

    @Override
    public final AppViewModel getPresenter() {
        // BaseFragment reaches the view model through this method.
        return getCardsViewModel();
    }

    /**
     * Nothing to do here; all setup happens in onCreateView.
     */
    @Override
    public final void onContentReady() {
    }

    @Override
    public final void onDeleteCard(SavedCard savedCard) {
        // Asks for confirmation before any delete. The chosen card is handed to LaunchCardAction,
        // which acts on the confirmation.
        BaseFragment.showDialogWithActions(this, getString(R.string.title_delete_card), getString(R.string.msg_delete_card), getString(R.string.txt_delete), null, getString(R.string.txt_cancel), new LaunchCardAction(this, savedCard), null, null, 128);
    }

    /**
     * The first call creates the view model through the lazy; later calls return the same
     * instance.
     */
    public final CardsViewModel getCardsViewModel() {
        return (CardsViewModel) this.viewModel.getValue();
    }
}
