/*
 * Null check that throws NullPointerException with the given message, or else returns the value
 * typed as non-null.
 */
package checks

object Checks {
    @JvmStatic
    fun <T> checkNotNull(reference: T?, message: String): T {
        if (reference == null) {
            throw NullPointerException(message)
        }
        return reference
    }
}
