/*
 * Turns one upstream value into a LiveData for StoreViewModel, choosing one of four
 * transformations by the mode fixed at construction. The branches load items for a location,
 * combine a checkout message with its status, collect location state, and load store items for a
 * string with a resource. Each branch passes the view model to whatever it builds.
 */
package app.home;

import androidx.arch.core.util.Function;

import app.checkout4.CheckoutMessage;
import com.braronia.app.core.models.ApiLocation;
import com.braronia.app.core.models.Location;
import kotlin.Pair;
import kotlin.Triple;
import kotlinx.coroutines.CoroutineScope;
import app.repository.ItemsResource;
import com.braronia.app.core.data.repository.StoreRepository;
import app.network.response.Resource2;
import slider.pager.ViewFinder;

public final class SearchMapper implements Function {

    // Selects which transformation apply() performs.
    public final int mode;
    public final StoreViewModel viewModel;

    public SearchMapper(StoreViewModel viewModel, int i) {
        this.mode = i;
        this.viewModel = viewModel;
    }

    @Override
    public final Object apply(Object obj) {
        androidx.lifecycle.h0_2 liveData;
        int i = mode;
        StoreViewModel model = viewModel;
        switch (i) {
            case 0:
                ApiLocation location = (Location) obj;
                // A null location does not start a load. It returns a LiveData that already holds
                // a loading Resource2, so observers see a loading state until a location arrives.
                if (location != null) {
                    CoroutineScope scope = androidx.fragment.app.p0.u(model);
                    String uuid = location.getUuid();
                    StoreRepository repository = model.repository;
                    // Items come from the result of an ItemsResource built from the location's
                    // uuid and the view model's repository.
                    liveData = new ItemsResource(scope, repository, uuid).result;
                } else {
                    liveData = new androidx.lifecycle.h0_2<>(Resource2.Factory.loading(3, Resource2.FACTORY, null));
                }
                return liveData;
            case 1:
                // Mode 1 expects a Pair whose first element is a CheckoutMessage and whose second
                // is a Resource2.
                Pair pair = (Pair) obj;
                CheckoutMessage message = (CheckoutMessage) pair.getFirst();
                Resource2 status = (Resource2) pair.getSecond();
                return ViewFinder.liveData(new CheckoutResultLoader(message, status, model, null));
            case 2:
                // An empty LiveData is returned at once and handed to LocationStateCollector
                // together with the model. The input obj is ignored in this branch.
                androidx.lifecycle.h0_2 liveData3 = new androidx.lifecycle.h0_2();
                j5.b_2.t(androidx.fragment.app.p0.u(model), null, 0, new LocationStateCollector(liveData3, model, null), 3);
                return liveData3;
            default:
                // Every other mode expects a Triple. Only its first element (a String) and its
                // third (a Resource2) are used, and the second is ignored.
                Triple triple = (Triple) obj;
                String str = (String) triple.getFirst();
                Resource2 resource2 = (Resource2) triple.getThird();
                return ViewFinder.liveData(new StoreItemsLoader(str, resource2, model, null));
        }
    }
}
