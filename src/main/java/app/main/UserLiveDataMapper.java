/*
 * A LiveData transformation chosen by classId. With 0, a User becomes a liveData builder that runs
 * FirstInstallCheck. Any other classId turns a cart list into an Integer LiveData that
 * CartTotalCalculator fills from a coroutine in the view model's scope.
 */
package app.main;


import androidx.fragment.app.p0;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.CoroutineLiveDataKt;
import androidx.lifecycle.LiveDataScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import com.braronia.app.core.models.User;

import java.util.ArrayList;

import app.coroutines.CoroutineLauncher;
import slider.pager.ViewFinder;

public final class UserLiveDataMapper implements androidx.arch.core.util.Function {
  public final int classId;
  public final MainActivityViewModel viewModel;

  public UserLiveDataMapper(MainActivityViewModel viewModel, int classId) {
    this.classId = classId;
    this.viewModel = viewModel;
  }

  @Override
  public final Object apply(Object o) {
    int n = this.classId;
    MainActivityViewModel mainViewModel = this.viewModel;

    switch (n)
    {
      case 0:
        User user = (User)o;
        z8.j_2.f(mainViewModel, "this$0");
        // The builder runs its block once the LiveData gains an active observer, and cancels it
        // 5000 ms after the last observer leaves, so a short gap in observing does not restart the
        // check.
        return CoroutineLiveDataKt.liveData(EmptyCoroutineContext.INSTANCE, 5000L, (scope, continuation) -> new FirstInstallCheck(mainViewModel, user).run((LiveDataScope) scope, (Continuation) continuation));

      default:
        ArrayList list = (ArrayList)o;
        z8.j_2.f(mainViewModel, "this$0");
        // Returned with no value; the launched calculator is given it and sets the total later.
        MutableLiveData<Integer> liveData = new MutableLiveData<>();
        j5.b_2.t(p0.u(mainViewModel), null, 0, (scope, continuation) -> new CartTotalCalculator(list, liveData).run((Continuation) continuation), 3);

        return liveData;
    }
  }
}
