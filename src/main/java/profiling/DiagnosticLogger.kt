/*
 * Logs a result code with an optional serializable detail, and separately logs a compression
 * event.
 */
package profiling

import java.io.Serializable

interface DiagnosticLogger {
    fun logResult(i: Int, serializable: Serializable?)

    fun logCompressed()
}
