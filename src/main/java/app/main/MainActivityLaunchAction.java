/*
 * A no-argument Kotlin function bound to a MainActivity. When invoked, it starts LogoutCoroutine
 * in the main view model's scope and then resets the activity's navigation to articles or home.
 */
package app.main;


import com.braronia.app.main.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class MainActivityLaunchAction extends Lambda implements Function0 {
  public final MainActivity activity;

  public MainActivityLaunchAction(MainActivity activity) {
    super(0);
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    int flag = MainActivity.initialPosition;
    MainActivity activity = this.activity;
    MainActivityViewModel mainViewModel = activity.getMainViewModel();
    // launch returns immediately, so the two activity calls below run without waiting for the
    // logout coroutine to finish.
    BuildersKt.launch(ViewModelKt.getViewModelScope(mainViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LogoutCoroutine(mainViewModel).invoke(continuation));
    activity.clearPendingStackEntries();
    activity.selectArticlesOrHome();
    return Unit.INSTANCE;
  }
}
