/*
 * Swipe callback shared by all rows of one SavedCardAdapter; only the start of an opening acts. It
 * closes every other open row through the adapter's state manager, so at most one row stays open.
 * It then calls onCardDelete with the adapter's name, but only if a listener was supplied. All
 * other callbacks are empty.
 */
package app.cards;

import com.daimajia.swipe.SwipeLayout;

public final class SwipeStateListener implements SwipeLayout.SwipeListener {
  public final SavedCardAdapter adapter;

  public SwipeStateListener(SavedCardAdapter adapter) {
    super();
    this.adapter = adapter;
  }

  @Override
  public void onStartOpen(SwipeLayout layout) {
    SavedCardAdapter adapter = this.adapter;
    // The layout starting to open is excluded, so only the other rows close.
    adapter.stateManager.closeAllExcept(layout);
    SavedCardAdapter.OnCardActionListener listener = adapter.listener;
    if (listener != null) {
      listener.onCardDelete(adapter.name);
    }
  }

  @Override
  public void onOpen(SwipeLayout layout) {
  }

  @Override
  public void onStartClose(SwipeLayout layout) {
  }

  @Override
  public void onClose(SwipeLayout layout) {
  }

  @Override
  public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
  }

  @Override
  public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
  }
}
