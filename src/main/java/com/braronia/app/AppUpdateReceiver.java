/*
 * Runs when this app is replaced by an update and decides whether the user's session survives it.
 * On the MY_PACKAGE_REPLACED broadcast it reads the installed version code, runs
 * LogoutUserCoroutine when that code is below the version_code_for_v2 resource, and then marks the
 * install as not first.
 */
package com.braronia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.braronia.elpaisa.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import app.receiver.LogoutUserCoroutine;

import app.format.AppPreferences;

public final class AppUpdateReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(
            Context context,
            Intent intent
    ) {
        Intrinsics.checkNotNullParameter(
                context,
                "context"
        );
        // Any other action, or a null intent, returns before the preferences are touched.
        if (!Intrinsics.areEqual(intent != null ? intent.getAction() : null, "android.intent.action.MY_PACKAGE_REPLACED")) {
            return;
        }
        int i;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (Build.VERSION.SDK_INT >= 28) {
                // Casting the long version code to int keeps only its low 32 bits.
                i = packageInfo != null ? (int)packageInfo.getLongVersionCode() : -1;
            } else {
                i = packageInfo != null ? packageInfo.versionCode : -1;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logException(e);
            // An unreadable version becomes -1, which compares below any non-negative threshold
            // and so leads to logout.
            i = -1;
        }
        if (i >= context.getResources().getInteger(R.integer.version_code_for_v2)) {
        } else {
            try {
                // runBlocking holds onReceive until the logout finishes, so the preference write
                // below always comes after it.
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new LogoutUserCoroutine(context).invoke(continuation));
            } catch (InterruptedException e) {
                Logger.logException(e);
            }
        }
        // Runs on both branches, and also after an interrupted logout.
        AppPreferences.markNotFirstInstall(context);
    }
}
