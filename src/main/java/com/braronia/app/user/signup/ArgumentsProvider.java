/*
 * Supplies a fragment's arguments Bundle on demand as a no-argument Kotlin function, throwing
 * instead of returning null so callers always receive a Bundle.
 */
package com.braronia.app.user.signup;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    public final Fragment fragment;

    @Override // kotlin.jvm.functions.Function0
    public final Bundle invoke() {
        Fragment fragment = this.fragment;
        Bundle bundle = fragment.getArguments();
        // Arguments are only present when the fragment was created with them, so reading args from
        // a fragment started without any fails here with the fragment named in the message.
        if (bundle == null) {
            throw new IllegalStateException("Fragment " + fragment + " has null arguments");
        }
        return bundle;
    }

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
