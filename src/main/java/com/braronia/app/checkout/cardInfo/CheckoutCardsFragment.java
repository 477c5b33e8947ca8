/*
 * Runs a bottom sheet that lists saved cards for checkout, with a new card button and a header
 * whose close view and title are set here. onCreateView builds the view binding, gets a
 * CheckoutCardsViewModel scoped to this fragment and attaches a CheckoutCardAdapter that is given
 * this fragment. It also observes the cards list and the progressVisible live data of the model
 * from getViewModel(). A chosen card is stored in the view model before the back stack is popped
 * through R.id.cardsFragment, and a true progressVisible event pops the same way.
 */
package com.braronia.app.checkout.cardInfo;

import kotlin.Unit;

import app.clicks.ClickHandler;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;


import app.base.AppViewModel;
import app.base.BaseBottomSheetFragment;
import app.base.ObserverDispatcher;
import app.card.SavedCard;
import app.checkout2.CheckoutCardAdapter;
import app.checkout2.CheckoutCardsViewModel;
import app.binding.ItemCardBinding;
import app.event.EventObserver;
import app.listeners.ViewClickListener;

import app.binding.FragmentFaqsBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.braronia.elpaisa.R;
import b4.a_2;

public final class CheckoutCardsFragment extends BaseBottomSheetFragment implements CheckoutCardAdapter.OnCardSelectedListener {
    /**
     * Null outside the view's lifetime: set in onCreateView and cleared in onDestroyView, while
     * getContentView dereferences it.
     */
    public ItemCardBinding binding;
    public CheckoutCardsViewModel viewModel;

    public CheckoutCardAdapter checkoutCardAdapter;

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final View getContentView() {
        return binding.getContainerCompat();
    }

    @Override
    public final AppViewModel getController() {
        // Unlike the card form sheet, which returns null here, this sheet hands its own view model
        // to the base class.
        return viewModel;
    }

    @Override
    public final void onCardSelected(SavedCard card) {
        // The card is set (by a job that outlives this sheet), passed through unchanged. The sheet
        // leaves the navigation at once, so that the pay method sheet's close lands on step one.
        viewModel.setCard(card);
        // With inclusive set to true, the cardsFragment entry itself is popped along with
        // everything above it. If no such entry is on the back stack, popBackStack returns false
        // and nothing is popped.
        NavHostFragment.findNavController(this).popBackStack(R.id.cardsFragment, true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_checkout_cards, container, false);

        // Resolve the layout's views; the first one missing is reported by its resource name.
        ItemCardBinding viewBinding = null;
        // Each lookup first stores its ID in id, so the exception below names exactly the view
        // that was missing.
        int id = R.id.btn_new_card;
        MaterialButton newCardButton = (MaterialButton) a_2.z(R.id.btn_new_card, view);
        if (newCardButton != null) {
            id = R.id.header;
            View headerView = a_2.z(R.id.header, view);
            if (headerView != null) {
                FragmentFaqsBinding header = FragmentFaqsBinding.bind(headerView);
                id = R.id.layout_no_card;
                LinearLayout noCardLayout = (LinearLayout) a_2.z(R.id.layout_no_card, view);
                if (noCardLayout != null) {
                    id = R.id.recycler_cards;
                    RecyclerView cardList = (RecyclerView) a_2.z(R.id.recycler_cards, view);
                    if (cardList != null) {
                        id = R.id.tv_no_card;
                        TextView noCardText = (TextView) a_2.z(R.id.tv_no_card, view);
                        if (noCardText != null) {
                            id = R.id.view;
                            // R.id.view must exist too; it is passed to the binding as its last
                            // view.
                            View divider = a_2.z(R.id.view, view);
                            if (divider != null) {
                                // The inflated root must be a LinearLayoutCompat, otherwise this
                                // cast throws ClassCastException.
                                LinearLayoutCompat container2 = (LinearLayoutCompat) view;
                                viewBinding = new ItemCardBinding(container2, newCardButton, header, noCardLayout, cardList, noCardText, divider);
                            }
                        }
                    }
                }
            }
        }
        if (viewBinding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        binding = viewBinding;

        Application application = requireActivity().getApplication();
        CheckoutCardsViewModel.CardsViewModelFactory factory = new CheckoutCardsViewModel.CardsViewModelFactory(application);
        ViewModelStore viewModelStore = getViewModelStore();
        // Uses this fragment's own ViewModelStore, so each instance of this sheet gets its own
        // CheckoutCardsViewModel, which is kept when the view is recreated.
        ViewModel model = new ViewModelProvider(viewModelStore, factory).get(CheckoutCardsViewModel.class);
        viewModel = (CheckoutCardsViewModel) model;
        // The adapter receives this fragment, which implements
        // CheckoutCardAdapter.OnCardSelectedListener, so onCardSelected is where picks from the
        // list arrive.
        checkoutCardAdapter = new CheckoutCardAdapter(this);
        ((RecyclerView) binding.subtitleText).setAdapter(checkoutCardAdapter);

        viewModel.getCards().observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 5));

        // A true value (a card set from the card form opened here) takes the sheet and the form
        // off the navigation at once, so that the pay method sheet's close lands on step one; a
        // false value does nothing. This observer is tied to the view's lifecycle.
        getViewModel().getProgressVisible().observe(getViewLifecycleOwner(), new EventObserver<>(confirm -> {
            if ((Boolean) confirm)
                NavHostFragment.findNavController(this).popBackStack(R.id.cardsFragment, true);
            return Unit.INSTANCE;
        }));

        ((MaterialButton) binding.actionButton).setOnClickListener(new ClickHandler(this, 7));

        ((ImageView) ((FragmentFaqsBinding) binding.extra).close).setOnClickListener(new ViewClickListener(this, 7));
        ((MaterialTextView) ((FragmentFaqsBinding) binding.extra).title).setText(getString(R.string.choose_a_card));

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Observers tied to getViewLifecycleOwner, including the cards and progressVisible ones,
        // are removed when the view is destroyed, so none of them runs after binding becomes null.
        this.binding = null;
    }
}
