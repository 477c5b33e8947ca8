package app.cards;

import com.daimajia.swipe.SwipeLayout;

public final class SwipeStateListener implements SwipeLayout.l_2 {
  public final SavedCardAdapter adapter;

  public SwipeStateListener(SavedCardAdapter adapter) {
    super();
    this.adapter = adapter;
  }

  /**
   * Only this callback reacts. It passes the layout to the state manager, then reports the
   * adapter's name to a non-null listener.
   */
  @Override
  public void a(SwipeLayout layout) {
    SavedCardAdapter adapter = this.adapter;
    adapter.stateManager.a(layout);
    SavedCardAdapter.OnCardActionListener listener = adapter.listener;
    if (listener != null) {
      listener.onCardDelete(adapter.name);
    }
  }

  @Override
  public void b(SwipeLayout layout) {
  }

  @Override
  public void c(SwipeLayout layout) {
  }

  @Override
  public void d(SwipeLayout layout) {
  }

  @Override
  public void e(SwipeLayout layout) {
  }

  @Override
  public void f(SwipeLayout layout) {
  }
}
