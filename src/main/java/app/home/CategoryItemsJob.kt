/*
 * Emits category items with an auto-load flag, picking by case: reuse the view model's held
 * result, emit loading, emit the local items2 list, or fetch from StoreRepository. Only the last
 * case calls the repository.
 */
package app.home

import android.app.Application
import androidx.lifecycle.LiveDataScope
import app.network.response.Resource2
import com.braronia.app.core.data.repository.StoreRepository
import com.braronia.app.core.models.Item
import slider.pager.ViewFinder

suspend fun LiveDataScope<Resource2<Pair<List<Item>?, Boolean>>?>.categoryItems(
    location: Resource2<Boolean>?,
    viewModel: CategorySearchViewModel,
    force:Boolean?,
    repository: StoreRepository,
    application: Application) {
    // location status 3: reuse the category items when their status is 1, else emit loading
    if (location?.status == 3) {
        if (viewModel.liveCategoryItems.value?.status == 1) emit(
            viewModel.liveCategoryItems.value) else {
            emit(Resource2.loading(null))
            return
        }
    } else if (force == null) {
        emit(Resource2.loading(null))
        return
    } else if (force != true ||
        viewModel.category == null
    ) {
        // Reached when force is false or no category is set; items2 is cached through ViewFinder,
        // then emitted with autoLoad.
        val list = viewModel.items2
        ViewFinder.cacheItems(application, list)
        emit(Resource2.success(viewModel.items2 to (viewModel.autoLoad)))
        return
    } else emit(repository.fetchCategoryItems(viewModel.category!!.uuid))
}
