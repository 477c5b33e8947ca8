/*
 * Click handler for the more-menu fragment, where id picks one of three actions. With 0 it
 * launches ShowNotificationsJob and with 1 the FAQ coroutine, each in the shared view model's
 * scope, and the menu closes at once. Any other id sets a phone-verified Event holding TRUE on the
 * view model and closes the menu later.
 */
package app.main;


import android.view.View;


import app.base.SharedViewModel;
import app.base.ShowFaqCoroutineKt;
import app.base.ShowNotificationsJob;
import app.coroutines.CoroutineLauncher;
import app.event.Event;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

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
        // The job is launched, not awaited, so dismiss below runs straight after scheduling it.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ShowNotificationsJob(viewModel).run(continuation));
        moreMenuFragment.dismiss();

        break;
      case 1:
        z8.j_2.f(moreMenuFragment, "this$0");
        SharedViewModel faqViewModel = moreMenuFragment.getViewModel();
        BuildersKt.launch(ViewModelKt.getViewModelScope(faqViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ShowFaqCoroutineKt.showFaqCoroutine(faqViewModel, continuation));
        moreMenuFragment.dismiss();

        break;
      // Reached for any id other than 0 and 1, for example id 2; unlike the other branches it
      // launches no coroutine and only sets a value on the view model.
      default:
        z8.j_2.f(moreMenuFragment, "this$0");
        // Instead of dismissing here, the dismissal is posted on the fragment's handler to run
        // after 100 ms.
        moreMenuFragment.getViewModel().getPhoneVerified().setValue(new Event<>(Boolean.TRUE));
        moreMenuFragment.handler.postDelayed(moreMenuFragment::dismiss, 100L);
        break;
    }
  }
}
