/*
 * Binds cart items to RecyclerView rows in one of two layouts, chosen once by the viewType given
 * to the constructor. Type 1 gives a read-only article row (ArticleItemViewHolder); any other
 * value gives an editable row with quantity and delete buttons (CartItemViewHolder).
 * onCreateViewHolder inflates the layout, checks each required child view and throws naming the
 * first one that is absent. onBindViewHolder hands the item and its position to the holder's bind.
 * Both holders read the adapter's shared items list and showImages flag, which submitItems
 * replaces together before redrawing every row; user actions leave through the CartActions
 * listener, which may be null.
 */
package app.cart;

import android.view.LayoutInflater;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;


import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CartItemBinding2;
import app.binding.ItemCardBinding;
import app.format.MoneyUtils;
import app.format.StringUtils;
import app.model.ItemDetail;
import app.model.ModifierFormatter;
import app.model.ModifierGroupDetail;
import app.ui.common.UiHelpers;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.braronia.app.core.models.Modifier;
import com.braronia.elpaisa.R;

import java.util.ArrayList;
import java.util.List;
import androidx.viewbinding.ViewBindings;

public final class CartAdapter extends RecyclerView.Adapter<CartAdapter.ItemViewHolder> {
    /**
     * May be null; bind and ItemClickListener both check it, so with no listener the plus button
     * stays enabled and item clicks do nothing.
     */
    public final CartActions listener;
    /**
     * Read by getItemCount, onBindViewHolder and the article row's separator check; submitItems
     * replaces the whole list rather than editing it.
     */
    public List<ItemDetail> items;
    /**
     * When true, a row without an image URL still shows its image view with a placeholder; when
     * false, that view is hidden. Starts true.
     */
    public boolean showImages;
    /**
     * Selects the layout for every row; onCreateViewHolder ignores its own type argument and reads
     * this field instead.
     */
    public final int viewType;

    /**
     * Shared base so onBindViewHolder can call bind without knowing which of the two layouts the
     * adapter created.
     */
    public abstract class ItemViewHolder extends RecyclerView.ViewHolder {
        public abstract void bind(ItemDetail itemDetail, int i10);

        public ItemViewHolder(ViewGroup viewGroup) {
            super(viewGroup);
        }
    }

    /**
     * Row callbacks; when checkItemEnabled returns true, the editable row disables its plus
     * button.
     */
    public interface CartActions {
        boolean checkItemEnabled(String str, boolean z10);

        void confirmDelete(ItemDetail itemDetail, int i10);

        void increaseQuantity(ItemDetail itemDetail, int i10);

        void decreaseQuantity(ItemDetail itemDetail, int i10);

        void openItem(ItemDetail itemDetail);
    }

    /**
     * Read-only row used when viewType is 1: it shows text, modifiers, image and a separator, with
     * no quantity or delete controls.
     */
    public final class ArticleItemViewHolder extends ItemViewHolder {
        private final ItemCardBinding binding;

        @Override // app.cart.CartAdapter.ItemViewHolder
        public final void bind(ItemDetail item, int position) {
            z8.j_2.f(item, "item");
            ItemCardBinding binding = this.binding;

            String priceText;
            long price;
            // item.position serves as the quantity here and in the total, so an item with position
            // 2 named Soup reads "2x Soup".
            String quantityText = item.position + "x " + item.getName();
            ((TextView) binding.subtitleText).setText(quantityText);
            price = MoneyUtils.parseLongOrZero(item.getPrice());


            // Price text is chosen in order: the free label only for a noted item whose price is
            // null, then formatTotal(item.position, price) when StringUtils.isPositive accepts the
            // parsed price, else empty. A noted item with price "250" skips the first branch and
            // is priced like any other item.
            if (item.hasNote() && item.getPrice() == null) {
                priceText = itemView.getContext().getString(R.string.lbl_free);
            } else if (StringUtils.isPositive(price)) {
                priceText = MoneyUtils.formatTotal(item.position, price);
            } else {
                priceText = "";
            }
            ((TextView) binding.thumbnail).setText(priceText);
            ((TextView) binding.thumbnail).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    item.hasNote() ? R.drawable.ic_cart_item_reward : 0,
                    0
            );

            // Flattens the modifiers of every selected group into one list, skipping a null group
            // list and any group whose modifier list is null.
            var modifiers = new ArrayList<Modifier>();
            var groups = item.selectedModifierGroups;
            if (groups != null) for (var group : groups) {
                var list = group.getModifiers();
                if (list != null) modifiers.addAll(list);
            }
            // A limit of -1 means joinToString never truncates, so the "..." marker is never
            // added. Each modifier is rendered by ModifierFormatter and separated by ", ". An
            // empty list gives an empty string, which hides titleText.
            var displayText = CollectionsKt.joinToString(modifiers, ", ", "", "", -1, "...", ModifierFormatter.INSTANCE);
            binding.titleText.setVisibility(displayText.length() > 0 ? View.VISIBLE : View.GONE);
            binding.titleText.setText(displayText);

