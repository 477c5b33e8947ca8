package app.main;

import android.view.View;

import androidx.fragment.app.p0;

import app.base.SharedViewModel;
import app.base.ShowAboutCoroutine;
import app.base.ShowSettingsJob;
import app.coroutines.CoroutineLauncher;

/**
 * Listener for the about (id 0) and settings (any other id) buttons; each launches a job for the
 * shared view model, then dismisses the sheet.
 */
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
        CoroutineLauncher.launch(p0.u(aboutViewModel), null, 0, new ShowAboutCoroutine(aboutViewModel, null), 3);
        // Dismissal comes after the launch, so the job is started before the sheet closes.
        moreMenuFragment.dismiss();

        break;
      default:
        z8.j_2.f(moreMenuFragment, "this$0");
        SharedViewModel settingsViewModel = moreMenuFragment.getViewModel();
        CoroutineLauncher.launch(p0.u(settingsViewModel), null, 0, new ShowSettingsJob(settingsViewModel, null), 3);
        moreMenuFragment.dismiss();

        break;
    }
  }
}
