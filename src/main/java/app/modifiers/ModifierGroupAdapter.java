/*
 * Lists modifier groups, each row holding a header with the group name and its min/max rule, plus
 * a nested list driven by its own ModifierAdapter. Binding a group builds a new child adapter from
 * the group's modifiers, its maxAllowed and the quantity settings, with this adapter as the
 * child's quantity listener. Each quantity change in a child ends in onQuantityChanged, which
 * gathers every group that has a selected modifier and hands that list to the
 * OnGroupsChangedListener. The groups come in through the AsyncListDiffer. modifierSettings
 * decides whether groups start collapsed and whether quantity steppers show.
 */
package app.modifiers;

import androidx.appcompat.content.res.AppCompatResources;
import app.clicks.ClickHandler;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.braronia.app.core.models.Modifier;
import com.braronia.app.core.models.ModifierSettings;
import com.braronia.app.core.models.ModifierSettingsKt;
import com.braronia.elpaisa.R;

import app.model.ModifierGroupDetail;
import app.binding.ListRowBinding;
import app.format.StringUtils;
import decoration.DividerDecoration;
import logging.Logger;
import slider.pager.ViewFinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ModifierGroupAdapter extends RecyclerView.Adapter<ModifierGroupAdapter.GroupViewHolder> implements ModifierAdapter.OnQuantityChangedListener {

    /**
     * Receives the selected groups after every quantity change in any child list.
     */
    public final OnGroupsChangedListener listener;
    public final AsyncListDiffer<ModifierGroupDetail> differ;
    /**
     * Starts true; while it is set, a group with a preselected modifier is shown expanded even
     * when the settings minimize groups.
     */
    public boolean autoExpand;
    public ModifierSettings modifierSettings;

    public ModifierGroupAdapter(OnGroupsChangedListener listener) {
        this.listener = listener;
        autoExpand = true;
        differ = new AsyncListDiffer<>(this, new GroupDiffCallback());
    }

    public interface OnGroupsChangedListener {
        void onGroupsChanged(ArrayList<ModifierGroupDetail> items);
    }

    public final class GroupViewHolder extends RecyclerView.ViewHolder {
        public final ListRowBinding binding;

        public GroupViewHolder(ListRowBinding binding) {
            super((NestedScrollView) binding.container);
            this.binding = binding;
        }

        // The adapter that created this holder
        ModifierGroupAdapter getAdapter() {
            return ModifierGroupAdapter.this;
        }
    }

    @Override
    public final int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public final void onBindViewHolder(GroupViewHolder groupHolder, int position) {
        ModifierGroupDetail item = differ.getCurrentList().get(position);
        // A null min or max becomes 0, meaning no lower bound or no limit, and the child adapter
        // gets the same 0.
        Integer minRequiredValue = item.getMinRequired();
        int minRequired = minRequiredValue != null ? minRequiredValue : 0;
        Integer maxAllowedValue = item.getMaxAllowed();
        int maxAllowed = maxAllowedValue != null ? maxAllowedValue : 0;
        String name = item.getName();
        ModifierGroupAdapter adapter = groupHolder.getAdapter();

        String minMaxText;
        // Picks the hint from which bounds are positive; e.g. min 2 and max 2 give "Must choose 2
        // options", min 1 and max 3 give "Must choose between 1 and 3 options", and no bounds give
        // "(Optional)". In the between case the plural follows maxAllowed.
        if (minRequired <= 0 && maxAllowed <= 0) {
            minMaxText = "(Optional)";
        } else if (minRequired <= 0 && maxAllowed > 0) {
            minMaxText = "\nChoose up to " + maxAllowed + " option" + (maxAllowed == 1 ? "" : "s");
        } else if (minRequired > 0 && maxAllowed <= 0) {
            minMaxText = "\nMust choose at least " + minRequired + " option" + (minRequired == 1 ? "" : "s");
        } else if (minRequired > 0 && maxAllowed > 0) {
            if (minRequired == maxAllowed) {
                minMaxText = "\nMust choose " + minRequired + " option" + (minRequired == 1 ? "" : "s");
            } else {
                minMaxText = "\nMust choose between " + minRequired + " and " + maxAllowed + " option" + (maxAllowed == 1 ? "" : "s");
            }
        } else {
            minMaxText = "";
        }

        ListRowBinding binding = groupHolder.binding;
        ((TextView) binding.captionView).setVisibility(minRequired > 0 ? View.VISIBLE : View.GONE);
        TextView tvName = (TextView) binding.titleView;
        if (StringUtils.hasText(minMaxText)) {
            String styledText = (name != null ? name : "") + " " + minMaxText;
            int length = styledText.length();
            // The span starts after the name and the joining space; e.g. the name "Sauce" gives
            // start 6, so only the hint is shrunk. A null name gives start 1.
            int start = (name != null ? name.length() : 0) + 1;
            SpannableString spannable = new SpannableString(styledText);
            // smaller text for the min/max hint after the name
            spannable.setSpan(new RelativeSizeSpan(0.75F), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvName.setText(spannable);
        } else {
            tvName.setText(name);
        }
        Logger.log("hasPreselected " + item.hasPreselected());
        // collapsed only when minimized and not auto-expanded for a preselected group
        boolean minimizedView = !(item.hasPreselected() && adapter.autoExpand)
                && ModifierSettingsKt.minimized(adapter.modifierSettings);
        RecyclerView recyclerModifiers = (RecyclerView) binding.iconView;
        // A collapsed group hides its nested list and turns the header arrow to 90 degrees, and an
        // expanded one turns it to 270.
        recyclerModifiers.setVisibility(minimizedView ? View.GONE : View.VISIBLE);
        ((ImageView) binding.thumbnail).setRotation(minimizedView ? 90.0F : 270.0F);
        ((RelativeLayout) binding.headerView).setOnClickListener(new ClickHandler(groupHolder, 18));

        List<Modifier> modifiers = item.getModifiers();
        // A fresh child adapter is made on each bind, and it starts its totalQty from the
        // quantities the group's modifiers hold now; a null list becomes an empty one.
        ModifierAdapter from = new ModifierAdapter(
                modifiers == null ? Collections.<Modifier>emptyList() : modifiers, maxAllowed,
                ModifierSettingsKt.qtyForAll(adapter.modifierSettings),
                ModifierSettingsKt.qtyForZeroPrice(adapter.modifierSettings), adapter);
        Drawable dividerDrawable = AppCompatResources.getDrawable(groupHolder.itemView.getContext(), R.drawable.first_divider);
        // Holders are rebound many times, so the divider is added only once per nested list.
        if (dividerDrawable != null && recyclerModifiers.getItemDecorationCount() == 0) {
            recyclerModifiers.addItemDecoration(new DividerDecoration(dividerDrawable));
        }
        recyclerModifiers.setAdapter(from);
    }

    @Override
    public final GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_modifier_group, parent, false);
        // Same first-missing-view tracking as in ModifierAdapter: missingId is set before each
        // lookup and named in the exception.
        int missingId = R.id.icon_expand;
        ImageView iconExpand = (ImageView) ViewFinder.findChildViewById(R.id.icon_expand, view);
        if (iconExpand != null) {
            missingId = R.id.layout_mdf_grp_name;
            RelativeLayout layoutMdfGrpName = (RelativeLayout) ViewFinder.findChildViewById(R.id.layout_mdf_grp_name, view);
            if (layoutMdfGrpName != null) {
                missingId = R.id.recycler_modifiers;
                RecyclerView recyclerModifiers = (RecyclerView) ViewFinder.findChildViewById(R.id.recycler_modifiers, view);
                if (recyclerModifiers != null) {
                    missingId = R.id.tv_name;
                    TextView tvName = (TextView) ViewFinder.findChildViewById(R.id.tv_name, view);
                    if (tvName != null) {
                        missingId = R.id.tv_required;
                        TextView tvRequired = (TextView) ViewFinder.findChildViewById(R.id.tv_required, view);
                        if (tvRequired != null) {
                            ListRowBinding binding = new ListRowBinding((NestedScrollView) view, iconExpand,
                                    layoutMdfGrpName, recyclerModifiers, tvName, tvRequired, 3);
                            return new GroupViewHolder(binding);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onQuantityChanged() {
        // Called by a child ModifierAdapter after refreshItem has recomputed its total.
        ArrayList<ModifierGroupDetail> selectedGroups = collectSelectedGroups();
        listener.onGroupsChanged(selectedGroups);
    }

    /**
     * Builds the selection from the quantities held by each group's modifiers: a group whose
     * modifiers have qty 0, 2 and 0 yields a copy holding only the qty-2 modifier, and a group
     * with nothing selected is left out. The result keeps the order of the current group list.
     */
    public final ArrayList<ModifierGroupDetail> collectSelectedGroups() {
        ArrayList<ModifierGroupDetail> selectedGroups = new ArrayList<>();

        for (ModifierGroupDetail item : differ.getCurrentList()) {
            ArrayList<Modifier> selectedModifiers = new ArrayList<>();
            List<Modifier> modifiers = item.getModifiers();
            if (modifiers != null) {
                for (Modifier modifier : modifiers) {
                    if (modifier.getQty() > 0) {
                        selectedModifiers.add(modifier.copy());
                    }
                }
            }
            if (!selectedModifiers.isEmpty()) {
                // The group is rebuilt by a Gson round trip, which gives a new object whose
                // modifier list can be replaced without touching the adapter's group.
                String json = new Gson().toJson(item);
                ModifierGroupDetail newGroup = new Gson().fromJson(json, ModifierGroupDetail.class);
                newGroup.setModifiers(selectedModifiers);
                selectedGroups.add(newGroup);
            }
        }

        return selectedGroups;
    }
}