            // The image view shows when the item has an image URL or showImages is on. It loads
            // the URL if there is one, otherwise it sets the placeholder. With showImages off and
            // no URL, the view is hidden and nothing is loaded.
            var itemUrl = UiHelpers.getItemImageUrl(item);
            boolean showImage = StringUtils.hasText(itemUrl) || showImages;
            ((ShapeableImageView) binding.actionButton).setVisibility(showImage ? View.VISIBLE : View.GONE);
            if (showImage) {
                if (StringUtils.hasText(itemUrl)) UiHelpers.loadImage((ShapeableImageView) binding.actionButton, itemUrl, null, false);
                else ((ShapeableImageView) binding.actionButton).setImageResource(R.drawable.ic_placeholder_special_item);
            }

            // Noted items get a null listener so that a recycled row drops the handler left by an
            // earlier bind; other items open through ItemClickListener mode 0.
            var listener = item.hasNote() ? null : new ItemClickListener(CartAdapter.this, item, 0);
            ((LinearLayout) binding.extra).setOnClickListener(listener);
            ((ShapeableImageView) binding.actionButton).setOnClickListener(listener);

            // The separator appears only between rows. With three items, positions 0 and 1 show it
            // and position 2 hides it; a single item never shows it.
            var visible = items.size() > 1 && position != items.size() - 1;
            binding.detailView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        public ArticleItemViewHolder(ItemCardBinding binding) {
            super(binding.getContainerCompat());
            this.binding = binding;
        }
    }

    /**
     * Editable row used for every viewType other than 1, with quantity controls, a delete button,
     * an instruction line and a nested modifier list.
     */
    public final class CartItemViewHolder extends ItemViewHolder {
        public static final int DEFAULT_VIEW_TYPE = 0;
        private final CartItemBinding2 binding;

