package app.checkout.stepone

/**
 * The step one coroutines that take "shared" references read the view model's members through
 * it: it is the step's view model.
 */
typealias SharedRefs = StepOneViewModel
