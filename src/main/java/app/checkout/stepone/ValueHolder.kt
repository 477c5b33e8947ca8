package app.checkout.stepone

import app.map.ValidationResult

/**
 * The step's checks hold their outcomes as validation results (what StepOneFragment reads): value
 * is success, number the error text's id and label the message.
 */
fun ValueHolder(value: Boolean, number: Int? = null, label: String? = null): ValidationResult<Boolean> =
    ValidationResult(value, number, label)

val ValidationResult<Boolean>.value: Boolean get() = success
