/*
 * Click handler for the more-menu fragment, where id picks the action. With 0 it launches the
 * about coroutine, and any other id launches ShowSettingsJob, each in the shared view model's
 * scope. Either way the menu is dismissed right after the launch.
 */
package app.main;


import android.view.View;


import app.base.SharedViewModel;
import app.base.ShowAboutCoroutineKt;
import app.base.ShowSettingsJob;
import app.coroutines.CoroutineLauncher;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class MenuActionClickListener implements View.OnClickListener {
  public final int id;
  public final MoreMenuFragment fragment;

  public MenuActionClickListener(MoreMenuFragment moreMenuFragment, int id) {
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
        SharedViewModel aboutViewModel = moreMenuFragment.getViewModel();
        // launch only schedules the coroutine and returns, so dismiss on the next line runs while
        // the job may not yet have started; the job belongs to the view model's scope, not to this
        // click.
        BuildersKt.launch(ViewModelKt.getViewModelScope(aboutViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ShowAboutCoroutineKt.ShowAboutCoroutine(aboutViewModel, continuation));
        moreMenuFragment.dismiss();

        break;
      // Every id except 0 ends here, so ids 1, 2 and beyond all open settings.
      default:
        z8.j_2.f(moreMenuFragment, "this$0");
        SharedViewModel settingsViewModel = moreMenuFragment.getViewModel();
        BuildersKt.launch(ViewModelKt.getViewModelScope(settingsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ShowSettingsJob(settingsViewModel).run(continuation));
        moreMenuFragment.dismiss();

        break;
    }
  }
}
