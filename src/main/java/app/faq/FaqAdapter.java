/*
 * Shows FAQ entries in a RecyclerView, one expandable row per entry. onCreateViewHolder inflates
 * the row layout and wraps its child views in a ListRowBinding. ViewHolder.bind fills in the
 * question and the HTML-rendered answer and sets the expand icon from the answer area's current
 * visibility. The faqs list is public and is read directly by getItemCount and onBindViewHolder,
 * so changes to it reach the screen only through the adapter's notify methods.
 */
package app.faq;

import app.binding.ListRowBinding;
import app.clicks.ClickHandler;

import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braronia.app.core.models.Faq;
import com.braronia.elpaisa.R;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

import slider.pager.ViewFinder;

public final class FaqAdapter extends RecyclerView.Adapter
{
    /**
     * Starts empty. Positions given to onBindViewHolder index straight into this list.
     */
    public List<Faq> faqs;

    public FaqAdapter() {
        faqs = (List<Faq>) new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return faqs.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int n) {
        ((ViewHolder) holder).bind(this.faqs.get(n));
    }
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_faq_item, viewGroup, false);
        int id = R.id.btn_expand;
        // Each child is checked in turn, and id is set before each lookup, so the exception below
        // names the first view missing from layout_faq_item.
        final ImageView expandButton = (ImageView) ViewFinder.findChildViewById(R.id.btn_expand, view);
        if (expandButton != null) {
            id = R.id.layout_answer;
            final LinearLayout answerLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_answer, view);
            if (answerLayout != null) {
                id = R.id.sep_vertical;
                final View separator = ViewFinder.findChildViewById(R.id.sep_vertical, view);
                if (separator != null) {
                    id = R.id.tv_answer;
                    final TextView answerView = (TextView) ViewFinder.findChildViewById(R.id.tv_answer, view);
                    if (answerView != null) {
                        id = R.id.tv_question;
                        final TextView questionView = (TextView) ViewFinder.findChildViewById(R.id.tv_question, view);
                        if (questionView != null) {
                            final ListRowBinding binding = new ListRowBinding((LinearLayout) view, expandButton, answerLayout, separator, answerView, questionView, 2);
                            return new ViewHolder(binding);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message gives the resource name of that
        // view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public final class ViewHolder extends RecyclerView.ViewHolder
    {
        public final ListRowBinding binding;
        
        public ViewHolder(final ListRowBinding binding) {
            // The row's root LinearLayout becomes the item view that RecyclerView recycles.
            super((LinearLayout) binding.container);
            this.binding = binding;
        }
        
        void bind(final Faq faq) {
            ((TextView) this.binding.captionView).setText((CharSequence)faq.getQuestion());
            final String answer = faq.getAnswer();
            final TextView titleView = (TextView) binding.titleView;
            // A null answer becomes an empty string. Newlines become <br /> so line breaks survive
            // HTML parsing; for example, "a\nb" turns into "a<br />b".
            final String html = StringsKt.replace(answer != null ? answer : "", "\n", "<br />", false);
            // API 24 and above use Html.fromHtml with the legacy mode (0). Older releases use the
            // single-argument form.
            titleView.setText((CharSequence) ((Build.VERSION.SDK_INT >= 24) ? Html.fromHtml(html, 0) : Html.fromHtml(html)));
            // Makes links in the rendered answer respond to taps.
            titleView.setMovementMethod(LinkMovementMethod.getInstance());
            int drawable;
            // The icon follows the answer area's current state: visible shows the collapse icon,
            // anything else shows the expand icon. bind does not change that visibility itself.
            if (((LinearLayout) binding.headerView).getVisibility() == View.VISIBLE) {
                drawable = R.drawable.ic_collapse_faq;
            }
            else {
                drawable = R.drawable.ic_expand_faq;
            }
            final ImageView thumbnail = (ImageView) binding.thumbnail;
            thumbnail.setImageResource(drawable);
            // The icon and the question text share one listener instance, so tapping either one
            // runs the same handler.
            final ClickHandler clickListener = new ClickHandler(this, 15);
            thumbnail.setOnClickListener(clickListener);
            ((TextView) binding.captionView).setOnClickListener(clickListener);
        }
    }
}
