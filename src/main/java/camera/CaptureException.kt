/*
 * Exception for capture failures, carrying a message and an optional cause.
 */
package camera

class CaptureException(message: String, cause: Throwable?) : Exception(message, cause)
