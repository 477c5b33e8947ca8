/*
 * Adapter that connects deferred Firebase providers and ID-token events to a database
 * TokenChangeListener, using the held executor. As a DeferredHandler, handle sends a ready
 * provider to AndroidAppCheckTokenProvider when kind is 0, and to AndroidAuthTokenProvider
 * otherwise.
 */
package com.google.firebase.database.android;

import com.google.firebase.auth.internal.IdTokenListener;
import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.internal.InternalTokenResult;

import java.util.concurrent.ExecutorService;

public final class AuthTokenBridge implements Deferred.DeferredHandler, IdTokenListener {
    public final int kind;
    public final ExecutorService executor;
    public final TokenProvider.TokenChangeListener listener;

    @Override
    public final void onIdTokenChanged(InternalTokenResult internalTokenResult) {
        // Token changes go to the auth provider helper whatever kind is.
        AndroidAuthTokenProvider.notifyIdTokenChanged(this.executor, this.listener, internalTokenResult);
    }

    public AuthTokenBridge(ExecutorService executorService, TokenProvider.TokenChangeListener tokenChangeListener, int i) {
        this.kind = i;
        this.executor = executorService;
        this.listener = tokenChangeListener;
    }

    @Override
    public final void handle(Provider provider) {
        // Kind 0 is the App Check path; every other value takes the auth path.
        switch (this.kind) {
            case 0:
                AndroidAppCheckTokenProvider.onAppCheckProviderReady(this.executor, this.listener, provider);
                return;
            default:
                AndroidAuthTokenProvider.onAuthProviderReady(this.executor, this.listener, provider);
                return;
        }
    }
}
