package app.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterBody {
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("email")
    private String email;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("password")
    private String password;
    @SerializedName("password_confirmation")
    private String passwordConfirmation;
    @SerializedName("phone")
    private String phone;

    /**
     * Arguments run firstName, lastName, email, phone, birthday, password, confirmation, which
     * differs from the field order. Phone and birthday are the only ones not passed to
     * Intrinsics.checkNotNullParameter, and Gson omits null fields by default.
     */
    public RegisterBody(String str, String str2, String str3, String str4, String str5, String str6, String str7) {
        Intrinsics.checkNotNullParameter(str, "firstName");
        Intrinsics.checkNotNullParameter(str2, "lastName");
        Intrinsics.checkNotNullParameter(str3, "email");
        Intrinsics.checkNotNullParameter(str6, "password");
        Intrinsics.checkNotNullParameter(str7, "rePassword");
        this.firstName = str;
        this.lastName = str2;
        this.email = str3;
        this.phone = str4;
        this.birthday = str5;
        this.password = str6;
        this.passwordConfirmation = str7;
    }
}
