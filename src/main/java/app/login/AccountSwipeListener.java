package app.login;

import com.daimajia.swipe.SwipeLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only callback a does any work, forwarding the layout to the adapter's swipe manager. The other
 * callbacks just check their argument for null.
 */
public final class AccountSwipeListener implements SwipeLayout.SwipeListener {
    public final AccountsAdapter adapter;

    public AccountSwipeListener(AccountsAdapter adapter) {
        super();
        this.adapter = adapter;

    }

    public void a(SwipeLayout layout) {
        Intrinsics.checkNotNullParameter(layout, "layout");
        adapter.swipeManager.a(layout);

    }

    public void b(SwipeLayout layout) {
        Intrinsics.checkNotNullParameter(layout, "layout");
    }

    public void c(SwipeLayout layout) {
        Intrinsics.checkNotNullParameter(layout, "layout");
    }

    public void d(SwipeLayout layout) {
        Intrinsics.checkNotNullParameter(layout, "layout");
    }

    public void e(SwipeLayout layout) {
        Intrinsics.checkNotNullParameter(layout, "layout");
    }

    public void f(SwipeLayout layout) {
        Intrinsics.checkNotNullParameter(layout, "layout");
    }
}
