/*
 * Forwards each observed value to the owning resource as a success Resource2; both switch branches
 * do the same, so kind does not change the outcome.
 */
package unnamed;

import androidx.lifecycle.Observer;

import app.network.response.Resource2;

public final class ResultForwarder implements Observer {
    public final int kind;
    /**
     * Its setValue receives the wrapped values and skips one equal to the current value.
     */
    public final NetworkBoundResource owner;

    public ResultForwarder(NetworkBoundResource owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        NetworkBoundResource resource = this.owner;
        switch (i) {
            case 0:
                resource.setValue(Resource2.success(obj));
                return;
            default:
                resource.setValue(Resource2.success(obj));
                return;
        }
    }
}
