/*
 * Asks the repository for the current user, ignoring its return value.
 */
package app.home

suspend fun ArticlesViewModel.refreshUser() {
    repository.getCurrentUser()
}
