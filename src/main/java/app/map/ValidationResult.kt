package app.map

/** Outcome of a checkout form check: success, and on failure a message or a string resource id. */
class ValidationResult<T>(@JvmField val success: T, @JvmField val error: Int? = null, @JvmField val message: String? = null)
