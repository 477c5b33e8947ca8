package app.format

fun Any?.isNotNull(): Boolean = this != null

fun CharSequence?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

/** The text as a whole number; null or unparsable text gives 0 (see MoneyUtils.parseLongOrZero). */
fun String?.parseLongOrZero(): Long = MoneyUtils.parseLongOrZero(this)

/** A person's name: letters, with spaces, apostrophes, periods and hyphens between them. */
fun isValidName(name: String?): Boolean = !name.isNullOrBlank() && name.matches(Regex("[\\p{L}][\\p{L} .'-]*"))
