/*
 * Tells the group list's AsyncListDiffer that two modifier groups are one entry when their uuids
 * match, and that an entry needs rebinding when the groups differ by full equality.
 */
package app.modifiers;

import androidx.recyclerview.widget.DiffUtil;

import com.braronia.app.core.models.ModifierGroup;

import app.model.ModifierGroupDetail;

import java.util.Objects;

public final class GroupDiffCallback extends DiffUtil.ItemCallback {

    @Override
    public final boolean areContentsTheSame(Object o, Object o1) {
        ModifierGroupDetail oldItem = (ModifierGroupDetail) o;
        ModifierGroupDetail newItem = (ModifierGroupDetail) o1;

        return oldItem.equals(newItem);
    }

    @Override
    public final boolean areItemsTheSame(Object o, Object o1) {
        // ModifierGroupDetail is assigned to ModifierGroup, which declares getUuid; two groups
        // whose uuids are both null count as the same item.
        ModifierGroup oldItem = (ModifierGroupDetail) o;
        ModifierGroup newItem = (ModifierGroupDetail) o1;

        return Objects.equals(oldItem.getUuid(), newItem.getUuid());
    }
}
