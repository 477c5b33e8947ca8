package app.main

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoyaltySettingsCoroutine(private val viewModel: MainActivityViewModel) {
    suspend operator fun invoke() {
        // The property is read on Dispatchers.Default; its value reaches loyaltySettingsLive unchecked.
        val response = withContext(Dispatchers.Default) {
            viewModel.repository.getLoyaltySettings()
        }

        viewModel.loyaltySettingsLive.postValue(response)
    }
}
