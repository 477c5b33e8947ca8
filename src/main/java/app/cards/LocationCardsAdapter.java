/*
 * Lists one row per LocationCards, and each row nests its own SavedCardAdapter holding that
 * location's cards. onCreateViewHolder builds the row views, onBindViewHolder passes the location
 * at the position to bind, and bind fills the name and attaches a new card adapter. Card clicks
 * travel from SavedCardAdapter through the holder to the listener's onDeleteCard. Card deletes
 * make the adapter rebind the other locations. locationCards is a public list that is read here
 * and assigned from outside.
 */
package app.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braronia.app.core.models.LocationCards;
import com.braronia.elpaisa.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.FragmentFaqsBinding;
import app.card.SavedCard;
import logging.Logger;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import slider.pager.ViewFinder;

public final class LocationCardsAdapter extends RecyclerView.Adapter {
    /**
     * Checked for null before each use; CardsFragment passes itself.
     */
    public final CardActionListener listener;
    /**
     * Starts empty, so getItemCount is 0 until a list is assigned.
     */
    public List<LocationCards> locationCards;

    public interface CardActionListener {
        void onDeleteCard(SavedCard savedCard);
    }

    public abstract class LocationCardsHolderBase extends RecyclerView.ViewHolder {
        public LocationCardsHolderBase(LinearLayout linearLayout) {
            super(linearLayout);
        }

        public abstract void bind(LocationCards locationCards);
    }

    public final class LocationCardsHolder extends LocationCardsHolderBase implements SavedCardAdapter.OnCardActionListener {
        public final FragmentFaqsBinding binding;

        public LocationCardsHolder(FragmentFaqsBinding fragmentFaqsBinding) {
            super(fragmentFaqsBinding.getRoot());
            this.binding = fragmentFaqsBinding;
        }

        @Override
        public final void onCardClick(SavedCard savedCard) {
            // A card click is forwarded as onDeleteCard; in CardsFragment that opens the delete
            // confirmation.
            CardActionListener cardActionListener = LocationCardsAdapter.this.listener;
            if (cardActionListener != null) {
                cardActionListener.onDeleteCard(savedCard);
            }
        }

        @Override
        public final void onCardDelete(String merchantId) {
            LocationCardsAdapter locationCardsAdapter = LocationCardsAdapter.this;
            // Rebind every location except the one holding this merchant.
            int index = 0;
            for (LocationCards locationCards : locationCardsAdapter.locationCards) {
                // areEqual also accepts null ids, so a location without a merchant id is rebound.
                if (!Intrinsics.areEqual(locationCards.getMerchantId(), merchantId)) {
                    locationCardsAdapter.notifyItemChanged(index);
                }
                index++;
            }
        }

        @Override // app.cards.LocationCardsAdapter.LocationCardsHolderBase
        public final void bind(LocationCards locationCards) {
            FragmentFaqsBinding fragmentFaqsBinding = this.binding;
            try {
                Object obj = fragmentFaqsBinding.locationName;
                StringBuilder sb = new StringBuilder();
                sb.append(locationCards.getLocationName());
                // A current location named Centro shows as "Centro (Current)"; any other shows its
                // name alone.
                sb.append(locationCards.getCurrent() ? " (Current)" : "");
                ((TextView) obj).setText(sb.toString());
                String merchantId = locationCards.getMerchantId();
                // A null merchant id throws here; the catch logs it, and the row keeps the name
                // just set but gets no new card adapter.
                Intrinsics.checkNotNull(merchantId);
                // A new card adapter is built on every bind, so a recycled row never shares the
                // card list of another location.
                SavedCardAdapter savedCardAdapter = new SavedCardAdapter(merchantId, this);
                ((RecyclerView) fragmentFaqsBinding.recyclerCards).setAdapter(savedCardAdapter);
                List cards = locationCards.getCards();
                // A location without cards gets an empty list instead of null.
                savedCardAdapter.cards = cards == null ? EmptyList.INSTANCE : cards;
                savedCardAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                Logger.logError(e);
            }
        }
    }

    public LocationCardsAdapter(CardActionListener cardActionListener) {
        this.listener = cardActionListener;
        this.locationCards = new ArrayList();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Every holder built by onCreateViewHolder extends LocationCardsHolderBase, so the cast
        // holds.
        LocationCardsHolderBase locationCardsHolderBase = (LocationCardsHolderBase) viewHolder;
        locationCardsHolderBase.bind(this.locationCards.get(position));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is not used; every row has the same layout and holder.
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_location_cards_item, viewGroup, false);
        LinearLayout linearLayout = (LinearLayout) viewInflate;
        // As in the fragment, viewId tracks the lookup in progress, so the exception names the
        // first missing view.
        int viewId = R.id.recycler_cards;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.find(R.id.recycler_cards, viewInflate);
        if (recyclerView != null) {
            viewId = R.id.tv_location_name;
            TextView textView = (TextView) ViewFinder.find(R.id.tv_location_name, viewInflate);
            if (textView != null) {
                return new LocationCardsHolder(new FragmentFaqsBinding(linearLayout, linearLayout, recyclerView, textView, 9));
            }
        }
        String resourceName = viewInflate.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.locationCards.size();
    }
}
