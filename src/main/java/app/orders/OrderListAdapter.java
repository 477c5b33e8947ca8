/*
 * Shows orders in a paged list, one row per OrderV2 with its date, number, total including tip,
 * payment status and payment method. PagingDataAdapter compares items through diffCallback, which
 * treats two orders as the same row by uuid and as unchanged when they are equal as objects.
 * onCreateViewHolder resolves the row's views into a CartItemBinding and returns an
 * OrderItemViewHolder whatever the view type. onBindViewHolder hands each loaded order to that
 * holder's bind, which fills the views and attaches a click listener built with this adapter.
 */
package app.orders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CartItemBinding;
import app.format.MoneyUtils;
import app.format.StringUtils;
import androidx.paging.PagingDataAdapter;
import app.checkout2.CheckoutClickListener;

import com.braronia.app.core.models.OrderV2;
import com.braronia.elpaisa.R;

import slider.pager.ViewFinder;

import java.util.Objects;
import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;

public final class OrderListAdapter extends PagingDataAdapter<OrderV2, OrderListAdapter.OrderViewHolder> {
    /**
     * areItemsTheSame sets row identity by uuid, so an order whose fields change keeps its row;
     * areContentsTheSame then uses equals to decide whether that row must be rebound.
     */
    public static final DiffUtil.ItemCallback<OrderV2> diffCallback = new DiffUtil.ItemCallback<OrderV2>() {
        @Override
        public final boolean areContentsTheSame(OrderV2 oldItem, OrderV2 newItem) {
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public final boolean areItemsTheSame(OrderV2 oldItem, OrderV2 newItem) {
            return Objects.equals(oldItem.getUuid(), newItem.getUuid());
        }
    };
    public final OrderListListener listener;

    public interface OrderListListener {
        void onOrderClick(OrderV2 orderV2);
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder {
        public OrderViewHolder(LinearLayout linearLayout) {
            super(linearLayout);
        }

        /**
         * The base holder's bind does nothing, so only subclasses such as OrderItemViewHolder fill
         * any views.
         */
        public void bind(OrderV2 orderV2) {
        }
    }

    public final class OrderItemViewHolder extends OrderViewHolder {
        public static final int TYPE_ITEM = 0;
        public final CartItemBinding binding;

        public OrderItemViewHolder(CartItemBinding cartItemBinding) {
            super(cartItemBinding.getRoot());
            this.binding = cartItemBinding;
        }

        @Override
        public final void bind(OrderV2 orderV2) {
            String str;
            String createdAtHf = orderV2.getCreatedAtHf();
            // A null or empty creation text hides the date view (8 is View.GONE). Otherwise the
            // text is set and the view made visible (0 is View.VISIBLE), which a recycled row
            // hidden earlier needs.
            if (createdAtHf == null || createdAtHf.length() == 0) {
                ((TextView) this.binding.container).setVisibility(8);
            } else {
                ((TextView) this.binding.container).setText(orderV2.getCreatedAtHf());
                ((TextView) this.binding.container).setVisibility(0);
            }
            // The title falls back to the uuid when StringUtils.hasText rejects the display
            // number; a display number of 1042 shows as "#1042".
            String displayNumber = StringUtils.orderNumber(orderV2);
            TextView textView = (TextView) this.binding.label;
            StringBuilder title = new StringBuilder();
            title.append('#');
            if (StringUtils.hasText(displayNumber)) {
                str = displayNumber;
            } else {
                str = orderV2.getUuid();
            }
            title.append(str);
            textView.setText(title.toString());
            Long amount = orderV2.getAmount();
            long longValue = (amount != null ? amount.longValue() : 0) + ((long) 0);
            Long tipAmount = orderV2.getTipAmount();
            // The total shown is amount plus tip, with either one counted as 0 when missing:
            // amount 2500 and tip 300 give 2800 before formatting.
            long total = longValue + (tipAmount != null ? tipAmount.longValue() : 0);
            TextView textView2 = (TextView) this.binding.title;
            textView2.setText(MoneyUtils.formatCurrency(Long.valueOf(total)));
            TextView statusView = (TextView) this.binding.btnMore;
            String paymentStatus = orderV2.getPaymentStatus();
            // The status checks run in order and the first hit wins. A null or empty status, or
            // "open" in any case, shows the fixed word Pending; every other branch shows the raw
            // status text and changes only the colors.
            if (paymentStatus == null || paymentStatus.length() == 0 || StringsKt.equals(orderV2.getPaymentStatus(), "open", true)) {
                statusView.setText("Pending");
                statusView.setTextColor(this.itemView.getResources().getColor(R.color.color_txt_pending, null));
                statusView.setBackgroundTintList(this.itemView.getResources().getColorStateList(R.color.color_bg_pending, null));
            } else {
                String paymentStatus2 = orderV2.getPaymentStatus();
                // A status containing "paid" in any case gets the paid colors. This test comes
                // before the refund test.
                if (paymentStatus2 != null && StringsKt.contains(paymentStatus2, "paid", true)) {
                    statusView.setText(orderV2.getPaymentStatus());
                    statusView.setTextColor(this.itemView.getResources().getColor(R.color.color_txt_paid, null));
                    statusView.setBackgroundTintList(this.itemView.getResources().getColorStateList(R.color.color_bg_paid, null));
                } else {
                    String paymentStatus3 = orderV2.getPaymentStatus();
                    if (paymentStatus3 != null && StringsKt.contains(paymentStatus3, "refund", true)) {
                        statusView.setText(orderV2.getPaymentStatus());
                        statusView.setTextColor(this.itemView.getResources().getColor(R.color.color_txt_refunded, null));
                        statusView.setBackgroundTintList(this.itemView.getResources().getColorStateList(R.color.color_bg_refunded, null));
                    } else {
                        statusView.setText(orderV2.getPaymentStatus());
                        statusView.setTextColor(this.itemView.getResources().getColor(R.color.color_txt_pending, null));
                        statusView.setBackgroundTintList(this.itemView.getResources().getColorStateList(R.color.color_bg_pending, null));
                    }
                }
            }
            // Payment method text is used whenever it is present. Otherwise the original method
            // decides: the single listed value (exact, case-sensitive match) becomes Credit card,
            // cash in any case becomes Cash, and anything else clears the text so a recycled row
            // shows no old method.
            if (StringUtils.hasText(orderV2.getPaymentMethod())) {
                this.binding.btnAddToCart.setText(orderV2.getPaymentMethod());
            } else if (ArraysKt.contains(new String[]{"clover"}, orderV2.getOriginalPaymentMethod())) {
                this.binding.btnAddToCart.setText("Credit card");
            } else {
                String originalPaymentMethod = orderV2.getOriginalPaymentMethod();
                if (originalPaymentMethod != null && StringsKt.equals(originalPaymentMethod, "cash", true)) {
                    this.binding.btnAddToCart.setText("Cash");
                } else {
                    this.binding.btnAddToCart.setText("");
                }
            }
            // A new listener is made on every bind, built with this adapter and the order now
            // bound, so a reused row does not point to its previous order.
            this.binding.getRoot().setOnClickListener(new CheckoutClickListener(OrderListAdapter.this, orderV2, 11));
        }
    }

    public OrderListAdapter(OrderListListener orderListListener) {
        super(diffCallback);
        this.listener = orderListListener;
    }

    @Override
    public final void onBindViewHolder(OrderViewHolder orderViewHolder, int position) {
        // getItem returns null for a placeholder that has not loaded yet. Such a row is left
        // unbound and keeps whatever an earlier bind put there.
        OrderV2 orderV2 = (OrderV2) getItem(position);
        if (orderV2 != null) {
            orderViewHolder.bind(orderV2);
        }
    }

    @Override
    public final OrderViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_order_item, viewGroup, false);
        // id tracks the view currently being looked up, so the exception below names the first
        // required view the layout lacks.
        int id = R.id.icon_arrow_address;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.icon_arrow_address, inflate);
        if (imageView != null) {
            id = R.id.tv_payment_method;
            TextView textView = (TextView) ViewFinder.findChildViewById(R.id.tv_payment_method, inflate);
            if (textView != null) {
                id = R.id.tvStatus;
                TextView textView2 = (TextView) ViewFinder.findChildViewById(R.id.tvStatus, inflate);
                if (textView2 != null) {
                    id = R.id.tvTime;
                    TextView textView3 = (TextView) ViewFinder.findChildViewById(R.id.tvTime, inflate);
                    if (textView3 != null) {
                        id = R.id.tv_title;
                        TextView textView4 = (TextView) ViewFinder.findChildViewById(R.id.tv_title, inflate);
                        if (textView4 != null) {
                            id = R.id.tvTotal;
                            TextView textView5 = (TextView) ViewFinder.findChildViewById(R.id.tvTotal, inflate);
                            if (textView5 != null) {
                                // The layout's root must be a LinearLayout, as both this cast and
                                // the base holder's constructor require.
                                return new OrderItemViewHolder(new CartItemBinding((LinearLayout) inflate, imageView, textView, textView2, textView3, textView4, textView5));
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
