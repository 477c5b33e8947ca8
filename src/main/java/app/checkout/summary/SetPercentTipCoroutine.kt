/*
 * Applies the option at index percent from addressLabel's list via applyLoyaltyPoints and posts
 * that index to pointsMutable.
 */
package app.checkout.summary

import app.event.Event
import app.format.StringUtils
import app.network.response.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun setPercentTipCoroutine(viewModel: SummaryViewModel, percent: Int) {
    withContext(Dispatchers.IO) {
        // A missing response or missing data gives null options, which leads to a 0 amount.
        val options = (viewModel.addressLabel.value as ApiResponse<*>?)?.data as List<Pair<String, Long>>?
        val amount = if ((options?.size ?: 0) > 0 && percent >= 0) run {
            // Reached only for a non-empty list and a non-negative percent, which must also be
            // below the list size.
            val option = options?.get(percent)
            // Choosing the amount that is already selected clears the tip
            if(viewModel.selectedPoints == option?.second){
                0L
            } else {
                option?.second;
            }
        } else { 0L };

        viewModel.pointsMutable.postValue(Event(if (StringUtils.isNonNegative(amount)) percent else -1));
        viewModel.promoMutable.postValue(Event(-1L));
        viewModel.applyLoyaltyPoints(amount);
    }
}
