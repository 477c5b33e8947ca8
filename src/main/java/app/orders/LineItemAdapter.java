/*
 * Shows each line of a placed order as one row with four parts: the name with a quantity prefix, a
 * quantity-times-price subtotal, an optional note and a nested list of modifiers.
 * onCreateViewHolder inflates the row layout once per holder and resolves its child views into a
 * DialogBinding. onBindViewHolder then fills that binding from items at the given position. The
 * nested modifier list gets a fresh ModifierAdapter on every bind that has modifiers.
 */
package app.orders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.ModifierAdapter;
import app.binding.DialogBinding;
import app.format.MoneyUtils;

import com.google.android.material.textview.MaterialTextView;
import com.braronia.app.core.models.Elements;
import com.braronia.app.core.models.LineItem;
import com.braronia.app.core.models.LineModifier;
import com.braronia.elpaisa.R;

import slider.pager.ViewFinder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class LineItemAdapter extends RecyclerView.Adapter<LineItemAdapter.LineItemViewHolder> {

    /**
     * Both getItemCount and onBindViewHolder read this field directly. It holds the caller's list
     * itself, not a copy, so changes to it appear only after the usual RecyclerView notify call.
     */
    public List<LineItem> items;

    public final class LineItemViewHolder extends RecyclerView.ViewHolder {

        public final DialogBinding binding;

        public LineItemViewHolder(DialogBinding dialogBinding) {
            // The binding's root must be a NestedScrollView, or this cast throws
            // ClassCastException; onCreateViewHolder casts the inflated root the same way.
            super((NestedScrollView) dialogBinding.root);
            this.binding = dialogBinding;
        }
    }

    public LineItemAdapter(ArrayList<LineItem> arrayList) {
        this.items = arrayList;
    }

    @Override
    public final void onBindViewHolder(LineItemViewHolder lineItemViewHolder, int position) {
        LineItem lineItem = this.items.get(position);
        Integer quantity = lineItem.getQuantity();
        // A missing quantity counts as 1, both here and in the subtotal below.
        int intValue = quantity != null ? quantity.intValue() : 1;
        // The prefix appears only for quantities above 1: quantity 3 and name Taco give "3x Taco",
        // while quantity 1 or null gives just "Taco".
        String str = intValue > 1 ? intValue + "x " : "";
        DialogBinding binding = lineItemViewHolder.binding;
        binding.okButton.setText(str + lineItem.getName());
        Integer quantity2 = lineItem.getQuantity();
        long longValue = quantity2 != null ? (long) quantity2.intValue() : 1;
        Long price = lineItem.getPrice();
        // The subtotal is quantity times unit price, with a missing price counted as 0: quantity 3
        // and price 450 give 1350, which MoneyUtils.formatCurrency then turns into text.
        long subtotal = longValue * (((price != null ? price.longValue() : 0) + ((long) 0)));
        binding.cancelButton.setText(MoneyUtils.formatCurrency(Long.valueOf(subtotal)));
        String note = lineItem.getNote();
        // 8 and 0 are View.GONE and View.VISIBLE. iconView and closeButton are hidden or shown
        // together, so a null or empty note leaves neither the text nor its companion view taking
        // space.
        if (note == null || note.length() == 0) {
            ((MaterialTextView) binding.iconView).setVisibility(8);
            binding.closeButton.setVisibility(8);
        } else {
            binding.closeButton.setVisibility(0);
            ((MaterialTextView) binding.iconView).setVisibility(0);
            ((MaterialTextView) binding.iconView).setText(lineItem.getNote());
        }
        Elements<LineModifier> modifiers = lineItem.getModifiers();
        Collection<LineModifier> elements = modifiers != null ? modifiers.getElements() : null;
        // A null Elements, a null element list and an empty list all hide the modifier block.
        // Returning early leaves contentText with whatever adapter an earlier bind gave this
        // recycled holder, but that adapter stays hidden.
        if (elements == null || elements.isEmpty()) {
            ((LinearLayoutCompat) binding.secondButton).setVisibility(8);
            return;
        }
        Elements<LineModifier> modifiers2 = lineItem.getModifiers();
        ArrayList<LineModifier> elements2 = modifiers2 != null ? modifiers2.getElements() : null;
        Integer quantity3 = lineItem.getQuantity();
        // The list goes in exactly as getElements returns it, and the line's quantity again
        // defaults to 1. A new adapter is built on every bind that reaches this point.
        ModifierAdapter modifierAdapter = new ModifierAdapter(elements2, 1, quantity3 != null ? quantity3.intValue() : 1);
        ((RecyclerView) binding.contentText).setAdapter(modifierAdapter);
        ((LinearLayoutCompat) binding.secondButton).setVisibility(0);
    }

    @Override
    public final LineItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView adds the row view to the parent
        // itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_order_line_item, viewGroup, false);
        // id always holds the view currently being looked up. When a lookup returns null, the
        // chain falls through to the exception, which then names that first missing view.
        int id = R.id.icon_note;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.icon_note, inflate);
        if (imageView != null) {
            id = R.id.layout_modifiers;
            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewFinder.findChildViewById(R.id.layout_modifiers, inflate);
            if (linearLayoutCompat != null) {
                id = R.id.recyclerModifiers;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.recyclerModifiers, inflate);
                if (recyclerView != null) {
                    id = R.id.sep_vertical;
                    View sepVertical = ViewFinder.findChildViewById(R.id.sep_vertical, inflate);
                    if (sepVertical != null) {
                        id = R.id.tvLineInstructions;
                        MaterialTextView materialTextView = (MaterialTextView) ViewFinder.findChildViewById(R.id.tvLineInstructions, inflate);
                        if (materialTextView != null) {
                            id = R.id.tvLineSubtotal;
                            TextView textView = (TextView) ViewFinder.findChildViewById(R.id.tvLineSubtotal, inflate);
                            if (textView != null) {
                                id = R.id.tvName;
                                TextView textView2 = (TextView) ViewFinder.findChildViewById(R.id.tvName, inflate);
                                if (textView2 != null) {
                                    return new LineItemViewHolder(new DialogBinding((NestedScrollView) inflate, imageView, linearLayoutCompat, recyclerView, sepVertical, materialTextView, textView, textView2));
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the numeric id into its full
        // resource name for the message.
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
