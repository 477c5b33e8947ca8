package app.main;


import androidx.fragment.app.p0;
import androidx.lifecycle.h0_2;

import com.braronia.app.core.models.User;

import java.util.ArrayList;

import app.coroutines.CoroutineLauncher;
import slider.pager.ViewFinder;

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
        z8.j_2.f(mainViewModel, "this$0");
        return ViewFinder.createLiveData(new FirstInstallCheck(mainViewModel, user, null));

      default:
        ArrayList list = (ArrayList)o;
        z8.j_2.f(mainViewModel, "this$0");
        h0_2<Integer> liveData = new h0_2<>();
        // The live data is returned right after the job is launched, so observers should not
        // expect a value to be set yet.
        j5.b_2.t(p0.u(mainViewModel), null, 0, new ListResultJob(list, liveData, null), 3);

        return liveData;
    }
  }
}
