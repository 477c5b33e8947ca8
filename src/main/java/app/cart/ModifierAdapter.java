/*
 * Shows a list of modifiers in one of two row layouts, chosen once by mode: mode 0 builds editable
 * cart rows from Modifier objects, and any other mode builds read-only order rows from
 * LineModifier objects. onCreateViewHolder picks the holder type from mode, and onBindViewHolder
 * casts each list element to match that holder, so the list's element type has to agree with mode.
 * Both holders show a count of quantity times multiplier, with a minimum of 1, followed by the
 * name and a price text.
 */
package app.cart;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.FragmentFaqsBinding;
import app.format.MoneyUtils;
import app.binding.NotificationTypeItemBinding;
import com.braronia.app.core.models.LineModifier;
import com.braronia.app.core.models.Modifier;
import com.braronia.elpaisa.R;
import kotlin.jvm.internal.Intrinsics;
import slider.pager.ViewFinder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class ModifierAdapter extends RecyclerView.Adapter {
    /**
     * Elements are Modifier when mode is 0 and LineModifier otherwise. A mismatch fails with a
     * cast error during binding.
     */
    public final List<Modifier> modifiers;
    public final int mode;
    /**
     * Scales each modifier's quantity, for example by the parent line's quantity, before it is
     * displayed.
     */
    public final int multiplier;

    public ModifierAdapter(ArrayList arrayList, int mode, int multiplier) {
        this.modifiers = arrayList;
        this.mode = mode;
        this.multiplier = multiplier;
    }

    @Override
    public final int getItemCount() {
        return this.modifiers.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ModifierViewHolder holder = (ModifierViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object modifier = ((List) this.modifiers).get(position);
        // The holder type comes from mode in onCreateViewHolder, so this check sends LineModifier
        // elements to the order holder and Modifier elements to the cart holder.
        if (holder instanceof OrderModifierViewHolder) {
            ((OrderModifierViewHolder) holder).bind((LineModifier) modifier);
        } else {
            holder.bind((Modifier) modifier);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (this.mode == 0) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cart_modifier_item, parent, false);
            // i tracks the ID of the first view that could not be found, for the error message. It
            // starts as tvPrice and changes to tvName or tvQty when one of those is the missing
            // view.
            int i = R.id.tvPrice;
            TextView textView = (TextView) ViewFinder.findChildViewById(R.id.tvName, itemView);
            if (textView != null) {
                TextView textView2 = (TextView) ViewFinder.findChildViewById(R.id.tvPrice, itemView);
                if (textView2 != null) {
                    i = R.id.tvQty;
                    TextView textView3 = (TextView) ViewFinder.findChildViewById(R.id.tvQty, itemView);
                    if (textView3 != null) {
                        // The trailing 6 is passed through unchanged to the binding's constructor.
                        return new CartModifierViewHolder(new FragmentFaqsBinding((LinearLayout) itemView, textView, textView2, textView3, 6));
                    }
                }
            } else {
                i = R.id.tvName;
            }
            // Reached only when a required child view is missing from the inflated layout. The
            // NullPointerException names that view's resource.
            String resourceName = itemView.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_modifier_order_display, parent, false);
            int i = R.id.tvName;
            TextView textView4 = (TextView) ViewFinder.findChildViewById(R.id.tvName, itemView);
            if (textView4 != null) {
                TextView textView5 = (TextView) ViewFinder.findChildViewById(R.id.tvPrice, itemView);
                if (textView5 != null) {
                    // The trailing 7 is passed through unchanged to the binding's constructor.
                    return new OrderModifierViewHolder(new NotificationTypeItemBinding((LinearLayout) itemView, textView4, textView5, 7));
                }
                // tvName was found here, so the missing view is tvPrice.
                i = R.id.tvPrice;
            }
            String resourceName2 = itemView.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
        }
    }

    /**
     * Base holder. Its bind only checks the argument for null and sets no views.
     */
    public class ModifierViewHolder extends RecyclerView.ViewHolder {
        public ModifierViewHolder(LinearLayout layout) {
            super(layout);
        }

        public void bind(Modifier modifier) {
            Intrinsics.checkNotNullParameter(modifier, "modifier");
        }
    }

    public final class CartModifierViewHolder extends ModifierViewHolder {
        public final FragmentFaqsBinding binding;

        public CartModifierViewHolder(FragmentFaqsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public final void bind(Modifier modifier) {
            Intrinsics.checkNotNullParameter(modifier, "modifier");
            // Quantity 2 with multiplier 3 shows "6x", and quantity 0 still shows "1x" because of
            // the floor of 1.
            int max = Math.max(1, modifier.getQty() * ModifierAdapter.this.multiplier);
            FragmentFaqsBinding binding = this.binding;
            ((TextView) binding.first).setText(max + "x " + modifier.getName());
            TextView priceView = (TextView) binding.second;
            BigDecimal hundred = MoneyUtils.HUNDRED;
            // The price text comes from the displayed count and the modifier's unit price, so it
            // follows the same floor of 1.
            priceView.setText(MoneyUtils.formatTotal(max, Long.valueOf(modifier.price())));
            ((TextView) binding.third).setText("");
        }
    }

    public final class OrderModifierViewHolder extends ModifierViewHolder {
        public final NotificationTypeItemBinding binding;

        public OrderModifierViewHolder(NotificationTypeItemBinding binding) {
            super((LinearLayout) binding.root);
            this.binding = binding;
        }

        public final void bind(LineModifier modifier) {
            Intrinsics.checkNotNullParameter(modifier, "modifier");
            // Uses the same count rule as the cart holder: quantity times multiplier, with a
            // minimum of 1.
            int max = Math.max(1, modifier.getQty() * ModifierAdapter.this.multiplier);
            NotificationTypeItemBinding binding = this.binding;
            ((TextView) binding.first).setText(max + "x " + modifier.getName());
            TextView priceView = (TextView) binding.second;
            BigDecimal hundred = MoneyUtils.HUNDRED;
            priceView.setText(MoneyUtils.formatTotal(max, modifier.getPrice()));
        }
    }
}
