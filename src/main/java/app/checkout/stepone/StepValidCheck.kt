/*
 * Validates the first checkout step by computing five check results from the checkout manager and
 * the view model's LiveData, then posting exactly one of them to payMethodResultMutable. All
 * checks run before anything is posted, and the if-chain at the end sets the priority: order type,
 * user data, scheduled time, payment, then instructions. A failing payment check also clears the
 * card and selected payment. When every check passes, the passing instructions result is posted.
 * It is reached through StepValidLambda on Dispatchers.IO, so results go out with postValue.
 */
package app.checkout.stepone

import android.content.Context
import com.braronia.elpaisa.R
import app.event.Event
import app.map.ValidationResult
import app.format.StringUtils
import app.result.ApiResult

/**
 * Runs the checks of the first checkout step and posts the first failing result.
 */
@Suppress("DEPRECATION")
class StepValidCheck(private val vm: StepOneViewModel) {
    /**
     * Executes checks and posts the outcome to the pay method result LiveData.
     */
    suspend operator fun invoke() {
        val context: Context = vm.checkoutManager.context
        // Fails only when no order type is chosen and StringUtils reports the available types as
        // empty.
        val orderTypeResult = if (vm.checkoutManager.orderType == null && !StringUtils.isNotEmpty(
                vm.checkoutManager.getAvailableOrderTypes()
            )
        ) {
            ValueHolder(value = false, label = context.getString(R.string.error_empty_ordering_method))
        } else if (vm.checkoutManager.orderType?.isAvailable() == false) {
            // A chosen order type that reports itself unavailable fails here instead.
            ValueHolder(value = false, label = context.getString(R.string.order_type_not_avail))
        } else {
            // The fee limits are looked up for the current order type, which may still be null
            // when types exist but none is chosen.
            val minFeeAmount = vm.checkoutManager.getMinFeeAmount(vm.checkoutManager.orderType)
            val maxFeeAmount = vm.checkoutManager.getMaxFeeAmount(vm.checkoutManager.orderType)
            // Success passes, MaxReached and MinNotMet carry their own error text, and any other
            // result gets the generic error.
            when (val result = vm.checkoutManager.validateOrderAmount(
                minFeeAmount,
                maxFeeAmount
            )) {
                is ApiResult.Success -> ValueHolder(true, null, null)
                is ApiResult.MaxReached -> ValueHolder(value = false, label = result.error)
                is ApiResult.MinNotMet -> ValueHolder(value = false, label = result.error)
                else -> ValueHolder(value = false, label = context.getString(R.string.unknown_error))
            }
        }
        // Computed up front, though it is only consulted fourth.
        val paymentResult = vm.checkoutManager.validatePaymentMethod()
        val user = vm.user.value
        val pair = vm.addressMutable.value?.data
        // Only the second element of the address pair is used; a null wrapper or null data gives a
        // null address.
        val address = pair?.second
        val userDataResult = vm.checkoutManager.isUserDataValid(user, address)
        // When ordering is closed, the schedule check passes outright.
        val scheduledTimeResult = if (!vm.checkoutManager.isOrderingOpen()) {
            ValueHolder(true, null, null)
        } else if (vm.checkoutManager.settings.openingStatus?.scheduleDay.isNullOrEmpty() && vm.checkoutManager.isScheduledPickupRequired()) {
            // Fails when scheduled pickup is required but no schedule day is set.
            ValueHolder(value = false, label = vm.checkoutManager.getTimeRequiredMessage())
        } else if (vm.checkoutManager.isScheduledPickupRequired() && vm.checkoutManager.settings.openingStatus?.scheduleTime.isNullOrEmpty() && !vm.checkoutManager.settings.openingStatus?.scheduleDay.equals(
                "ASAP", true
            )
        ) {
            // With a day set, a missing time still fails unless the day equals "ASAP", ignoring
            // case.
            ValueHolder(value = false, label = vm.checkoutManager.getTimeRequiredMessage())
        } else {
            ValueHolder(true, null, null)
        }
        val deliveryAreaResult = vm.deliveryAreaMutable.value
        val specialInstructions = deliveryAreaResult?.second
        // A missing delivery-area pair counts as having no special instructions, so that check
        // passes.
        val hasSpecialInstructions = deliveryAreaResult?.first ?: false
        val value = specialInstructions?.value
        val instructionsResult = if (!hasSpecialInstructions) {
            ValueHolder(true, null)
        } else if (specialInstructions != null && specialInstructions.getAcceptSpecialInstructions() == true && specialInstructions.isRequired && (value == null || value.isEmpty())) {
            // Fails only when instructions are accepted, required, and the value is null or empty.
            ValueHolder(value = false, label = vm.context.getString(R.string.error_instructions_required))
        } else {
            ValueHolder(true, null)
        }
        // Only the first failure in this order is posted, and later failures are dropped.
        if (orderTypeResult.value == false) {
            vm.payMethodResultMutable.postValue(Event(orderTypeResult))
        } else if (userDataResult.value == false) {
            vm.payMethodResultMutable.postValue(Event<Any?>(userDataResult))
        } else if (scheduledTimeResult.value == false) {
            vm.payMethodResultMutable.postValue(Event<Any?>(scheduledTimeResult))
        } else if (paymentResult.value == false) {
            // Clears the card and payment selection and notifies listeners before the failure is
            // posted.
            vm.checkoutManager.card = null
            vm.checkoutManager.selectedPayment = null
            vm.checkoutManager.notifyPaymentMethodsChanged()
            vm.payMethodResultMutable.postValue(Event<Any?>(paymentResult))
        } else if (instructionsResult.value == false) {
            vm.payMethodResultMutable.postValue(Event<Any?>(instructionsResult))
        } else {
            // All checks passed, so the passing instructions holder is posted as the success
            // result.
            vm.payMethodResultMutable.postValue(Event<Any?>(instructionsResult))
        }
    }
}
