package app.auth

/** Why the user is logged out: on request, or because the account was deleted. */
sealed class LogoutRequest {
    object UserRequest : LogoutRequest()

    object AccountDeleted : LogoutRequest()
}
