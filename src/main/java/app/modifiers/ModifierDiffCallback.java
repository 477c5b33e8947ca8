/*
 * Tells the modifier list's AsyncListDiffer that two modifiers are one entry when their uuids
 * match, and that a row must be rebound when the objects differ by equals.
 */
package app.modifiers;

import androidx.recyclerview.widget.DiffUtil;

import com.braronia.app.core.models.Modifier;

import java.util.Objects;

public final class ModifierDiffCallback extends DiffUtil.ItemCallback {

    @Override
    public final boolean areContentsTheSame(Object o, Object o1) {
        Modifier oldItem = (Modifier) o;
        Modifier newItem = (Modifier) o1;

        return Objects.equals(oldItem, newItem);
    }

    @Override
    public final boolean areItemsTheSame(Object o, Object o1) {
        Modifier oldItem = (Modifier) o;
        Modifier newItem = (Modifier) o1;

        return Objects.equals(oldItem.getUuid(), newItem.getUuid());
    }
}
