/*
 * Wraps each observed value in a Resource2 and hands it to the owning resource's setValue: kind 0
 * marks it as loading, any other kind as success.
 */
package unnamed;

import androidx.lifecycle.Observer;

import app.network.response.Resource2;

public final class LoadingStateObserver implements Observer {
    public final int kind;
    public final NetworkBoundResource owner;

    public LoadingStateObserver(NetworkBoundResource owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        NetworkBoundResource resource = this.owner;
        switch (i) {
            case 0:
                // Kind 0 is what NetworkBoundResource attaches to its db source while a network
                // call is pending.
                resource.setValue(Resource2.loading(obj));
                return;
            default:
                resource.setValue(Resource2.success(obj));
                return;
        }
    }
}
