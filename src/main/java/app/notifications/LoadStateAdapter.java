package app.notifications;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.orders.NetworkStateViewHolder;
import e1.n0_2;
import e1.o0_2;

/**
 * Shows a load-state row for notificationsAdapter. Its retry action calls back into that same
 * adapter.
 */
public final class LoadStateAdapter extends o0_2 {

        public final NotificationsAdapter notificationsAdapter;

        public LoadStateAdapter(NotificationsAdapter notificationsAdapter) {
            this.notificationsAdapter = notificationsAdapter;
        }

        @Override
        public void f(RecyclerView.ViewHolder holder, n0_2 loadState) {
            ((NetworkStateViewHolder) holder).bind(loadState);
        }

        @Override
        public NetworkStateViewHolder g(ViewGroup parent, n0_2 loadState) {
            // Each created holder gets its own Retry. Invoking it calls i() on the adapter this
            // one was built with.
            final class Retry extends Lambda implements Function0 {
                public Retry() {
                    super(0);
                }

                @Override
                public final Object invoke() {
                    notificationsAdapter.i();
                    return Unit.INSTANCE;
                }
            }
            return new NetworkStateViewHolder(parent, new Retry());
        }
    }
