/*
 * Feeds a RecyclerView with product items and picks a row holder for each one from three inputs:
 * the fixed layout variant, whether the item has an image URL, and the placeholder flag.
 * updateItems replaces the list and the placeholder flag together and redraws every row.
 * getItemViewType then maps each item to an even type when it has no image or to the next odd type
 * when it does. onCreateViewHolder inflates the matching layout, and types 0 and 1 are also split
 * by itemLayout. Every holder's bind first attaches a click dispatcher in the shared base bind and
 * then fills its own views, most of them asking resolvePrice for the price line's visibility flag,
 * text and text appearance.
 */
package app.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.HeaderBinding;
import app.binding.ImageCardBinding;
import app.binding.ProductItemBinding;
import app.checkout.ui.ClickDispatcher;
import app.format.MoneyUtils;
import app.format.StringUtils;
import app.ui.common.ContentPlaceholder;
import app.ui.common.UiHelpers;
import bindings.SpecialImageBinding;
import com.google.android.material.imageview.ShapeableImageView;
import com.braronia.app.core.models.Image;
import com.braronia.app.core.models.Item;
import com.braronia.app.core.models.ItemSettings;
import com.braronia.elpaisa.R;
import logging.Logger;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import org.jetbrains.annotations.NotNull;
import slider.pager.ViewFinder;

public final class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.ItemViewHolder> {
    /**
     * Fixed for the adapter's lifetime, it selects the view-type pair in getItemViewType: 2 gives
     * types 2 and 3, 4 gives types 4 and 5, and any other value gives types 0 and 1.
     */
    public final int layoutVariant;
    public final ItemClickListener listener;
    /**
     * Only consulted in resolvePrice for regular priced items; the unavailable and out-of-stock
     * labels are shown whatever its value.
     */
    public final boolean pricesVisible;
    /**
     * When true, an item with no image URL still gets the odd (with-image) view type, so it is
     * drawn in an image layout with a placeholder. It starts true and is overwritten by every
     * updateItems call.
     */
    public boolean showPlaceholder;
    /**
     * Read only while creating holders for view types 0 and 1. The view type does not include this
     * value, so holders already inflated keep the layout that was current when they were made.
     */
    public ItemSettings.ItemLayout itemLayout;
    /**
     * Never null: the constructor starts it empty and updateItems swaps a null list for an empty
     * one.
     */
    public List<? extends Item> items;

    static {
        new Companion();
    }

    public ItemListAdapter(int layoutVariant, @NotNull ItemClickListener listener, boolean pricesVisible) {
        this.layoutVariant = layoutVariant;
        this.listener = listener;
        this.pricesVisible = pricesVisible;
        // Until the first updateItems, imageless items take the with-image view types.
        showPlaceholder = true;
        itemLayout = ItemSettings.ItemLayout.l1;
        items = new ArrayList<>();
    }

    /**
     * The list and the placeholder flag arrive as one pair so both are set before the single full
     * redraw. A full notifyDataSetChanged is used because a changed flag can move every row to a
     * different view type.
     */
    public final void updateItems(@NotNull Pair<? extends List<? extends Item>, Boolean> data) {
        List<? extends Item> newItems = data.getFirst();
        // A null list becomes an empty one, so getItemCount then returns 0 and getItemViewType is
        // never asked for a position.
        items = newItems == null ? CollectionsKt.<Item>emptyList() : newItems;
        showPlaceholder = data.getSecond().booleanValue();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        Item item = items.get(position);
        Image image = item.getImage();
        // The URL is the image's url when non-empty, otherwise its imageUrl when non-empty,
        // otherwise null; the holders repeat this exact order, so the URL they load agrees with
        // the type chosen here.
        String url = null;
        if (StringUtils.isNotNullOrEmpty(image != null ? image.getUrl() : null)) {
            Image current = item.getImage();
            if (current != null) {
                url = current.getUrl();
            }
        } else {
            Image current = item.getImage();
            if (StringUtils.isNotNullOrEmpty(current != null ? current.getImageUrl() : null)) {
                Image fallback = item.getImage();
                if (fallback != null) {
                    url = fallback.getImageUrl();
                }
            }
        }
        boolean hasUrl = StringUtils.isNotNullOrEmpty(url);
        // Example: layoutVariant 4, both URLs empty and showPlaceholder false gives type 4, a
        // text-only special row; the same item with showPlaceholder true gives type 5 and shows
        // the placeholder drawable.
        boolean withImage = hasUrl || showPlaceholder;
        // Each layout variant has an even view type without image and the next odd one with image
        int viewType;
        switch (layoutVariant) {
            case 2:
                viewType = withImage ? 3 : 2;
                break;
            case 4:
                viewType = withImage ? 5 : 4;
                break;
            default:
                viewType = withImage ? 1 : 0;
                break;
        }
        Logger.debug("selectedType " + viewType + " url " + url);
        return viewType;
    }

