/*
 * Shows a list of payments in a RecyclerView. onCreateViewHolder inflates the payment row, checks
 * that every expected view id is present, and wraps the views in a PaymentItemBinding inside a
 * PaymentViewHolder. onBindViewHolder fills in the result and time, a masked card number when last
 * four digits are given, and then either the approved amounts (total, tax, optional tip) or a
 * failure message. The number of rows always follows the size of the payments list.
 */
package app.orders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.PaymentItemBinding;
import app.format.MoneyUtils;
import app.format.StringUtils;
import com.braronia.app.core.models.Payment;
import com.braronia.elpaisa.R;

import java.util.ArrayList;
import java.util.List;
import kotlin.text.StringsKt;

/**
 * Extends the raw Adapter type, so the view holder has to be cast back to PaymentViewHolder when
 * binding.
 */
public final class PaymentAdapter extends RecyclerView.Adapter {
    /**
     * The constructor stores the caller's list itself. Later changes to it show up only when the
     * adapter is told to refresh.
     */
    public List<Payment> payments;
    public PaymentAdapter(ArrayList arrayList) {
        this.payments = arrayList;
    }
    @Override
    public final int getItemCount() {
        // The row count is the list size. There is no null check, so a null list fails here.
        return this.payments.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is valid because onCreateViewHolder only ever returns a PaymentViewHolder.
        PaymentViewHolder paymentViewHolder = (PaymentViewHolder) holder;
        Payment payment = this.payments.get(position);
        PaymentItemBinding paymentItemBinding = paymentViewHolder.binding;
        paymentItemBinding.tvResult.setText(payment.getResult());
        paymentItemBinding.tvTime.setText(payment.getCreatedAt());
        // When last4 has text, for example "4242", the method row reads "**** **** **** 4242". A
        // null or blank last4 hides it instead.
        if (StringUtils.hasText(payment.getLast4())) {
            paymentItemBinding.tvMethod.setVisibility(0);
            TextView textView = paymentItemBinding.tvMethod;
            textView.setText("**** **** **** " + payment.getLast4());
        } else {
            paymentItemBinding.tvMethod.setVisibility(8);
        }
        // The comparison ignores case, so "APPROVED" and "approved" both match. A null result does
        // not match and falls through to the failure branch.
        if (StringsKt.equals(payment.getResult(), "Approved", true)) {
            // Every path sets the visibility of each optional row. Holders are reused, so a row
            // that is left alone would keep whatever state it had for an earlier payment.
            paymentItemBinding.layoutError.setVisibility(8);
            paymentItemBinding.layoutTotal.setVisibility(0);
            paymentItemBinding.tvTotal.setText(MoneyUtils.formatCurrency(payment.getAmount()));
            paymentItemBinding.layoutTax.setVisibility(0);
            paymentItemBinding.tvTax.setText(MoneyUtils.formatCurrency(payment.getTaxAmount()));
            // The tip row is shown only when a tip amount is present. The early returns here keep
            // the approved branch from reaching the failure handling below.
            if (StringUtils.isNotNull(payment.getTipAmount())) {
                paymentItemBinding.layoutTip.setVisibility(0);
                paymentItemBinding.tvTip.setText(MoneyUtils.formatCurrency(payment.getTipAmount()));
                return;
            }
            paymentItemBinding.layoutTip.setVisibility(8);
            return;
        }
        // A payment that is not approved hides all three amount rows. The error row is shown only
        // when the failure message has text.
        paymentItemBinding.layoutTotal.setVisibility(8);
        paymentItemBinding.layoutTax.setVisibility(8);
        paymentItemBinding.layoutTip.setVisibility(8);
        if (StringUtils.hasText(payment.getFailureMessage())) {
            paymentItemBinding.layoutError.setVisibility(0);
            paymentItemBinding.tvError.setText(payment.getFailureMessage());
            return;
        }
        paymentItemBinding.layoutError.setVisibility(8);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The parent is passed so the row gets proper layout parameters. attachToRoot is false
        // because RecyclerView adds the view itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_payment_item, viewGroup, false);
        // id follows the view being looked up, so the exception below names the first missing one.
        // All eighteen ids must be found before the holder is built.
        int id = R.id.layout_error;
        TableRow tableRow = (TableRow) b4.a_2.z(R.id.layout_error, inflate);
        if (tableRow != null) {
            id = R.id.layout_method;
            TableRow tableRow2 = (TableRow) b4.a_2.z(R.id.layout_method, inflate);
            if (tableRow2 != null) {
                id = R.id.layout_result;
                TableRow tableRow3 = (TableRow) b4.a_2.z(R.id.layout_result, inflate);
                if (tableRow3 != null) {
                    id = R.id.layoutTax;
                    TableRow tableRow4 = (TableRow) b4.a_2.z(R.id.layoutTax, inflate);
                    if (tableRow4 != null) {
                        id = R.id.layout_time;
                        TableRow tableRow5 = (TableRow) b4.a_2.z(R.id.layout_time, inflate);
                        if (tableRow5 != null) {
                            id = R.id.layoutTip;
                            TableRow tableRow6 = (TableRow) b4.a_2.z(R.id.layoutTip, inflate);
                            if (tableRow6 != null) {
                                id = R.id.layoutTotal;
                                TableRow tableRow7 = (TableRow) b4.a_2.z(R.id.layoutTotal, inflate);
                                if (tableRow7 != null) {
                                    id = R.id.lbl_error;
                                    TextView textView = (TextView) b4.a_2.z(R.id.lbl_error, inflate);
                                    if (textView != null) {
                                        id = R.id.lbl_method;
                                        TextView textView2 = (TextView) b4.a_2.z(R.id.lbl_method, inflate);
                                        if (textView2 != null) {
                                            id = R.id.lbl_result;
                                            TextView textView3 = (TextView) b4.a_2.z(R.id.lbl_result, inflate);
                                            if (textView3 != null) {
                                                id = R.id.lblTax;
                                                TextView textView4 = (TextView) b4.a_2.z(R.id.lblTax, inflate);
                                                if (textView4 != null) {
                                                    id = R.id.lbl_time;
                                                    TextView textView5 = (TextView) b4.a_2.z(R.id.lbl_time, inflate);
                                                    if (textView5 != null) {
                                                        id = R.id.lblTip;
                                                        TextView textView6 = (TextView) b4.a_2.z(R.id.lblTip, inflate);
                                                        if (textView6 != null) {
                                                            id = R.id.lblTotal;
                                                            TextView textView7 = (TextView) b4.a_2.z(R.id.lblTotal, inflate);
                                                            if (textView7 != null) {
                                                                id = R.id.tv_error;
                                                                TextView textView8 = (TextView) b4.a_2.z(R.id.tv_error, inflate);
                                                                if (textView8 != null) {
                                                                    id = R.id.tv_method;
                                                                    TextView textView9 = (TextView) b4.a_2.z(R.id.tv_method, inflate);
                                                                    if (textView9 != null) {
                                                                        id = R.id.tv_result;
                                                                        TextView textView10 = (TextView) b4.a_2.z(R.id.tv_result, inflate);
                                                                        if (textView10 != null) {
                                                                            id = R.id.tvTax;
                                                                            TextView textView11 = (TextView) b4.a_2.z(R.id.tvTax, inflate);
                                                                            if (textView11 != null) {
                                                                                id = R.id.tv_time;
                                                                                TextView textView12 = (TextView) b4.a_2.z(R.id.tv_time, inflate);
                                                                                if (textView12 != null) {
                                                                                    id = R.id.tvTip;
                                                                                    TextView textView13 = (TextView) b4.a_2.z(R.id.tvTip, inflate);
                                                                                    if (textView13 != null) {
                                                                                        id = R.id.tvTotal;
                                                                                        TextView textView14 = (TextView) b4.a_2.z(R.id.tvTotal, inflate);
                                                                                        if (textView14 != null) {
                                                                                            // The inflated root must be a NestedScrollView, or
                                                                                            // the cast fails. The binding keeps the error, tax,
                                                                                            // tip and total rows and seven value text views; the
                                                                                            // other views are only checked for presence.
                                                                                            return new PaymentViewHolder(new PaymentItemBinding((NestedScrollView) inflate, tableRow, tableRow4, tableRow6, tableRow7, textView8, textView9, textView10, textView11, textView12, textView13, textView14));
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown when any lookup returns null. The message carries the resource name of the last
        // id that was set.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    /**
     * Holds the binding so that binding a row uses the stored views and does not look them up
     * again.
     */
    public final class PaymentViewHolder extends RecyclerView.ViewHolder {

        public final PaymentItemBinding binding;
        public PaymentViewHolder(PaymentItemBinding paymentItemBinding) {
            super(paymentItemBinding.root);
            this.binding = paymentItemBinding;
        }
    }
}
