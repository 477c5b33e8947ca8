/*
 * Shows the user's saved cards as a RecyclerView list, one CardView row per entry of cards.
 * onCreateViewHolder inflates the row layout, looks up each required child and wraps them in a
 * MainScreenBinding, throwing with the name of the first missing view. bind fills a row with the
 * split card digits, the expiry, the brand icon and background, and a selected mark. It also
 * attaches a click listener of kind 0 that passes the card to the adapter's listener. getItemCount
 * and onBindViewHolder read the cards list directly, so whoever replaces it must also notify the
 * adapter.
 */
package app.checkout2;

import kotlin.Pair;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.MainScreenBinding;
import app.card.SavedCard;
import logging.Logger;
import app.ui.common.UiHelpers;

import com.braronia.elpaisa.R;

import kotlin.jvm.internal.Intrinsics;

import slider.pager.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public final class CheckoutCardAdapter extends RecyclerView.Adapter<CheckoutCardAdapter.BaseCardViewHolder> {
    /**
     * Public and replaceable; it starts empty, and positions from onBindViewHolder index straight
     * into it.
     */
    public List<SavedCard> cards;
    /**
     * May be null; the click handler checks it before calling.
     */
    public final OnCardSelectedListener listener;
    public abstract class BaseCardViewHolder extends RecyclerView.ViewHolder {
        public abstract void bind(SavedCard savedCard, int position);

        /**
         * Each holder's item view is the row's CardView.
         */
        public BaseCardViewHolder(CardView containerView) {
            super((View)containerView);
        }
    }
    public final class CardViewHolder extends BaseCardViewHolder {
        public final MainScreenBinding binding;
        public CardViewHolder(MainScreenBinding binding) {
            super((CardView)binding.container);
            Intrinsics.checkNotNullExpressionValue(binding.container, "binding.root");
            this.binding = binding;
        }

        @Override
        public final void bind(SavedCard savedCard, int position) {
            MainScreenBinding binding = this.binding;
            Intrinsics.checkNotNullParameter(savedCard, "savedCard");
            try {
                // The binding fields are used through the view types cast here; the last four
                // digits go into the TextView held as toolbar.
                TextView last4View = (TextView)binding.toolbar;
                LinearLayout container = (LinearLayout)binding.appBar;
                last4View.setText((CharSequence)savedCard.getLast4());
                ((TextView)binding.rootLayout).setText("");
                ((TextView)binding.pager).setText("");
                // The two prefix views were cleared just above, so a recycled row shows no digits
                // of an earlier card when first6 is missing or shorter than six characters.
                String first6;
                // For example, first6 "123456" shows "1234" and "56"; a value of five or fewer
                // characters leaves both views empty.
                if (savedCard.getFirst6() != null) {
                    first6 = savedCard.getFirst6();
                    Intrinsics.checkNotNull(first6);
                    // Shows the first six digits split as four and two
                    if (first6.length() > 5) {
                        ((TextView)binding.rootLayout).setText((CharSequence)savedCard.getFirst6().substring(0, 4));
                        ((TextView)binding.pager).setText((CharSequence)savedCard.getFirst6().substring(4, 6));
                    }
                }

                // The expiry is read as a two digit month followed by a two digit year: "0526"
                // gives month "05" and year "26", shown as "05/26". Both parts use the same length
                // check, so month and year are set together, and a null or short value shows an
                // empty text.
                String month = null;
                String year = null;
                first6 = savedCard.getExpirationDate();
                if (first6 != null && first6.length() > 3) {
                    month = first6.substring(0, 2);
                    Intrinsics.checkNotNullExpressionValue(month, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                }

                String shortYear = savedCard.getExpirationDate();
                if (shortYear != null && shortYear.length() > 3) {
                    year = shortYear.substring(2, 4);
                    Intrinsics.checkNotNullExpressionValue(year, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                }
                ((TextView)binding.titleText).setText((CharSequence)(month == null ? "" : month + "/" + year));
                // The pair holds the brand icon drawable first and the row background resource
                // second.
                Pair icons = UiHelpers.getCardBrandIcons(savedCard.getCardType());
                int icon = ((Number) icons.getFirst()).intValue();
                int background = ((Number) icons.getSecond()).intValue();
                ((ImageView)binding.sideBar).setImageResource(icon);
                container.setBackgroundResource(background);
                ImageView selectedImage = (ImageView)binding.iconView;
                Intrinsics.checkNotNullExpressionValue(selectedImage, "binding.imgSelected");
                // The mark shows only for the card flagged selected; the flag is read at each
                // bind, so a change needs the row rebound.
                selectedImage.setVisibility(savedCard.selected ? View.VISIBLE : View.GONE);
                container.setOnClickListener(new CheckoutClickListener(CheckoutCardAdapter.this, savedCard, 0));
            } catch (Exception exception) {
                Logger.error((Throwable)exception);
            }
        }
    }

    public interface OnCardSelectedListener {
        void onCardSelected(SavedCard card);
    }

    public CheckoutCardAdapter(OnCardSelectedListener listener) {
        this.listener = listener;
        this.cards = new ArrayList();
    }

    @Override
    public BaseCardViewHolder onCreateViewHolder(ViewGroup parent, int itemViewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.layout_checkout_card_item, parent, false);
        // Tracks the id of the view being looked up, for the error below
        int missingId = R.id.img_card_type;
        ImageView cardTypeImage = (ImageView)ViewFinder.findChildView(R.id.img_card_type, view);
        if (cardTypeImage != null) {
            missingId = R.id.img_selected;
            ImageView selectedImage = (ImageView)ViewFinder.findChildView(R.id.img_selected, view);
            if (selectedImage != null) {
                // The inflated root must be a CardView, or this cast throws ClassCastException.
                CardView root = (CardView)view;
                missingId = R.id.layout_content;
                LinearLayout content = (LinearLayout)ViewFinder.findChildView(R.id.layout_content, view);
                if (content != null) {
                    missingId = R.id.layout_numbers;
                    GridLayout numbers = (GridLayout)ViewFinder.findChildView(R.id.layout_numbers, view);
                    if (numbers != null) {
                        missingId = R.id.tv_expiration;
                        TextView expiration = (TextView)ViewFinder.findChildView(R.id.tv_expiration, view);
                        if (expiration != null) {
                            missingId = R.id.tv_first4;
                            TextView first4 = (TextView)ViewFinder.findChildView(R.id.tv_first4, view);
                            if (first4 != null) {
                                missingId = R.id.tv_last4;
                                TextView last4 = (TextView)ViewFinder.findChildView(R.id.tv_last4, view);
                                if (last4 != null) {
                                    missingId = R.id.tv_second2;
                                    TextView second2 = (TextView)ViewFinder.findChildView(R.id.tv_second2, view);
                                    if (second2 != null) {
                                        MainScreenBinding binding = new MainScreenBinding(root, cardTypeImage, selectedImage, root, content, numbers, expiration, first4, last4, second2);
                                        return (BaseCardViewHolder)(new CardViewHolder(binding));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then names that view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(BaseCardViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position comes from RecyclerView and must be within cards, so the list and the adapter's
        // notifications have to stay in step.
        holder.bind(cards.get(position), position);
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }
}
