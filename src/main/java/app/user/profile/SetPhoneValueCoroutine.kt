/*
 * Stores the phone and turns null into an empty string.
 */
package app.user.profile

internal fun ProfileViewModel.setPhoneValueCoroutine(phone: String?) {
    enteredPhone = phone ?: ""
}
