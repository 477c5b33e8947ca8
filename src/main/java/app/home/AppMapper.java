/*
 * Maps one input value to a LiveData built by ViewFinder.liveData, picking one of two loaders by
 * the mode fixed at construction. The Application and StoreViewModel given here are passed to
 * whichever loader apply() builds.
 */
package app.home;

import android.app.Application;

import androidx.arch.core.util.Function;

import app.model.ItemDetail;
import app.network.response.Resource2;
import slider.pager.ViewFinder;

public final class AppMapper implements Function {

    // Selects which transformation apply() performs.
    public final int mode;
    public final StoreViewModel viewModel;
    public final Application app;

    public AppMapper(Application application, StoreViewModel viewModel, int i) {
        this.mode = i;
        this.app = application;
        this.viewModel = viewModel;
    }

    @Override
    public final Object apply(Object obj) {
        int i = mode;
        StoreViewModel model = viewModel;
        Application app = this.app;
        switch (i) {
            case 0:
                // In mode 0 the input must be a Resource2, or the cast throws ClassCastException.
                Resource2 resource = (Resource2) obj;
                return ViewFinder.liveData(new StoreMenuLoader(resource, app, model, null));
            // Any mode other than 0 lands here, so apply() then expects an ItemDetail input.
            default:
                ItemDetail item = (ItemDetail) obj;
                return ViewFinder.liveData(new StockCheck(item, app, model, null));
        }
    }
}
