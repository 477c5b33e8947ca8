/*
 * Supplies the load-state rows that the paging library shows while a page loads or fails. Each row
 * is a NetworkStateViewHolder bound to the current LoadState, and its retry action calls retry on
 * the OrderListAdapter passed in.
 */
package app.orders;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.paging.LoadState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoadStateAdapter extends androidx.paging.LoadStateAdapter {
    public final OrderListAdapter retryCallback;

    public LoadStateAdapter(OrderListAdapter orderListAdapter) {
        this.retryCallback = orderListAdapter;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, LoadState loadState) {
        // The cast holds because onCreateViewHolder creates only NetworkStateViewHolder instances.
        NetworkStateViewHolder networkStateViewHolder = (NetworkStateViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(networkStateViewHolder, "holder");
        Intrinsics.checkNotNullParameter(loadState, "loadState");
        networkStateViewHolder.bind(loadState);
    }

    @Override
    public final NetworkStateViewHolder onCreateViewHolder(ViewGroup viewGroup, LoadState loadState) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Intrinsics.checkNotNullParameter(loadState, "loadState");
        // Acts as a no-argument Kotlin function; super(0) sets its arity, and each call asks the
        // list adapter to retry and returns Unit.
        final class RetryAction extends Lambda<Unit> implements Function0<Unit> {
            @Override
            public final Unit invoke() {
                LoadStateAdapter.this.retryCallback.retry();
                return Unit.INSTANCE;
            }

            public RetryAction() {
                super(0);
            }
        }
        return new NetworkStateViewHolder(viewGroup, new RetryAction());
    }
}
