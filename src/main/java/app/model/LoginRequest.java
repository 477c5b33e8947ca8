/*
 * Request body for a login call. Gson writes email and password under their own keys and
 * rememberMe under remembers_me, and the constructor always sets rememberMe to true.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import z8.j_2;

public final class LoginRequest {

    @SerializedName("email")
    private String email;

    @SerializedName("password")
    private String password;

    @SerializedName("remembers_me")
    private boolean rememberMe;

    public LoginRequest(String email, String password) {
        j_2.f(email, "email");
        j_2.f(password, "password");
        this.email = email;
        this.password = password;
        this.rememberMe = true;
    }
}
