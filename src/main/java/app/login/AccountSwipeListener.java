/*
 * Keeps at most one account row swiped open: AccountsAdapter creates one of these on each bind,
 * and a row starting to open makes the adapter's shared swipe manager close every other row.
 */
package app.login;

import com.daimajia.swipe.SwipeLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only onStartOpen does any work, forwarding the layout to the adapter's swipe manager. The other
 * callbacks just check their argument for null.
 */
public final class AccountSwipeListener implements SwipeLayout.SwipeListener {
    /**
     * The adapter whose swipeManager holds the open state of all rows; AccountViewHolder.bindUser
     * registers each row with that same manager.
     */
    public final AccountsAdapter adapter;

    public AccountSwipeListener(AccountsAdapter adapter) {
        super();
        this.adapter = adapter;

    }

    @Override
    public void onStartOpen(SwipeLayout layout) {
        Intrinsics.checkNotNullParameter(layout, "layout");
        // Passing the opening layout as the exception keeps it open while the rest close.
        adapter.swipeManager.closeAllExcept(layout);

    }

    @Override
    public void onOpen(SwipeLayout layout) {
        Intrinsics.checkNotNullParameter(layout, "layout");
    }

    @Override
    public void onStartClose(SwipeLayout layout) {
        Intrinsics.checkNotNullParameter(layout, "layout");
    }

    @Override
    public void onClose(SwipeLayout layout) {
        Intrinsics.checkNotNullParameter(layout, "layout");
    }

    @Override
    public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
        Intrinsics.checkNotNullParameter(layout, "layout");
    }

    @Override
    public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
        Intrinsics.checkNotNullParameter(layout, "layout");
    }
}