        @Override // app.cart.CartAdapter.ItemViewHolder
        public final void bind(final ItemDetail item, final int i) {
            z8.j_2.f(item, "item");
            CartItemBinding2 binding = this.binding;
            final CartAdapter cartAdapter = CartAdapter.this;
            String priceText;
            long price;
            binding.name.setText(item.getName());
            price = MoneyUtils.parseLongOrZero(item.getPrice());
            // hasNote drives three things below: the free-price branch, showing the reward label
            // in place of the quantity controls, and clearing click listeners at the end.
            boolean hasNote = item.hasNote();
            if (hasNote && item.getPrice() == null) {
                priceText = this.itemView.getContext().getString(R.string.lbl_free);
            } else if (StringUtils.isPositive(price)) {
                priceText = MoneyUtils.formatTotal(item.position, price);
            } else {
                priceText = "";
            }
            binding.price.setText(priceText);
            ((MaterialTextView) binding.tvReward).setVisibility(hasNote ? View.VISIBLE : View.GONE);
            ((LinearLayout) binding.layoutQty).setVisibility(!hasNote ? View.VISIBLE : View.GONE);
            ((TextView) binding.tvQty).setText(String.valueOf(item.position));
            // The instruction view is hidden when customName has no text, so a recycled row
            // doesn't keep the text of a previous item.
            if (StringUtils.hasText(item.customName)) {
                ((TextView) binding.tvInstruction).setText(item.customName);
                ((TextView) binding.tvInstruction).setVisibility(View.VISIBLE);
            } else {
                ((TextView) binding.tvInstruction).setVisibility(View.GONE);
            }

            // Plus is disabled only when a listener exists and checkItemEnabled returns true. A
            // null listener yields null, which is not TRUE, so XOR with true leaves plus enabled.
            // Minus is enabled only above 1, so a quantity of 1 can't be lowered here. Plus and
            // delete share ActionClickListener, told apart by 0 and 1, and all three buttons
            // receive the bind position i.
            boolean max = true ^ z8.j_2.a(cartAdapter.listener != null ? Boolean.valueOf(cartAdapter.listener.checkItemEnabled(item.getUuid(), item.hasNote())) : null, Boolean.TRUE);
            ((TextView) binding.btnPlus).setEnabled(max);
            ((TextView) binding.btnMinus).setEnabled(item.position > 1);
            ((TextView) binding.btnPlus).setOnClickListener(new ActionClickListener(cartAdapter, i, 0, item));
            ((TextView) binding.btnMinus).setOnClickListener(new ItemClickListener2(cartAdapter, item, i));
            ((ImageView) binding.btnDelete).setOnClickListener(new ActionClickListener(cartAdapter, i, 1, item));
            // Same image rule as the article row: visible when a URL exists or showImages is on,
            // with the placeholder used when visible but there is no URL.
            String imageUrl = UiHelpers.getItemImageUrl(item);
            boolean hasUrl = StringUtils.hasText(imageUrl);
            boolean allowNoUrl = cartAdapter.showImages;
            boolean show = hasUrl || allowNoUrl;
            View itemImg = binding.itemImg;
            ((ShapeableImageView) itemImg).setVisibility(show ? View.VISIBLE : View.GONE);
            if (show) {
                if (StringUtils.hasText(imageUrl)) {
                    ShapeableImageView shapeableImageView = (ShapeableImageView) itemImg;
                    UiHelpers.loadImage(shapeableImageView, imageUrl, null, false);
                } else {
                    ((ShapeableImageView) itemImg).setImageResource(R.drawable.ic_placeholder_special_item);
                }
            }
            // Only groups whose modifier list passes StringUtils.hasItems contribute, so null and
            // empty lists are skipped before addAll.
            ArrayList<Modifier> arrayList = new ArrayList<>();
            Iterable<ModifierGroupDetail> iterable = item.selectedModifierGroups;
            if (iterable != null) {
                for (ModifierGroupDetail group : iterable) {
                    List<Modifier> modifiers = group.getModifiers();
                    if (StringUtils.hasItems(modifiers)) {
                        ArrayList<Modifier> groupModifiers = group.getModifiers();
                        z8.j_2.c(groupModifiers);
                        arrayList.addAll(groupModifiers);
                    }
                }
            }
            // A new ModifierAdapter is set on each bind, built from the flattened list with the
            // item's position as the quantity. With no modifiers the whole section is hidden and
            // the nested RecyclerView keeps its earlier adapter.
            boolean z = StringUtils.hasItems(arrayList);
            View modifiersLayout = binding.layoutModifiers;
            if (z) {
                RecyclerView recyclerView = (RecyclerView) binding.recyclerModifiers;
                int quantity = item.position;
                recyclerView.setAdapter(new ModifierAdapter(arrayList, 0, quantity));
                ((LinearLayoutCompat) modifiersLayout).setVisibility(View.VISIBLE);
            } else {
                ((LinearLayoutCompat) modifiersLayout).setVisibility(View.GONE);
            }

            // Because holders are recycled, clearing listeners on noted items stops a reward row
            // from keeping a previous item's open handler; other items use ItemClickListener mode
            // 1 on the info, image and modifier areas.
            if (item.hasNote()) {
                binding.layoutInfo.setOnClickListener(null);
                ((ShapeableImageView) itemImg).setOnClickListener(null);
                ((LinearLayoutCompat) modifiersLayout).setOnClickListener(null);
            } else {
                ItemClickListener itemClickListener = new ItemClickListener(cartAdapter, item, 1);
                binding.layoutInfo.setOnClickListener(itemClickListener);
                ((ShapeableImageView) binding.itemImg).setOnClickListener(itemClickListener);
                ((LinearLayoutCompat) binding.layoutModifiers).setOnClickListener(itemClickListener);
            }
        }

        public CartItemViewHolder(CartItemBinding2 binding) {
            super((NestedScrollView) binding.root);
            this.binding = binding;
        }
    }

    /**
     * Starts with an empty list and images shown, so the adapter can be attached before the first
     * submitItems.
     */
    public CartAdapter(int viewType, CartActions cartActions) {
        this.viewType = viewType;
        this.listener = cartActions;
        this.items = new ArrayList<>();
        this.showImages = true;
    }

