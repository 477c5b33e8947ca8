/*
 * Inflates the critical-update layout into a ContentSwitchBinding and wires a click listener onto
 * the update view. It has no view model, so getPresenter returns null. The binding is set only in
 * onCreateView and never cleared. getContentView and onViewCreated read it through an explicit
 * check, so they throw an uninitialized-property exception if reached before the view exists. The
 * required-view checks in onCreateView follow the same order-tracking scheme as the splash screen,
 * so a missing view is reported by name.
 */
package com.braronia.app.splash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.braronia.elpaisa.R;

import app.base.AppViewModel;
import app.base.BaseFragment;
import app.binding.ContentSwitchBinding;
import kotlin.jvm.internal.Intrinsics;
import app.listeners.ViewClickListener;
import slider.pager.ViewFinder;

public final class UpdateFragment extends BaseFragment {

    public static final int defaultFlag = 0;

    /**
     * Assigned in onCreateView. Readers check it for null and throw rather than return null.
     */
    public ContentSwitchBinding binding;

    @Override
    public final AppViewModel getPresenter() {
        return null;
    }

    @Override
    public final View getContentView() {
        ContentSwitchBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            return binding.getRootConstraintLayout();
        }
    }

    @Override
    public final void onContentReady() {
    }

    /**
     * Checks the four required children in order, storing each id before its lookup so the
     * exception names the first one missing. The root is cast to ConstraintLayout.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        View view = inflater.inflate(R.layout.fragment_critical_update, container, false);
        int id = R.id.btnUpdate;
        Button updateButton = (Button) ViewFinder.findView(R.id.btnUpdate, view);
        if (updateButton != null) {
            id = R.id.content;
            TextView contentText = (TextView) ViewFinder.findView(R.id.content, view);
            if (contentText != null) {
                id = R.id.label;
                TextView labelText = (TextView) ViewFinder.findView(R.id.label, view);
                if (labelText != null) {
                    id = R.id.maintenancePicture;
                    ImageView maintenancePicture = (ImageView) ViewFinder.findView(R.id.maintenancePicture, view);
                    if (maintenancePicture != null) {
                        this.binding = new ContentSwitchBinding((ConstraintLayout) view, updateButton, contentText,
                                labelText, maintenancePicture, 0);
                        return this.binding.getRootConstraintLayout();
                    }
                }
            }
        }
        // id names the first view whose lookup returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ContentSwitchBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            ((Button) binding.contentLayout).setOnClickListener(new ViewClickListener(this, 20));
        }
    }
}
