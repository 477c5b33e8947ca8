/*
 * Recycler adapter for discounted items that can be added to the cart, with its list held by an
 * AsyncListDiffer so updates are diffed by uuid and content. Each row shows a label line, a name
 * line, an image and a cart button whose text and click depend on the listener's isInCart answer
 * at bind time. The action listener may be null, in which case the cart button's clicks do
 * nothing. showActions controls the visibility of the more button on each row as it is bound.
 */
package app.home;

import kotlin.Unit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.braronia.elpaisa.R;

import app.binding.CartItemBinding;
import app.clicks.ClickHandler;
import app.format.MoneyUtils;
import app.format.StringUtils;
import app.model.Voucher;
import app.ui.common.UiHelpers;
import z8.j_2;

/**
 * DiscountedItemAdapter for showing list of discounted items available to
 * be added to cart.
 */
public final class DiscountedItemAdapter extends RecyclerView.Adapter {

    /**
     * Source of truth for both item count and binding. New lists must be submitted to the differ,
     * since the adapter keeps no list of its own.
     */
    public final androidx.recyclerview.widget.AsyncListDiffer<Voucher> differ;

    public final DiscountedItemActions listener;

    /**
     * Read only during bind, so a change shows on rows bound afterwards, not on rows already on
     * screen.
     */
    public boolean showActions;

    @Override
    public final int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DiscountedItemViewHolderBase holder = (DiscountedItemViewHolderBase) viewHolder;
        // Read from the differ's current list, the same list getItemCount measured, so positions
        // line up.
        Object item = differ.getCurrentList().get(position);
        holder.bind((Voucher) item);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_discounted_item, parent, false);

        // Every view type uses this one layout and binding.
        CartItemBinding binding = CartItemBinding.bind(view);
        return new DiscountedItemViewHolder(binding);
    }

    public DiscountedItemAdapter(DiscountedItemActions listener) {
        this.listener = listener;
        DiscountedItemDiffCallback diffCallback = new DiscountedItemDiffCallback();
        differ = new androidx.recyclerview.widget.AsyncListDiffer<>(this, diffCallback);
    }

    public abstract class DiscountedItemViewHolderBase extends RecyclerView.ViewHolder {

        public abstract void bind(Voucher item);

        public DiscountedItemViewHolderBase(ConstraintLayout layout) {
            super(layout);
        }
    }

    public interface DiscountedItemActions {

        void onRetry();

        /**
         * Called once per bind for each row. The answer is kept in that row's click listener until
         * the row is bound again.
         */
        boolean isInCart(String uuid);

        void addToCart(Voucher item);

        void removeFromCart(String uuid);

    }

    public final class DiscountedItemViewHolder extends DiscountedItemViewHolderBase {

        public static final int TYPE = 0;
        public final CartItemBinding binding;

        @Override
        public final void bind(Voucher item) {
            CartItemBinding binding = this.binding;
            TextView freeItemLabel = (TextView) binding.label;
            String customLine1 = item.getCustomLine1();
            String string;
            // Label fallback order: customLine1 if non-empty, then the formatted price if
            // the price is positive, then the free-item text.
            if (customLine1 == null || customLine1.length() == 0) {
                if (StringUtils.isPositive(item.getPrice())) {
                    Context context = itemView.getContext();
                    Object[] formatArgs = new Object[1];
                    formatArgs[0] = MoneyUtils.formatCurrency(item.getPrice());
                    // The formatted price fills the single placeholder of the lbl_discounted_item
                    // string.
                    string = context.getString(R.string.lbl_discounted_item, formatArgs);
                } else {
                    string = itemView.getContext().getString(R.string.lbl_free_item);
                }
            } else {
                string = item.getCustomLine1();
            }
            freeItemLabel.setText(string);
            TextView itemLabel = (TextView) binding.title;
            String customLine2 = item.getCustomLine2();
            // Name line: customLine2 when non-empty, otherwise the item name.
            itemLabel.setText(customLine2 == null || customLine2.length() == 0 ? item.getItemName() : item.getCustomLine2());
            DiscountedItemAdapter adapter = DiscountedItemAdapter.this;
            DiscountedItemActions actions = adapter.listener;
            // Stays null unless an image URL was found, which selects the placeholder drawable
            // below.
            Unit imageLoaded = null;
            Boolean inCart;
            if (actions != null) {
                inCart = actions.isInCart(item.getUuid());
            } else {
                inCart = null;
            }
            String imageUrl = UiHelpers.getFirstImageUrl(item);
            View itemImg = binding.layout;
            if (imageUrl != null) {
                ShapeableImageView imageView = (ShapeableImageView) itemImg;
                UiHelpers.loadImage(imageView, imageUrl, null, true);
                imageLoaded = Unit.INSTANCE;
            }

            // The placeholder is set explicitly so a recycled row does not keep the previous
            // item's image.
            if (imageLoaded == null) {
                ((ShapeableImageView) itemImg).setImageResource(R.drawable.ic_placeholder_full_item);
            }

            String buttonText = itemView.getContext()
                    .getString(j_2.a(inCart, Boolean.TRUE) ? R.string.lbl_remove_from_cart : R.string.txt_add_to_cart);
            TextView addToCartButton = binding.btnAddToCart;
            addToCartButton.setText(buttonText);
            // The listener receives the inCart value used for the button text, so the click
            // matches the label shown.
            addToCartButton.setOnClickListener(new AddToCartClickListener(inCart, adapter, item));
            View moreButton = (TextView) binding.btnMore;
            // 8 is View.GONE and 0 is View.VISIBLE.
            moreButton.setVisibility(!adapter.showActions ? 8 : 0);
            moreButton.setOnClickListener(new ClickHandler(adapter, 16));
        }

        public DiscountedItemViewHolder(CartItemBinding binding) {
            // The binding's logo field is the row's root layout.
            super((ConstraintLayout) binding.logo);
            this.binding = binding;
        }
    }
}
