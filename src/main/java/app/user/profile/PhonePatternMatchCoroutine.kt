/*
 * True only for non-empty input that matches Android's general phone-number pattern.
 */
package app.user.profile

import android.util.Patterns

internal fun ProfileViewModel.phonePatternMatchCoroutine(): Boolean =
    !enteredPhone.isNullOrEmpty() && Patterns.PHONE.matcher(enteredPhone).matches()
