/*
 * Holds pagination link strings, each nullable, filled from JSON fields of the same names.
 */
package com.braronia.app.core.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Links(
    @SerializedName("first") var first: String? = null,
    @SerializedName("last") var last: String? = null,
    @SerializedName("prev") var prev: String? = null,
    @SerializedName("next") var next: String? = null
)
