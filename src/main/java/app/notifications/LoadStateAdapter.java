/*
 * Shows a load-state row for the paged notifications list, using the Paging library's
 * LoadStateAdapter. Each row is a NetworkStateViewHolder that draws the current LoadState. Its
 * retry action goes to the NotificationsAdapter passed in, so a failed page load can be retried
 * from the row itself.
 */
package app.notifications;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import android.view.ViewGroup;

import app.orders.NetworkStateViewHolder;
import androidx.paging.LoadState;

public final class LoadStateAdapter extends androidx.paging.LoadStateAdapter<NetworkStateViewHolder> {

        public final NotificationsAdapter notificationsAdapter;

        public LoadStateAdapter(NotificationsAdapter notificationsAdapter) {
            this.notificationsAdapter = notificationsAdapter;
        }

        @Override
        public void onBindViewHolder(NetworkStateViewHolder holder, LoadState loadState) {
            // Paging calls this again whenever the load state changes, so the holder must redraw
            // fully from loadState alone.
            holder.bind(loadState);
        }

        @Override
        public NetworkStateViewHolder onCreateViewHolder(ViewGroup parent, LoadState loadState) {
            // Each created holder gets its own Retry. Invoking it calls retry() on the adapter this
            // one was built with.
            final class Retry extends Lambda implements Function0 {
                public Retry() {
                    super(0);
                }

                @Override
                public final Object invoke() {
                    notificationsAdapter.retry();
                    return Unit.INSTANCE;
                }
            }
            return new NetworkStateViewHolder(parent, new Retry());
        }
    }
