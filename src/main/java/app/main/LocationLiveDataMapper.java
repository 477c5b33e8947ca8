/*
 * A LiveData transformation whose work is chosen by classId. With 0, a Location becomes a Boolean
 * LiveData that a LocationCheck coroutine fills, started in the view model's scope. Any other
 * classId turns the location into the repository store's LiveData, observed by the location's
 * uuid.
 */
package app.main;


import androidx.fragment.app.p0;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.braronia.app.core.models.ApiLocation;
import com.braronia.app.core.models.Location;

import app.coroutines.CoroutineLauncher;
import logging.Logger;
import com.braronia.app.core.data.repository.StoreRepository;

public final class LocationLiveDataMapper implements androidx.arch.core.util.Function {
  public final int classId;
  public final MainActivityViewModel viewModel;

  public LocationLiveDataMapper(MainActivityViewModel viewModel, int classId) {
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
        Location location = (Location)o;
        z8.j_2.f(mainViewModel, "this$0");

        // The LiveData is returned at once with no value; LocationCheck is given it so the
        // coroutine can set it after apply has returned.
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        j5.b_2.t(p0.u(mainViewModel), null, 0, (scope, continuation) -> new LocationCheck(mainViewModel, location, result).run((kotlin.coroutines.Continuation) continuation), 3);

        return result;

      default:
        ApiLocation apiLocation = (Location)o;
        z8.j_2.f(mainViewModel, "this$0");
        Logger.log("liveMenu Transformation");

        LiveData data;
        // A null input gets a fresh MutableLiveData that never receives a value, so observers see
        // nothing instead of failing on a missing uuid.
        if (apiLocation != null) {
          String uuid = apiLocation.getUuid();
          StoreRepository repository = mainViewModel.getRepository();
          repository.getClass();
          z8.j_2.f(uuid, "locationId");
          data = repository.store.observeByUuid(uuid, true);

        } else {
          data = new MutableLiveData<>();
        }

        return data;
    }
  }
}
