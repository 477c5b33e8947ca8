/*
 * Builds the rewards page address from the merchant identifier, the user's token, the main color
 * and the dark mode choice. It then logs that address with the token masked and posts it, paired
 * with openExternal, as one Event in mutableResult.
 */
package app.home

import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import app.event.Event
import app.format.AppPreferences
import logging.Logger
import com.braronia.elpaisa.R

suspend fun RewardsViewModel.getUrl(openExternal: Boolean) {
    val name = context.getString(R.string.merchant_identifier)
    val token = repository.getUserToken()
    // The alpha byte is masked off and the rest printed as six lowercase hex digits, so 0xFF1A2B3C
    // becomes 1a2b3c.
    val primaryColor = ContextCompat.getColor(
        context,
        R.color.main_color
    ).and(0x00ffffff).let { "%06x".format(it) }

    // an explicit app night mode wins, otherwise only a night system ui mode counts as dark
    val uiMode = context.resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK)
    val isDarkMode = when (AppPreferences.getNightMode(context)) {
        AppCompatDelegate.MODE_NIGHT_YES -> true
        AppCompatDelegate.MODE_NIGHT_NO -> false
        else -> !((uiMode == Configuration.UI_MODE_NIGHT_UNDEFINED ||
                uiMode == Configuration.UI_MODE_NIGHT_NO) ||
                uiMode != Configuration.UI_MODE_NIGHT_YES)
    }

    val url = "https://loyalty.example/?accessToken=${token}"+
            "&primaryColor=${primaryColor}&darkMode=${isDarkMode}&slug=${name}&sandbox=false"

    Logger.log("rewards url " + url.replace("accessToken=$token", "accessToken=***"))

    mutableResult.value = Event(url to openExternal)
}
