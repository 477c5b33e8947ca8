/*
 * Renders PromoDiscount rewards as rows with a description, an optional action label and a type
 * icon. The list lives in an AsyncListDiffer that computes updates in the background with
 * RewardDiffCallback and notifies this adapter, so item count and binding both read
 * differ.getCurrentList(). Each bind first derives a display value and a reward type from the
 * item's parsed kind codes through the RewardResultMaps tables. It then builds the footer from the
 * item's type string and that value, shows a header and click handler only for types with an
 * action title, and picks the icon through RewardTypeMapping.
 */
package app.home;

import androidx.viewbinding.ViewBindings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.checkout2.CheckoutClickListener;
import app.binding.ToolbarLayoutBinding;
import app.format.MoneyUtils;
import app.format.StringUtils;
import app.model.PromoDiscount;
import com.braronia.elpaisa.R;
import kotlin.Pair;

import java.util.Objects;

public final class RewardAdapter extends RecyclerView.Adapter<RewardAdapter.RewardViewHolder> {

    public final OnRewardClickListener listener;

    /**
     * Rows change by submitting a new list to this differ; the adapter is passed as the update
     * target, so insert, move and change notifications come from the computed diff instead of a
     * full refresh.
     */
    public final AsyncListDiffer<PromoDiscount> differ;

    /**
     * Appended after the point count for points rewards, e.g. 50 points and "pts" give "50 pts";
     * if it is still null at bind time, string concatenation writes "50 null".
     */
    public String pointsLabel;

    public RewardAdapter(OnRewardClickListener listener) {
        this.listener = listener;
        this.differ = new AsyncListDiffer<>(this, new RewardDiffCallback());
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public void onBindViewHolder(@NonNull RewardViewHolder holder, int position) {
        // Reads the differ's current list, the one the last applied diff produced, so position
        // matches what the RecyclerView was told.
        holder.bind(differ.getCurrentList().get(position));
    }

    @NonNull
    @Override
    public RewardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_reward_item, parent, false);
        LinearLayoutCompat layout = (LinearLayoutCompat) view;

        // Id reported when a required child view is missing from the inflated layout
        int missingId = R.id.btn_action;
        TextView btnAction = (TextView) ViewBindings.findChildViewById(view, R.id.btn_action);
        // missingId is moved to the next ID just before each lookup, so a failed lookup leaves the
        // ID of that exact view: btn_action, then icon, then tv_content.
        if (btnAction != null) {
            missingId = R.id.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(view, R.id.icon);
            if (icon != null) {
                missingId = R.id.tv_content;
                TextView tvContent = (TextView) ViewBindings.findChildViewById(view, R.id.tv_content);
                if (tvContent != null) {
                    // The same root view fills two constructor slots; the holder later uses
                    // binding.getContent() as its item view and click target.
                    ToolbarLayoutBinding binding = new ToolbarLayoutBinding(layout, layout, btnAction, icon, tvContent, 5);

                    return new RewardItemViewHolder(binding);
                }
            }
        }

        // Only reached when a lookup returned null, at which point missingId holds the ID of the
        // missing view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public abstract class RewardViewHolder extends RecyclerView.ViewHolder {

        public RewardViewHolder(@NonNull LinearLayoutCompat itemView) {
            super(itemView);
        }

