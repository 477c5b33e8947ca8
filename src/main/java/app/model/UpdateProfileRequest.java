/*
 * Request body whose six fields Gson writes under snake_case keys such as first_name and
 * is_phone_verified. The constructor sets every value once and there are no getters, so the object
 * is only serialized.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * The profile fields a customer may change, sent to customers/me under the customer's own JSON
 * names.
 */
public final class UpdateProfileRequest {
    @SerializedName("first_name")
    private final String firstName;
    @SerializedName("last_name")
    private final String lastName;
    @SerializedName("email")
    private final String email;
    @SerializedName("phone")
    private final String phone;
    @SerializedName("is_phone_verified")
    private final Boolean phoneVerified;
    @SerializedName("birthday")
    private final String birthday;

    /**
     * Arguments are stored as given, with no checks, so null or empty values go out as they are.
     */
    public UpdateProfileRequest(String firstName, String lastName, String email, String phone, Boolean phoneVerified, String birthday) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phone = phone;
        this.phoneVerified = phoneVerified;
        this.birthday = birthday;
    }
}