    /**
     * Inflates without attaching to the parent, then checks each required child in turn. missingId
     * holds the ID under check, so the NullPointerException names the first absent view. For type
     * 1, if itemImg exists but layout_info doesn't, missingId keeps its initial layout_info value.
     */
    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        z8.j_2.f(viewGroup, "parent");
        int type = viewType;
        int missingId = R.id.layout_info;
        // Type 1 is the compact article row, any other type the editable cart row.
        if (type == 1) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_articles_cart_item, viewGroup, false);
            ShapeableImageView itemImg = (ShapeableImageView) b4.a_2.z(R.id.itemImg, view);
            if (itemImg != null) {
                LinearLayout layoutInfo = (LinearLayout) b4.a_2.z(R.id.layout_info, view);
                if (layoutInfo != null) {
                    missingId = R.id.tv_modifiers;
                    TextView tvModifiers = (TextView) b4.a_2.z(R.id.tv_modifiers, view);
                    if (tvModifiers != null) {
                        missingId = R.id.tv_name;
                        TextView tvName = (TextView) b4.a_2.z(R.id.tv_name, view);
                        if (tvName != null) {
                            missingId = R.id.tv_price;
                            TextView tvPrice = (TextView) b4.a_2.z(R.id.tv_price, view);
                            if (tvPrice != null) {
                                missingId = R.id.viewSeparator;
                                View viewSeparator = b4.a_2.z(R.id.viewSeparator, view);
                                if (viewSeparator != null) {
                                    ItemCardBinding binding = new ItemCardBinding((LinearLayoutCompat) view, itemImg,
                                            layoutInfo, tvModifiers, tvName, tvPrice, viewSeparator);
                                    return new ArticleItemViewHolder(binding);
                                }
                            }
                        }
                    }
                }
            } else {
                missingId = R.id.itemImg;
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // buttonId records the last button checked so the shared else branches can report it; for
        // example, a missing btnMinus reports btnMinus.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_cart_item, viewGroup, false);
        int buttonId = R.id.btnDelete;
        ImageView btnDelete = (ImageView) b4.a_2.z(R.id.btnDelete, view);
        if (btnDelete != null) {
            buttonId = R.id.btnMinus;
            TextView btnMinus = (TextView) b4.a_2.z(R.id.btnMinus, view);
            if (btnMinus != null) {
                buttonId = R.id.btnPlus;
                TextView btnPlus = (TextView) b4.a_2.z(R.id.btnPlus, view);
                if (btnPlus != null) {
                    ShapeableImageView itemImg = (ShapeableImageView) b4.a_2.z(R.id.itemImg, view);
                    if (itemImg != null) {
                        LinearLayout layoutInfo = (LinearLayout) b4.a_2.z(R.id.layout_info, view);
                        if (layoutInfo != null) {
                            NestedScrollView root = (NestedScrollView) view;
                            missingId = R.id.layout_modifiers;
                            LinearLayoutCompat layoutModifiers = (LinearLayoutCompat) b4.a_2.z(R.id.layout_modifiers, view);
                            if (layoutModifiers != null) {
                                missingId = R.id.layout_qty;
                                LinearLayout layoutQty = (LinearLayout) b4.a_2.z(R.id.layout_qty, view);
                                if (layoutQty != null) {
                                    missingId = R.id.name;
                                    TextView name = (TextView) b4.a_2.z(R.id.name, view);
                                    if (name != null) {
                                        missingId = R.id.price;
                                        TextView price = (TextView) b4.a_2.z(R.id.price, view);
                                        if (price != null) {
                                            missingId = R.id.recyclerModifiers;
                                            RecyclerView recyclerModifiers = (RecyclerView) b4.a_2.z(R.id.recyclerModifiers, view);
                                            if (recyclerModifiers != null) {
                                                missingId = R.id.sep_vertical;
                                                // sep_vertical is only required to exist; it is not
                                                // passed to the binding.
                                                if (b4.a_2.z(R.id.sep_vertical, view) != null) {
                                                    missingId = R.id.tv_instruction;
                                                    TextView tvInstruction = (TextView) b4.a_2.z(R.id.tv_instruction, view);
                                                    if (tvInstruction != null) {
                                                        missingId = R.id.tvQty;
                                                        TextView tvQty = (TextView) b4.a_2.z(R.id.tvQty, view);
                                                        if (tvQty != null) {
                                                            missingId = R.id.tvReward;
                                                            MaterialTextView tvReward = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.tvReward);
                                                            if (tvReward != null) {
                                                                CartItemBinding2 binding2 = new CartItemBinding2(root, btnDelete,
                                                                        btnMinus, btnPlus, itemImg, layoutInfo, root,
                                                                        layoutModifiers, layoutQty, name, price,
                                                                        recyclerModifiers, tvInstruction, tvQty, tvReward);
                                                                return new CartItemViewHolder(binding2);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        missingId = R.id.itemImg;
                    }
                } else {
                    missingId = buttonId;
                }
            } else {
                missingId = buttonId;
            }
        } else {
            missingId = buttonId;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * The position goes on to bind, where the article row uses it for the separator and the
     * editable row passes it to the quantity and delete listeners.
     */
    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int i) {
        ItemViewHolder itemViewHolder = holder;
        z8.j_2.f(itemViewHolder, "holder");
        ItemDetail itemDetail = this.items.get(i);
        itemViewHolder.bind(itemDetail, i);
    }

    /**
     * Replaces items and showImages together. A null list becomes an empty one, while the Boolean
     * is unboxed and must not be null. notifyDataSetChanged rebinds every row, which a showImages
     * change needs because it affects rows whose items didn't change.
     */
    public final void submitItems(Pair<? extends List<ItemDetail>, Boolean> pair) {
        z8.j_2.f(pair, "data");
        List<ItemDetail> first = pair.getFirst();
        this.items = first == null ? CollectionsKt.emptyList() : first;
        this.showImages = pair.getSecond().booleanValue();
        notifyDataSetChanged();
    }
}
