package app.main;

import androidx.fragment.app.p0;

import com.braronia.app.main.MainActivity;

import app.coroutines.CoroutineLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument callback bound to one activity; every invoke launches a view-model job, then
 * clears pending stack entries, then selects articles or home.
 */
public final class MainActivityLaunchAction extends Lambda implements Function0 {
  public final MainActivity activity;

  public MainActivityLaunchAction(MainActivity activity) {
    super(0);
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    int flag = MainActivity.DEFAULT_FLAG;
    MainActivity activity = this.activity;
    MainActivityViewModel mainViewModel = activity.getMainViewModel();
    CoroutineLauncher.launch(p0.u(mainViewModel), null, 0, new MainViewModelJob(mainViewModel, null), 3);
    activity.clearPendingStackEntries();
    activity.selectArticlesOrHome();
    return Unit.INSTANCE;
  }
}
