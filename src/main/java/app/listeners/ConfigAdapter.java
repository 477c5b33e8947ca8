/*
 * Service client built from a settings request's application id and nonce, with the given context
 * passed through.
 */
package app.listeners;

import android.content.Context;

import app.platform.ServiceClient;

public final class ConfigAdapter extends ServiceClient {

    public ConfigAdapter(Context context, SettingsClient.Request request) {
        super(context, request.applicationId, request.nonce);
    }
}
