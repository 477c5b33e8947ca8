/*
 * Returns enteredPhone and requires it to be non-null, so callers check for emptiness first.
 */
package app.user.profile

internal val ProfileViewModel.phoneNullCheckCoroutine: String
    get() = enteredPhone!!
