package app.main;

import android.view.View;

import androidx.appcompat.widget.q1_2;
import androidx.fragment.app.p0;

import app.base.SharedViewModel;
import app.base.ShowFaqCoroutine;
import app.base.ShowNotificationsJob;
import app.coroutines.CoroutineLauncher;
import app.event.Event2;

/**
 * One listener class serves three buttons by id: 0 notifications, 1 FAQ, and any other value sets
 * phoneVerified; the sheet is dismissed after 0 and 1.
 */
public final class MenuClickListener implements View.OnClickListener {
  public final int id;
  public final MoreMenuFragment fragment;

  public MenuClickListener(MoreMenuFragment moreMenuFragment, int id) {
    this.id = id;
    this.fragment = moreMenuFragment;
  }

  @Override
  public final void onClick(View view) {
    final int n = this.id;
    final MoreMenuFragment moreMenuFragment = this.fragment;
    switch (n){
      case 0:
        z8.j_2.f(moreMenuFragment, "this$0");
        SharedViewModel viewModel = moreMenuFragment.getViewModel();
        CoroutineLauncher.launch(p0.u(viewModel), null, 0, new ShowNotificationsJob(viewModel, null), 3);
        moreMenuFragment.dismiss();

        break;
      case 1:
        z8.j_2.f(moreMenuFragment, "this$0");
        SharedViewModel faqViewModel = moreMenuFragment.getViewModel();
        CoroutineLauncher.launch(p0.u(faqViewModel), null, 0, new ShowFaqCoroutine(faqViewModel, null), 3);
        moreMenuFragment.dismiss();

        break;
      default:
        z8.j_2.f(moreMenuFragment, "this$0");
        // Instead of dismissing here, a runnable built from the fragment is posted on its handler
        // to run after 100 ms.
        moreMenuFragment.getViewModel().phoneVerified.i(new Event2<>(Boolean.TRUE));
        q1_2 runnable = new q1_2(moreMenuFragment, 13);
        moreMenuFragment.handler.postDelayed(runnable, 100L);
        break;
    }
  }
}
