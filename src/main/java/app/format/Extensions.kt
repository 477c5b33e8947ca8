package app.format

fun Any?.isNotNull(): Boolean = this != null

fun CharSequence?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

/** The text as a whole number; null or unparsable text gives 0 (see MoneyUtils.parseLongOrZero). */
fun String?.parseLongOrZero(): Long = MoneyUtils.parseLongOrZero(this)

/** A person's name: letters, with spaces, apostrophes, periods and hyphens between them. */
fun isValidName(name: String?): Boolean = !name.isNullOrBlank() && name.matches(Regex("[\\p{L}][\\p{L} .'-]*"))

/** Runs the call on the IO dispatcher; a failure comes back as a 503 answer carrying its reason (DeferredRequestFunction). */
@Suppress("UNCHECKED_CAST")
suspend fun <T> requestCall(call: retrofit2.Call<T>): retrofit2.Response<T> = kotlinx.coroutines.withContext(
    kotlinx.coroutines.Dispatchers.IO,
    DeferredRequestFunction(call as retrofit2.Call<Any>, null) as suspend kotlinx.coroutines.CoroutineScope.() -> retrofit2.Response<T>
)

// ---- shop and checkout view models ----

/** Text that holds something: neither null nor empty. */
fun String?.isValid(): Boolean = !isNullOrEmpty()

/** A resource id that can be looked up: neither null nor 0. */
fun Int?.isValid(): Boolean = this != null && this != 0
