/*
 * Decides what a tap on a modifier's plus button, name or price does, based on the modifier's
 * quantity and on the adapter's totalQty and maxAllowed. Every path that changes a quantity ends
 * with refreshItem, so the total, the row and the group listener stay in step. When a multi-choice
 * group is at its limit, a toast shows the limit instead.
 */
package app.modifiers;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.braronia.app.core.models.Modifier;
import com.braronia.elpaisa.R;

import java.util.Objects;

import app.modifiers.ModifierAdapter.ModifierViewHolder;
import logging.Logger;

public final class QuantityClickListener implements View.OnClickListener {
    public QuantityClickListener(Modifier modifier, ModifierAdapter adapter, ModifierViewHolder holder, int position) {
        this.modifier = modifier;
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ModifierAdapter holderAdapter = holder.getAdapter();
        // In a single-choice group, a tap on an already selected modifier deselects it, taking qty
        // 1 to 0.
        if (modifier.getQty() > 0 && adapter.maxAllowed == 1) {
            // minus quantity
            modifier.setQty(Math.max(0, modifier.getQty() - 1));
            holderAdapter.refreshItem(position);
        } else if (holderAdapter.maxAllowed < 1 || holderAdapter.totalQty < holderAdapter.maxAllowed) {
            // plus quantity while the total is below the max allowed
            modifier.setQty(modifier.getQty() + 1);
            holderAdapter.refreshItem(position);
        } else if (holderAdapter.maxAllowed == 1) {
            // single choice: clear every other selected modifier
            int index = 0;

            // Reached only when the group allows one and another modifier is selected; e.g. A has
            // qty 1, so tapping B clears A, refreshItem at A's index drops totalQty to 0, and then
            // B goes to 1.
            for (Modifier item : holderAdapter.differ.getCurrentList()) {
                if (!Objects.equals(item.getUuid(), modifier.getUuid())
                    && item.getQty() > 0) {
                    Logger.log("Modif " + item.getName() + " qty " + item.getQty()
                        + " index " + index);
                    item.setQty(0);
                    holderAdapter.refreshItem(index);
                }
                index++;
            }

            modifier.setQty(modifier.getQty() + 1);
            holderAdapter.refreshItem(position);
        } else {
            // A multi-choice group at its limit, e.g. max 3 with total 3, gets a toast formatted
            // with the limit; any exception from showing it is only logged.
            Context context = holder.itemView.getContext();
            String string = holder.itemView.getContext()
                .getString(R.string.error_max_allowed_reached);
            String message = String.format(string, holderAdapter.maxAllowed);
            try {
                Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast.show();
            } catch (Exception e) {
                Logger.log(e.getLocalizedMessage());
            }
        }
    }

    public final Modifier modifier;
    public final ModifierAdapter adapter;
    public final ModifierViewHolder holder;
    public final int position;
}
