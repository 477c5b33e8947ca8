package app.map

/** A form check's outcome by the names of its fields, each left at "no error" / false unless given (FormState's defaults). */
fun FormState(
    firstNameError: Int? = null, lastNameError: Int? = null, emailError: Int? = null, phoneError: Int? = null,
    birthDayError: Int? = null, passwordError: Int? = null, newPasswordError: Int? = null, rePasswordError: Int? = null,
    addressError: Int? = null, cityError: Int? = null, stateError: Int? = null, zipCodeError: Int? = null, dataError: Int? = null,
    isDataValid: Boolean = false, isEmailValid: Boolean = false, isPhoneValid: Boolean = false, isPasswordValid: Boolean = false,
    isRePasswordValid: Boolean = false, isFirstNameValid: Boolean = false, isLastNameValid: Boolean = false,
    isBirthDayValid: Boolean = false, explicit: Boolean = false
): FormState = FormState(firstNameError, lastNameError, emailError, phoneError, birthDayError, passwordError, newPasswordError,
    rePasswordError, addressError, cityError, stateError, zipCodeError, dataError, isDataValid, isEmailValid, isPhoneValid,
    isPasswordValid, isRePasswordValid, isFirstNameValid, isLastNameValid, isBirthDayValid, explicit, 0)
