/*
 * Shows the delete-account screen. onCreateView inflates the layout, checks that each required
 * child view exists, wraps them in an ItemCardBinding and attaches two click listeners.
 * onViewCreated then passes a bound text view, a layout and the delete-account label to the base
 * class. The binding exists only between onCreateView and onDestroyView, and getContentView reads
 * it, so it must not be called outside that window.
 */
package com.braronia.app.user.delete;

import app.base.AppViewModel;
import app.base.BaseFragment;

import app.binding.ItemCardBinding;

import app.clicks.ClickHandler;

import com.braronia.elpaisa.R;

import app.listeners.ViewClickListener;

import slider.pager.ViewFinder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DeleteFragment extends BaseFragment {
    public ItemCardBinding binding;

    @Override
    public final View getContentView() {
        ItemCardBinding itemCardBinding = this.binding;
        return (ConstraintLayout) itemCardBinding.container;
    }

    /**
     * No view model backs this screen; getPresenter always returns null.
     */
    @Override
    public final AppViewModel getPresenter() {
        return null;
    }

    /**
     * Nothing to do once content is ready; all setup happens in onCreateView and onViewCreated.
     */
    @Override
    public final void onContentReady() {
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_delete_account, viewGroup, false);
        // i3 is set to each id just before its lookup, so the exception below names the first view
        // that is missing. For example, if only btn_disable is absent, the message names that
        // resource.
        int i3 = R.id.btn_delete;
        TextView textView = (TextView) ViewFinder.find(R.id.btn_delete, inflate);
        if (textView != null) {
            i3 = R.id.btn_disable;
            Button button = (Button) ViewFinder.find(R.id.btn_disable, inflate);
            if (button != null) {
                i3 = R.id.icon_delete;
                ImageView imageView = (ImageView) ViewFinder.find(R.id.icon_delete, inflate);
                if (imageView != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                    i3 = R.id.lbl_delete;
                    TextView textView2 = (TextView) ViewFinder.find(R.id.lbl_delete, inflate);
                    if (textView2 != null) {
                        i3 = R.id.msg_disable_account;
                        TextView textView3 = (TextView) ViewFinder.find(R.id.msg_disable_account, inflate);
                        if (textView3 != null) {
                            // The root ConstraintLayout fills two slots of the binding, as its
                            // root and as one of its inner views.
                            this.binding = new ItemCardBinding(constraintLayout, textView, button, imageView, constraintLayout, textView2, textView3);
                            // Listeners are attached after binding is assigned, so they are in
                            // place before the base onCreateView runs.
                            button.setOnClickListener(new ClickHandler(this, 28));
                            ItemCardBinding itemCardBinding = this.binding;
                            itemCardBinding.titleText.setOnClickListener(new ViewClickListener(this, 26));
                            return super.onCreateView(layoutInflater, viewGroup, bundle);
                        }
                    }
                }
            }
        }
        // A required child view was not found in the inflated layout
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i3)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed views be collected while the fragment itself may
        // live on.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        String string = getString(R.string.lbl_delete_account);
        ItemCardBinding itemCardBinding = this.binding;
        TextView textView = (TextView) itemCardBinding.subtitleText;
        ItemCardBinding itemCardBinding2 = this.binding;
        updateLabelVisibility(textView, (ConstraintLayout) itemCardBinding2.extra, string);
    }
}