    @Override
    public void onBindViewHolder(@NotNull ItemViewHolder holder, int position) {
        // bind is dispatched to whichever concrete holder onCreateViewHolder built for this
        // position's view type, so the item always meets a holder shaped for its type.
        holder.bind(items.get(position), position);
    }

    @Override
    @NotNull
    public ItemViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Types 0 and 1 belong to the default variant and are split again by itemLayout; 2 and 3
        // share one list-item binding and differ only in holder; 4 and 5 inflate the special
        // layouts; any other type falls back to the image grid item.
        switch (viewType) {
            case 0:
                switch (itemLayout) {
                    case l1: {
                        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_default_grid_no_img_item, parent, false);
                        LinearLayoutCompat root = (LinearLayoutCompat) view;
                        // missingId is set just before each lookup, so when a lookup returns null
                        // it still holds that child's ID; for example, with tvName found but
                        // tvPrice absent, the exception names tvPrice.
                        int missingId = R.id.tvName;
                        TextView tvName = (TextView) ViewFinder.findChildViewById(R.id.tvName, view);
                        if (tvName != null) {
                            missingId = R.id.tvPrice;
                            TextView tvPrice = (TextView) ViewFinder.findChildViewById(R.id.tvPrice, view);
                            if (tvPrice != null) {
                                return new DefaultNoImageViewHolder(new HeaderBinding(root, tvName, tvPrice, 0));
                            }
                        }
                        String resourceName = view.getResources().getResourceName(missingId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    case l2: {
                        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_second_grid_no_img_item, parent, false);
                        LinearLayoutCompat root = (LinearLayoutCompat) view;
                        int missingId = R.id.tvName;
                        TextView tvName = (TextView) ViewFinder.findChildViewById(R.id.tvName, view);
                        if (tvName != null) {
                            missingId = R.id.tvPrice;
                            TextView tvPrice = (TextView) ViewFinder.findChildViewById(R.id.tvPrice, view);
                            if (tvPrice != null) {
                                return new SecondGridNoImageViewHolder(new HeaderBinding(root, tvName, tvPrice, 1));
                            }
                        }
                        String resourceName = view.getResources().getResourceName(missingId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    default:
                        // Any itemLayout value other than l1 or l2 ends here with an exception
                        // instead of returning a holder.
                        throw new NoWhenBranchMatchedException();
                }
            case 1:
                switch (itemLayout) {
                    case l1:
                        // l1 with an image uses the same grid binding as the fallback for unknown
                        // view types at the end of this method.
                        return new ImageItemViewHolder(ProductItemBinding.inflateGridItem(LayoutInflater.from(parent.getContext()), parent));
                    case l2: {
                        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_second_grid_item, parent, false);
                        // The image card layout needs three children, checked in the order
                        // itemImg, tvName, tvPrice; the first one absent is the one named in the
                        // exception.
                        int missingId = R.id.itemImg;
                        ShapeableImageView itemImg = (ShapeableImageView) ViewFinder.findChildViewById(R.id.itemImg, view);
                        if (itemImg != null) {
                            missingId = R.id.tvName;
                            TextView tvName = (TextView) ViewFinder.findChildViewById(R.id.tvName, view);
                            if (tvName != null) {
                                missingId = R.id.tvPrice;
                                TextView tvPrice = (TextView) ViewFinder.findChildViewById(R.id.tvPrice, view);
                                if (tvPrice != null) {
                                    return new GridItemViewHolder(new ImageCardBinding((ConstraintLayout) view, itemImg, tvName, tvPrice));
                                }
                            }
                        }
                        String resourceName = view.getResources().getResourceName(missingId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            case 2:
                // Types 2 and 3 inflate the same list-item layout. CompactItemViewHolder hides its
                // image, while SpecialItemViewHolder loads one with a placeholder drawable.
                return new CompactItemViewHolder(ProductItemBinding.inflateListItem(LayoutInflater.from(parent.getContext()), parent));
            case 3:
                return new SpecialItemViewHolder(ProductItemBinding.inflateListItem(LayoutInflater.from(parent.getContext()), parent));
            case 4: {
                // The text-only special layout needs only tvName, so one check is enough and no
                // missingId is tracked.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_special_item, parent, false);
                RelativeLayout root = (RelativeLayout) view;
                TextView tvName = (TextView) ViewFinder.findChildViewById(R.id.tvName, view);
                if (tvName == null) {
                    String resourceName = view.getResources().getResourceName(R.id.tvName);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                return new SpecialTextViewHolder(new ContentPlaceholder(root, root, tvName, 5));
            }
            case 5: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_special_item_with_image, parent, false);
                RelativeLayout root = (RelativeLayout) view;
                int missingId = R.id.itemImg;
                ShapeableImageView itemImg = (ShapeableImageView) ViewFinder.findChildViewById(R.id.itemImg, view);
                if (itemImg != null) {
                    missingId = R.id.tvName;
                    TextView tvName = (TextView) ViewFinder.findChildViewById(R.id.tvName, view);
                    if (tvName != null) {
                        return new SpecialWithImageViewHolder(new SpecialImageBinding(root, root, itemImg, tvName, 11));
                    }
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            default:
                // Any type outside 0 to 5 gets the image grid row.
                return new ImageItemViewHolder(ProductItemBinding.inflateGridItem(LayoutInflater.from(parent.getContext()), parent));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Companion {
    }

    public abstract class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Runs first in every subclass bind, so each bind replaces the click listener with one
         * built for the current item; a recycled row therefore does not keep the click target of
         * the item it showed before.
         */
        public void bind(@NotNull Item item, int position) {
            itemView.setOnClickListener(new ClickDispatcher(ItemListAdapter.this, item, 7));
        }

        /**
         * Returns whether the price line is shown, its text and its text appearance.
         */
        @NotNull
        public final Triple<Boolean, String, Integer> resolvePrice(@NotNull Context context, @NotNull Item item) {
            // Availability is checked before stock: an unavailable item shows not_available even
            // if it is also out of stock. Both labels force the flag to true and use the alert
            // style, ignoring pricesVisible.
            boolean available = item.isAvailable();
            Integer alertStyle = R.style.TextSmallest_Alert_Bold;
            Triple<Boolean, String, Integer> result;
            if (available) {
                if (item.isOutOfStock()) {
                    String string = context.getString(R.string.out_of_stock);
                    result = new Triple<>(Boolean.TRUE, string, alertStyle);
                } else {
                    // Only this branch looks at the price. The flag needs both pricesVisible and a
                    // positive parsed amount. The text is formatted even when the flag is false,
                    // so holders that ignore the flag still show it. Example: pricesVisible false
                    // and a valid price gives (false, formatted amount, TextSmall_Dark_Book).
                    long amount = MoneyUtils.parseLongOrZero(item.getPrice());
                    boolean showPrice = pricesVisible && StringUtils.isPositive(amount);
                    String priceText = MoneyUtils.formatCurrency(Long.valueOf(amount));
                    result = new Triple<>(showPrice, priceText, R.style.TextSmall_Dark_Book);
                }
            } else {
                String string = context.getString(R.string.not_available);
                result = new Triple<>(Boolean.TRUE, string, alertStyle);
            }
            return result;
        }

        public ItemViewHolder(@NotNull ViewGroup parent) {
            super(parent);
        }
    }

    /**
     * Holder for type 1 under layout l1 and for unknown view types; it shows an image or a
     * fallback view, the name and the price.
     */
    public final class ImageItemViewHolder extends ItemViewHolder {
        public final ProductItemBinding binding;

        @Override
        public void bind(@NotNull Item item, int position) {
            super.bind(item, position);
            Image image = item.getImage();
            String url = null;
            // Same URL order as getItemViewType: url first, then imageUrl, else null.
            if (StringUtils.isNotNullOrEmpty(image != null ? image.getUrl() : null)) {
                Image current = item.getImage();
                if (current != null) {
                    url = current.getUrl();
                }
            } else {
                Image current = item.getImage();
                if (StringUtils.isNotNullOrEmpty(current != null ? current.getImageUrl() : null)) {
                    Image fallback = item.getImage();
                    if (fallback != null) {
                        url = fallback.getImageUrl();
                    }
                }
            }
            // imageView and extraView get opposite visibility, so only one of them shows: the
            // image when a URL exists, extraView otherwise.
            ProductItemBinding binding = this.binding;
            ((ShapeableImageView) binding.imageView).setVisibility(url == null || url.length() == 0 ? View.GONE : View.VISIBLE);
            ((ImageView) binding.extraView).setVisibility(StringUtils.isNotNullOrEmpty(url) ? View.GONE : View.VISIBLE);
            ShapeableImageView itemImg = (ShapeableImageView) binding.imageView;
            // loadImage is called on every bind, also when url is null, so the image view is
            // refreshed for the current item either way.
            UiHelpers.loadImage(itemImg, url, null, true);
            binding.titleText.setText(item.getName());
            // Only the price text and style are applied; the price view keeps the visibility the
            // layout gives it, regardless of the flag.
            Triple<Boolean, String, Integer> price = resolvePrice(itemView.getContext(), item);
            String priceText = price.getSecond();
            int style = price.getThird().intValue();
            ((TextView) binding.subtitleText).setText(priceText);
            ((TextView) binding.subtitleText).setTextAppearance(style);
        }

        public ImageItemViewHolder(@NotNull ProductItemBinding binding) {
            super(binding.getRootLayout());
            this.binding = binding;
        }
    }

    /**
     * Holder for type 2, the list row chosen when there is no URL and showPlaceholder is false, so
     * it shows no image.
     */
    public final class CompactItemViewHolder extends ItemViewHolder {
        public final ProductItemBinding binding;

        @Override
        public void bind(@NotNull Item item, int position) {
            super.bind(item, position);
            ProductItemBinding binding = this.binding;
            View itemImg = (ShapeableImageView) binding.imageView;
            int descriptionVisibility = View.GONE;
            // The image view is hidden on every bind, because this type is chosen only for items
            // with no URL and no placeholder.
            itemImg.setVisibility(View.GONE);
            ((TextView) binding.subtitleText).setText(item.getName());
            // In this binding the name goes into subtitleText, the price into extraView and the
            // description into titleText.
            Triple<Boolean, String, Integer> price = resolvePrice(itemView.getContext(), item);
            String priceText = price.getSecond();
            int style = price.getThird().intValue();
            ((TextView) binding.extraView).setText(priceText);
            ((TextView) binding.extraView).setTextAppearance(style);
            TextView description = binding.titleText;
            if (StringUtils.isNotNullOrEmpty(item.getDescription())) {
                description.setText(item.getDescription());
                descriptionVisibility = View.VISIBLE;
            }
            // Visibility is set on every bind, so a recycled row that showed a description earlier
            // is hidden for an item without one.
            description.setVisibility(descriptionVisibility);
        }

        public CompactItemViewHolder(@NotNull ProductItemBinding binding) {
            super(binding.getRootLayout());
            this.binding = binding;
        }
    }

    /**
     * Holder for type 3, the list row with an image; it is also used for items without a URL when
     * showPlaceholder is true.
     */
    public final class SpecialItemViewHolder extends ItemViewHolder {
        public final ProductItemBinding binding;

        @Override
        public void bind(@NotNull Item item, int position) {
            super.bind(item, position);
            Image image = item.getImage();
            String url = null;
            if (StringUtils.isNotNullOrEmpty(image != null ? image.getUrl() : null)) {
                Image current = item.getImage();
                if (current != null) {
                    url = current.getUrl();
                }
            } else {
                Image current = item.getImage();
                if (StringUtils.isNotNullOrEmpty(current != null ? current.getImageUrl() : null)) {
                    Image fallback = item.getImage();
                    if (fallback != null) {
                        url = fallback.getImageUrl();
                    }
                }
            }
            ProductItemBinding binding = this.binding;
            ShapeableImageView itemImg = (ShapeableImageView) binding.imageView;
            Integer placeholder = R.drawable.ic_placeholder_special_item;
            int descriptionVisibility = View.VISIBLE;
            // The placeholder drawable is passed to loadImage together with url, which is null
            // when the item has neither URL.
            UiHelpers.loadImage(itemImg, url, placeholder, false);
            ((TextView) binding.subtitleText).setText(item.getName());
            Triple<Boolean, String, Integer> price = resolvePrice(itemView.getContext(), item);
            String priceText = price.getSecond();
            int style = price.getThird().intValue();
            ((TextView) binding.extraView).setText(priceText);
            ((TextView) binding.extraView).setTextAppearance(style);
            // The description view starts visible and is hidden only when the description is null
            // or empty, so recycled rows are reset on each bind.
            boolean hasDescription = StringUtils.isNotNullOrEmpty(item.getDescription());
            TextView description = binding.titleText;
            if (hasDescription) {
                description.setText(item.getDescription());
            } else {
                descriptionVisibility = View.GONE;
            }
            description.setVisibility(descriptionVisibility);
        }

        public SpecialItemViewHolder(@NotNull ProductItemBinding binding) {
            super(binding.getRootLayout());
            this.binding = binding;
        }
    }

    /**
     * Holder for type 5, the special row with an image and a name but no price line.
     */
    public final class SpecialWithImageViewHolder extends ItemViewHolder {
        public final SpecialImageBinding binding;

        @Override
        public void bind(@NotNull Item item, int position) {
            super.bind(item, position);
            Image image = item.getImage();
            String url = null;
            if (StringUtils.isNotNullOrEmpty(image != null ? image.getUrl() : null)) {
                Image current = item.getImage();
                if (current != null) {
                    url = current.getUrl();
                }
            } else {
                Image current = item.getImage();
                if (StringUtils.isNotNullOrEmpty(current != null ? current.getImageUrl() : null)) {
                    Image fallback = item.getImage();
                    if (fallback != null) {
                        url = fallback.getImageUrl();
                    }
                }
            }
            boolean hasUrl = StringUtils.isNotNullOrEmpty(url);
            SpecialImageBinding binding = this.binding;
            // With a URL the image is loaded; without one, the placeholder drawable is set
            // directly instead of going through loadImage.
            if (hasUrl) {
                ShapeableImageView itemImg = (ShapeableImageView) binding.itemImg;
                UiHelpers.loadImage(itemImg, url, null, false);
            } else {
                ((ShapeableImageView) binding.itemImg).setImageResource(R.drawable.ic_placeholder_special_item);
            }
            ((TextView) binding.tvName).setText(item.getName());
        }

        public SpecialWithImageViewHolder(@NotNull SpecialImageBinding binding) {
            super((RelativeLayout) binding.root);
            this.binding = binding;
        }
    }

    /**
     * Holder for type 1 under layout l2, an image card with name and price.
     */
    public final class GridItemViewHolder extends ItemViewHolder {
        public final ImageCardBinding binding;

        @Override
        public void bind(@NotNull Item item, int position) {
            super.bind(item, position);
            Image image = item.getImage();
            String url = null;
            if (StringUtils.isNotNullOrEmpty(image != null ? image.getUrl() : null)) {
                Image current = item.getImage();
                if (current != null) {
                    url = current.getUrl();
                }
            } else {
                Image current = item.getImage();
                if (StringUtils.isNotNullOrEmpty(current != null ? current.getImageUrl() : null)) {
                    Image fallback = item.getImage();
                    if (fallback != null) {
                        url = fallback.getImageUrl();
                    }
                }
            }
            ImageCardBinding binding = this.binding;
            // After the lookup, url is either null or non-empty, so this null check works the same
            // as testing for a usable URL; an item without one gets the full-item placeholder.
            if (url != null) {
                ShapeableImageView itemImg = binding.imageView;
                UiHelpers.loadImage(itemImg, url, null, true);
            } else {
                binding.imageView.setImageResource(R.drawable.ic_placeholder_full_item);
            }
            binding.titleText.setText(item.getName());
            Triple<Boolean, String, Integer> price = resolvePrice(itemView.getContext(), item);
            String priceText = price.getSecond();
            int style = price.getThird().intValue();
            // The price goes into descriptionText with its text and style only; the flag from
            // resolvePrice is not applied here.
            TextView tvPrice = binding.descriptionText;
            tvPrice.setText(priceText);
            tvPrice.setTextAppearance(style);
        }

        public GridItemViewHolder(@NotNull ImageCardBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    /**
     * Holder for type 4, the text-only special row; it sets only the name and shows no price or
     * image.
     */
    public final class SpecialTextViewHolder extends ItemViewHolder {
        public final ContentPlaceholder binding;

        @Override
        public void bind(@NotNull Item item, int position) {
            super.bind(item, position);
            ((TextView) binding.tvName).setText(item.getName());
        }

        public SpecialTextViewHolder(@NotNull ContentPlaceholder binding) {
            super((RelativeLayout) binding.root);
            this.binding = binding;
        }
    }

    /**
     * Holder for type 0 under layout l1, a text row with name and price.
     */
    public final class DefaultNoImageViewHolder extends ItemViewHolder {
        public final HeaderBinding binding;

        @Override
        public void bind(@NotNull Item item, int position) {
            super.bind(item, position);
            HeaderBinding binding = this.binding;
            binding.titleText.setText(item.getName());
            Triple<Boolean, String, Integer> price = resolvePrice(itemView.getContext(), item);
            boolean showPrice = price.getFirst();
            String priceText = price.getSecond();
            int style = price.getThird().intValue();
            View tvPrice = binding.subtitleText;
            // The only holders that apply resolvePrice's flag are this one and
            // SecondGridNoImageViewHolder. Setting visibility on every bind lets a recycled row
            // whose price line was hidden show it again for an item whose flag is true.
            tvPrice.setVisibility(showPrice ? View.VISIBLE : View.GONE);
            binding.subtitleText.setText(priceText);
            binding.subtitleText.setTextAppearance(style);
        }

        public DefaultNoImageViewHolder(@NotNull HeaderBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    /**
     * Holder for type 0 under layout l2; its bind matches DefaultNoImageViewHolder, and only the
     * inflated layout differs.
     */
    public final class SecondGridNoImageViewHolder extends ItemViewHolder {
        public final HeaderBinding binding;

        @Override
        public void bind(@NotNull Item item, int position) {
            super.bind(item, position);
            HeaderBinding binding = this.binding;
            binding.titleText.setText(item.getName());
            Triple<Boolean, String, Integer> price = resolvePrice(itemView.getContext(), item);
            boolean showPrice = price.getFirst();
            String priceText = price.getSecond();
            int style = price.getThird().intValue();
            View tvPrice = binding.subtitleText;
            tvPrice.setVisibility(showPrice ? View.VISIBLE : View.GONE);
            binding.subtitleText.setText(priceText);
            binding.subtitleText.setTextAppearance(style);
        }

        public SecondGridNoImageViewHolder(@NotNull HeaderBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    /**
     * Callback contract for item clicks; the adapter keeps the instance given to its constructor
     * in the listener field.
     */
    public interface ItemClickListener {

        void onItemClick(Item item);
    }
}
