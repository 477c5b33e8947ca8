package app.main;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.h0_2;

import com.braronia.app.core.models.User;

import java.util.ArrayList;

import app.coroutines.CoroutineLauncher;
import slider.pager.ViewFinder;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

/**
 * One class holds two mappings chosen by classId: 0 maps a User to first-install live data, and
 * any other value maps a list to Integer live data.
 */
public final class UserLiveDataMapper implements m.a_2 {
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
        Intrinsics.checkNotNullParameter(mainViewModel, "this$0");
        return ViewFinder.createLiveData(new FirstInstallCheck(mainViewModel, user, null));

      default:
        ArrayList list = (ArrayList)o;
        Intrinsics.checkNotNullParameter(mainViewModel, "this$0");
        h0_2<Integer> liveData = new h0_2<>();
        // The live data is returned right after the job is launched, so observers should not
        // expect a value to be set yet.
        BuildersKt.launch(ViewModelKt.getViewModelScope(mainViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ListResultJob(list, liveData, null));

        return liveData;
    }
  }
}
