/*
 * Shows the critical-update screen by setting its layout as content, and onMessage ignores every
 * message it receives.
 */
package com.braronia.app.splash;

import android.os.Bundle;

import com.braronia.elpaisa.R;

import app.base.BaseActivity;

public final class UpdateActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_critical_update);
    }

    @Override
    public final void onMessage(String data) {
    }
}
