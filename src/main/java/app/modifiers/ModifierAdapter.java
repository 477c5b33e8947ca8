/*
 * Shows one group's modifiers as rows with a checkbox, a name, a price and quantity controls, and
 * keeps a running total of their quantities. The list goes into an AsyncListDiffer. Each bind
 * wires fresh click listeners that change a Modifier's quantity and then call refreshItem.
 * refreshItem recomputes totalQty, redraws the row and tells the owning listener. A maxAllowed of
 * 1 gives single-choice rows, and the quantity listener checks totalQty against maxAllowed before
 * it adds.
 */
package app.modifiers;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.LayoutModifierItemBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.braronia.app.core.models.Modifier;
import com.braronia.elpaisa.R;

import java.util.List;

import app.cart.ActionClickListener;
import app.format.MoneyUtils;
import slider.pager.ViewFinder;

public final class ModifierAdapter extends RecyclerView.Adapter<ModifierAdapter.ModifierViewHolder> {

    /**
     * Limit on the group's total quantity; the quantity listener treats any value below 1 as no
     * limit and 1 as single choice.
     */
    public final int maxAllowed;
    /**
     * Together with qtyForZeroPrice, decides whether a selected row shows its quantity stepper;
     * see onBindViewHolder.
     */
    public final boolean qtyForAll;
    public final boolean qtyForZeroPrice;
    public final OnQuantityChangedListener listener;
    public final AsyncListDiffer<Modifier> differ;
    /**
     * Sum of getQty over the current list, set only by the constructor and refreshItem; the
     * quantity listener compares it with maxAllowed.
     */
    public int totalQty;

    public ModifierAdapter(List<Modifier> items, int maxAllowed, boolean qtyForAll, boolean qtyForZeroPrice, ModifierGroupAdapter listener) {
        this.maxAllowed = maxAllowed;
        this.qtyForAll = qtyForAll;
        this.qtyForZeroPrice = qtyForZeroPrice;
        this.listener = listener;
        differ = new AsyncListDiffer<>(this, new ModifierDiffCallback());
        // With no previous list, AsyncListDiffer takes the first submitted list at once, so
        // getCurrentList already holds the items in the loop below.
        differ.submitList(items);
        for (Modifier item : differ.getCurrentList()) {
            totalQty += item.getQty();
        }
    }

    public interface OnQuantityChangedListener {
        void onQuantityChanged();
    }

    public final class ModifierViewHolder extends RecyclerView.ViewHolder {
        public final LayoutModifierItemBinding binding;

        public ModifierViewHolder(LayoutModifierItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        // The adapter that created this holder
        public ModifierAdapter getAdapter() {
            return ModifierAdapter.this;
        }
    }

    @Override
    public final int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public final void onBindViewHolder(ModifierViewHolder holder, int position) {
        Modifier modifier = differ.getCurrentList().get(position);
        LayoutModifierItemBinding binding = holder.binding;

        binding.tvName.setText(modifier.getName());
        TextView tvPrice = binding.tvPrice;
        tvPrice.setText(MoneyUtils.formatCurrency(Long.valueOf(modifier.price())));
        binding.tvQty.setText(String.valueOf(modifier.getQty()));

        ModifierAdapter adapter = holder.getAdapter();
        // Single-choice groups get the circle background, and all others get the checkbox one.
        int drawId = adapter.maxAllowed == 1 ? R.drawable.bg_cbx_circle : R.drawable.cbx_modifier;
        MaterialCheckBox cbxModifier = binding.cbxModifier;
        Resources resources = holder.itemView.getResources();
        cbxModifier.setBackground(resources.getDrawable(drawId, null));

        LinearLayout layoutQty = binding.layoutQty;
        if (modifier.getQty() > 0) {
            // The stepper shows only for a selected row, and only when quantities are on for all
            // rows, the price is positive or zero-price rows also get quantities, and the group is
            // not single choice; e.g. qty 2, price 0 and qtyForZeroPrice false give GONE.
            layoutQty.setVisibility(adapter.qtyForAll && (modifier.price() > 0L || adapter.qtyForZeroPrice) && adapter.maxAllowed != 1
                    ? View.VISIBLE : View.GONE);
            cbxModifier.setChecked(true);
        } else {
            layoutQty.setVisibility(View.GONE);
            cbxModifier.setChecked(false);
        }

        // New listeners are made on every bind and capture this position; taps on the name and the
        // price act like the plus button.
        QuantityClickListener qtyListener = new QuantityClickListener(modifier, adapter, holder, position);
        cbxModifier.setOnClickListener(new CheckBoxClickListener(holder, qtyListener, modifier, adapter, position));

        binding.btnPlus.setOnClickListener(qtyListener);
        binding.tvName.setOnClickListener(qtyListener);
        tvPrice.setOnClickListener(qtyListener);

        binding.btnMinus.setOnClickListener(new ActionClickListener(holder, position, 2, modifier));
    }

    @Override
    public final ModifierViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_modifier_item, parent, false);
        // missingId moves ahead before each lookup, so when a view is absent the exception names
        // the first missing one; e.g. a null btnPlus leaves it at R.id.btnPlus.
        int missingId = R.id.btnMinus;
        Button btnMinus = (Button) ViewFinder.findChildViewById(R.id.btnMinus, view);
        if (btnMinus != null) {
            missingId = R.id.btnPlus;
            MaterialButton btnPlus = (MaterialButton) ViewFinder.findChildViewById(R.id.btnPlus, view);
            if (btnPlus != null) {
                missingId = R.id.cbxModifier;
                MaterialCheckBox cbxModifier = (MaterialCheckBox) ViewFinder.findChildViewById(R.id.cbxModifier, view);
                if (cbxModifier != null) {
                    missingId = R.id.layout_qty;
                    LinearLayout layoutQty = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_qty, view);
                    if (layoutQty != null) {
                        missingId = R.id.tvName;
                        TextView tvName = (TextView) ViewFinder.findChildViewById(R.id.tvName, view);
                        if (tvName != null) {
                            missingId = R.id.tvPrice;
                            TextView tvPrice = (TextView) ViewFinder.findChildViewById(R.id.tvPrice, view);
                            if (tvPrice != null) {
                                missingId = R.id.tvQty;
                                TextView tvQty = (TextView) ViewFinder.findChildViewById(R.id.tvQty, view);
                                if (tvQty != null) {
                                    LayoutModifierItemBinding binding = new LayoutModifierItemBinding((LinearLayout) view,
                                            btnMinus, btnPlus, cbxModifier, layoutQty, tvName, tvPrice, tvQty);
                                    return new ModifierViewHolder(binding);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void refreshItem(int position) {
        // Sums every row rather than adjusting by a difference, so the total comes out right even
        // after several rows changed before this call.
        totalQty = 0;
        for (Modifier item : differ.getCurrentList()) {
            totalQty += item.getQty();
        }
        notifyItemChanged(position);
        // The listener then rebuilds the selection from the new quantities, so the quantity must
        // already be set on the Modifier when this runs.
        listener.onQuantityChanged();
    }
}
