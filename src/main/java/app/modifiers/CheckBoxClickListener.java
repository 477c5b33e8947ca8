/*
 * Handles taps on a modifier row's checkbox: a tap that leaves it checked goes to the row's
 * quantity listener, and a tap that leaves it unchecked zeroes the modifier's quantity and asks
 * the adapter to refresh that row and its total.
 */
package app.modifiers;

import android.view.View;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.braronia.app.core.models.Modifier;

import app.modifiers.ModifierAdapter.ModifierViewHolder;

public final class CheckBoxClickListener implements View.OnClickListener {
    public CheckBoxClickListener(ModifierViewHolder holder, QuantityClickListener qtyListener, Modifier modifier, ModifierAdapter adapter, int position) {
        this.holder = holder;
        this.qtyListener = qtyListener;
        this.modifier = modifier;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        MaterialCheckBox checkBox = holder.binding.cbxModifier;
        // The checkbox has already toggled by the time this click runs, so isChecked gives the new
        // state.
        if (checkBox.isChecked()) {
            qtyListener.onClick(v);
        } else {
            modifier.setQty(0);
            adapter.refreshItem(position);
        }
    }

    public final ModifierViewHolder holder;
    public final View.OnClickListener qtyListener;
    public final Modifier modifier;
    public final ModifierAdapter adapter;
    public final int position;
}
