package app.format

import com.braronia.app.core.models.Address

/**
 * An address as text: street and line 2, then city, state and zip code, on two lines or, when
 * horizontal, on one. Empty parts are left out.
 */
@JvmOverloads
fun formatAddress(address: Address?, horizontal: Boolean = false): String {
    if (address == null) return ""
    return listOf(formatStreet(address), formatCityLine(address)).filter { it.isNotEmpty() }.joinToString(if (horizontal) ", " else "\n")
}

/** The street and line 2 of an address. */
fun formatStreet(address: Address): String =
    listOf(address.address, address.line2).filter { !it.isNullOrBlank() }.joinToString(", ")

/** City, state and zip code of an address. */
fun formatCityLine(address: Address): String =
    listOf(address.city, listOf(address.state, address.zipCode).filter { !it.isNullOrBlank() }.joinToString(" "))
        .filter { !it.isNullOrBlank() }.joinToString(", ")
