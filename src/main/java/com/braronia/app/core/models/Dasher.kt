/*
 * Gson maps each field from the snake_case JSON name in its annotation, and @Keep stops shrinking
 * from removing the class. Every field is nullable. With all defaults Kotlin adds a no-arg
 * constructor, so a missing vehicle stays an empty Vehicle.
 */
package com.braronia.app.core.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Dasher (

        @SerializedName("id")
        var id: Int? = null,

        @SerializedName("vehicle")
        var vehicle: Vehicle? = Vehicle(),

        @SerializedName("last_name")
        var lastName: String? = null,

        @SerializedName("first_name")
        var firstName: String? = null,

        @SerializedName("phone_number")
        var phoneNumber: String? = null,

        @SerializedName("profile_image_url")
        var profileImageUrl: String? = null,

        @SerializedName("dasher_phone_number_for_customer")
        var dasherPhoneNumberForCustomer: String? = null

)
