/*
 * Shows the under-maintenance layout as its whole screen; onMessage has an empty body, so messages
 * handed to it have no effect.
 */
package com.braronia.app.splash;

import android.os.Bundle;

import app.base.BaseActivity;

import com.braronia.elpaisa.R;

public final class MaintenanceActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_under_maintenance);
    }

    @Override
    public final void onMessage(String message) {
    }
}