        public abstract void bind(PromoDiscount reward);
    }

    public final class RewardItemViewHolder extends RewardViewHolder {

        public final ToolbarLayoutBinding binding;

        public static final int VIEW_TYPE = 0;

        public RewardItemViewHolder(@NonNull ToolbarLayoutBinding binding) {
            super((LinearLayoutCompat) binding.getContent());
            this.binding = binding;
        }

        @Override
        public void bind(PromoDiscount item) {
            // Display text paired with a reward type; the type is null whenever no icon applies,
            // which sends the icon to GONE further down.
            Pair<String, PromoDiscount.PromoDiscountType> reward;

            int getValue = item.parseGetValue();
            // A code of 0 becomes -1 and falls to the default case; codes 1 to 3 are looked up in
            // the three-entry rewardTypeMap, e.g. 2 gives rewardTypeMap[1] = 2, the discount
            // branch.
            int getValueIndex = getValue == 0 ? -1 : RewardResultMaps.rewardTypeMap[getValue - 1];

            switch (getValueIndex) {
                // Points reward: the text is the point count followed by pointsLabel.
                case 1:
                    reward = new Pair<>(
                            item.getNbPoints() + " " + pointsLabel,
                            PromoDiscount.PromoDiscountType.points
                    );

                    break;
                case 2:
                    int discountType = item.parseDiscountType();
                    // Same scheme as the reward code: 0 goes to the default empty text, while 1 or
                    // 2 map through valueTypeMap to the percentage or fixed-amount case.
                    int discountTypeIndex = discountType == 0 ? -1 : RewardResultMaps.valueTypeMap[discountType - 1];

                    switch (discountTypeIndex) {
                        case 1:
                            // E.g. amount 10 with a max amount accepted by StringUtils.isNotNull
                            // gives "10 % Discount (Up to " plus the formatted max and ")";
                            // without it the text is "10 % Discount " with a trailing space.
                            reward = new Pair<>(
                                    item.getDiscountAmount() + " % Discount " + (StringUtils.isNotNull(item.getDiscountMaxAmount()) ? "(Up to " + MoneyUtils.formatCurrency(item.getDiscountMaxAmount()) + ")" : ""),
                                    PromoDiscount.PromoDiscountType.percentage
                            );
                            break;
                        case 2:
                            // Fixed-amount discount, shown only as the formatted currency value.
                            reward = new Pair<>(
                                    MoneyUtils.formatCurrency(item.getDiscountAmount()),
                                    PromoDiscount.PromoDiscountType.amount
                            );
                            break;
                        default:
                            reward = new Pair<>("", null);
                    }
                    break;
                case 3:
                    // Free-item reward: the text is the item name, or empty when none is set, and
                    // the type stays null so no icon is shown.
                    reward = new Pair<>(
                            (item.getFreeItem() != null) ? item.getFreeItem() : "", null
                    );
                    break;
                default:
                    // Zero or unmatched codes give empty text and no type.
                    reward = new Pair<>("", null);
            }

            String value = reward.getFirst();
            PromoDiscount.PromoDiscountType type = reward.getSecond();

            ((TextView) binding.footer).setText(getDescription(
                    item.getType(),
                    value
            ));

            // Only confirm_email, confirm_phone and write_review have titles; every other type,
            // and a null type, hides the header.
            String title = getActionTitle(item.getType());
            if (TextUtils.isEmpty(title)) {
                ((TextView) binding.header).setVisibility(View.INVISIBLE);
                // INVISIBLE keeps the header's space in the layout; the listener is cleared
                // because a recycled row may still hold the click handler of an item that had an
                // action.
                binding.getContent().setOnClickListener(null);
            } else {
                ((TextView) binding.header).setVisibility(View.VISIBLE);
                ((TextView) binding.header).setText(title);

                // The whole row, not just the header, becomes clickable, and the listener captures
                // this item so the click refers to the reward shown now.
                binding.getContent().setOnClickListener(new CheckoutClickListener(
                        RewardAdapter.this,
                        item,
                        7
                ));
            }

            // A null type keeps -1, which reaches the default case and hides the icon.
            int typeIndex = -1;
            if (type != null) {
                // Maps the enum ordinal to a case number: percentage 1, amount 2, points 3; any
                // other constant keeps 0 and also hides the icon.
                typeIndex = RewardTypeMapping.typeIndexes[type.ordinal()];
            }

            switch (typeIndex) {
                case 1:
                    ((ImageView) binding.titleView).setVisibility(View.VISIBLE);
                    ((ImageView) binding.titleView).setImageResource(R.drawable.ic_percentage_reward);
                    break;
                case 2:
                    ((ImageView) binding.titleView).setVisibility(View.VISIBLE);
                    ((ImageView) binding.titleView).setImageResource(R.drawable.ic_amount_reward);
                    break;
                case 3:
                    ((ImageView) binding.titleView).setVisibility(View.VISIBLE);
                    ((ImageView) binding.titleView).setImageResource(R.drawable.ic_points_reward);
                    break;
                default:
                    ((ImageView) binding.titleView).setVisibility(View.GONE);
            }
        }

        /**
         * Builds the footer sentence for a reward type by appending value; "order" ignores value,
         * and an unlisted or null type returns null.
         */
        private static String getDescription(@Nullable String type, @NonNull String value) {
            String description = null;

            if (type != null) {
                switch (type) {
                    case "confirm_email":
                        description = "Confirm Your Email Address And Get " + value;
                        break;
                    case "confirm_phone":
                        description = "Confirm Your Phone Number And Get " + value;
                        break;

                    case "first_order":
                        description = "Place your First Order and get " + value;
                        break;

                    case "order":
                        description = "placed an order";
                        break;

                    case "app_install":
                        description = "Install the App and get " + value;
                        break;

                    case "write_review":
                        description = "Review us on App store and get " + value;
                        break;

                }
            }

            return description;
        }

        public final class RewardTypeMapping {

            /**
             * Indexed by PromoDiscountType ordinal and sized to the number of constants so every
             * ordinal has a slot; slots not set below stay 0.
             */
            public static final int[] typeIndexes;

            static {

                typeIndexes = new int[PromoDiscount.PromoDiscountType.values().length];

                // Each assignment has its own try so that a NoSuchFieldError for one constant,
                // thrown when it is absent from the enum at run time, leaves only that slot at 0
                // while the others are still filled.
                try {
                    typeIndexes[(PromoDiscount.PromoDiscountType.percentage).ordinal()] = 1;
                } catch (NoSuchFieldError localNoSuchFieldError1) {
                }

                try {
                    typeIndexes[(PromoDiscount.PromoDiscountType.amount).ordinal()] = 2;
                } catch (NoSuchFieldError localNoSuchFieldError2) {
                }

                try {
                    typeIndexes[(PromoDiscount.PromoDiscountType.points).ordinal()] = 3;
                } catch (NoSuchFieldError localNoSuchFieldError3) {
                }
            }
        }

        /**
         * Label for the header action; a null result makes bind hide the header and drop the click
         * listener.
         */
        private static String getActionTitle(@Nullable String type) {

            String title = null;

            if (type != null) {
                switch (type) {
                    case "confirm_email":
                        title = "Confirm Email";
                        break;
                    case "confirm_phone":
                        title = "Confirm Phone";
                        break;
                    case "write_review":
                        title = "Review Us";
                }
            }

            return title;
        }
    }

    public interface OnRewardClickListener {
        void onRewardClick(PromoDiscount reward);
    }

    /**
     * Items are matched by uuid; through Objects.equals two items whose uuids are both null count
     * as the same item.
     */
    public static final class RewardDiffCallback extends DiffUtil.ItemCallback<PromoDiscount> {

        @Override
        public boolean areItemsTheSame(
                @NonNull PromoDiscount s1,
                @NonNull PromoDiscount s2
        ) {
            return Objects.equals(
                    s1.getUuid(),
                    s2.getUuid()
            );
        }

        @Override
        public boolean areContentsTheSame(
                @NonNull PromoDiscount s1,
                @NonNull PromoDiscount s2
        ) {
            // Uses PromoDiscount.equals, so a row with an unchanged uuid is rebound whenever
            // equals reports a difference.
            return Objects.equals(s1, s2);
        }
    }

    /**
     * Tables that turn a 1-based code into a switch case number; both are identity tables, so code
     * n maps to case n, and codes must stay within each table's size.
     */
    public static final class RewardResultMaps {

        public static final int[] rewardTypeMap;

        public static final int[] valueTypeMap;

        static {
            int[] valueTypes = new int[2];
            valueTypes[0] = 1;
            valueTypes[1] = 2;
            valueTypeMap = valueTypes;

            int[] rewardTypes = new int[3];
            rewardTypes[0] = 1;
            rewardTypes[1] = 2;
            rewardTypes[2] = 3;
            rewardTypeMap = rewardTypes;
        }
    }
}
